/*
 * Wraps one lazily created location client. init() starts it with high accuracy, GPS, address and
 * description options, bd09ll coordinates and a 2000 ms scan span, or restarts it if it has been
 * stopped. Each fix reaches the inner listener, which stores it as the latest location and passes
 * it to the registered callback. The getters read that stored fix and return 0, "0" or "" until
 * the first one arrives. Coordinates go through bbToGG and, for the string forms, are formatted to
 * six decimals.
 */
package com.quaviro.bdmaphelper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.quaviro.mvvmbase.base.BaseApplication;

import java.text.DecimalFormat;

public class BDMapHelper {

    public boolean isChina;

    private LocationClient mLocClient;
    private static BDMapHelper smBDMapHelper;
    private BDMapLocationListener myListener = new BDMapLocationListener();
    private BDLocation mLocation;
    public IBDMapLocationListener ibdMapLocationListener;

    public void setIbdMapLocationListener(IBDMapLocationListener ibdMapLocationListener){
        this.ibdMapLocationListener = ibdMapLocationListener;
    }

    private BDMapHelper(){
    }

    /**
     * Creates the single shared instance on first use. The method is synchronized, so concurrent
     * first calls get the same object.
     */
    public static synchronized BDMapHelper getInstance() {
        if(smBDMapHelper == null){
            smBDMapHelper = new BDMapHelper();
        }
        return smBDMapHelper;
    }

    /**
     * 初始化定位SDK
     */
    public void init() {
        // The first call builds, configures and starts the client. Later calls only restart it
        // when it is stopped, so these options apply once per client.
        if (mLocClient == null) {
            mLocClient = new LocationClient(BaseApplication.getContext());
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            int span=2000;
            option.setScanSpan(span);
            mLocClient.setLocOption(option);
            mLocClient.start();
        }else if (!mLocClient.isStarted()) {
            mLocClient.restart();
        }
    }

    // 高德地图坐标转换百度地图坐标
    public static LatLng GDTransformToBD(LatLng sourceLatLng) {
        // Uses a fresh converter on each call, converting from the SDK's COMMON coordinate type
        // into the map SDK's own system.
        CoordinateConverter converter  = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    public double getLatitude() {
        if (mLocation == null) return 0;
        // Passes longitude then latitude, in the order bbToGG expects. Mode 2 selects the latitude
        // result.
        return bbToGG(mLocation.getLongitude(), mLocation.getLatitude(), 2);
    }

    public String getLatitudeStr() {
        if (mLocation == null) return "0";
        return saveSix(getLatitude());
    }

    public double getLongitude() {
        if (mLocation == null) return 0;
        return bbToGG(mLocation.getLongitude(), mLocation.getLatitude(), 1);
    }

    public String getLongitudeStr() {
        if (mLocation == null) return "0";
        return saveSix(getLongitude());
    }

    public double getRadius() {
        if (mLocation == null) return 0;
        return mLocation.getRadius();
    }

    public String getCity() {
        if (mLocation == null) return "";
        return mLocation.getCity();
    }

    public String getCountry() {
        if (mLocation == null) return "";
        return mLocation.getCountry();
    }

    /**
     * 百度地图定位回调监听
     */
    public class BDMapLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and the previous location is kept.
            if (location == null)
                return;
            // 位置来源
            location.getLocationWhere();
            // Stored before the callback, so getters called from inside it see the new fix.
            mLocation = location;
            if(ibdMapLocationListener != null){
                ibdMapLocationListener.getLocation(mLocation);
            }
        }
    }

    public String saveSix(double value) {
        // 保留六位小数
        DecimalFormat decimalFormat = new DecimalFormat("0.000000");
        // Always gives six decimals, so 116.4 becomes "116.400000".
        return decimalFormat.format(value);
    }

    public double bbToGG(double bb_lon, double bb_lat, int mo) {

        double PI = StrictMath.PI;
        // Subtracts fixed offsets, converts to radius and angle, adjusts each by small terms based
        // on x_pi, then converts back. Mode 1 returns longitude, 2 latitude and any other value 0.
        double x_pi = PI * 3000.0 / 180.0;
        double x = bb_lon - 0.0065;
        double y = bb_lat - 0.0060;
        double z = StrictMath.sqrt(x * x + y * y) - 0.00002 * StrictMath.sin(y * x_pi);
        double theta = StrictMath.atan2(y, x) - 0.000003 * StrictMath.cos(x * x_pi);
        double gg_lon = z * StrictMath.cos(theta);// 经度
        double gg_lat = z * StrictMath.sin(theta);// 纬度
        if (mo == 1) {
            return gg_lon;
        } else if (mo == 2) {
            return gg_lat;
        }
        return 0;
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }

    /**
     * 销毁
     */
    public void destoryLocation() {
        if (mLocClient != null) {
            if (mLocClient.isStarted()) {
                mLocClient.stop();
            }
            // Dropping the reference makes the next init() build and register a new client.
            mLocClient = null;
        }
    }
}
