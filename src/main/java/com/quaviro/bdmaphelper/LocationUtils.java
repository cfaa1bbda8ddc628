/*
 * Wraps one Baidu LocationClient in a lazy singleton. init() builds and starts the client once,
 * and from then on BDMapLocationListener gets a callback on every scan: it records each loc type
 * and stores only good fixes in mLocation. The getters read that shared fix, and getLat/getLong
 * and getDistance derive converted coordinates and a distance from it. saveLocationInfo and
 * getCurrentCountroy keep a country as JSON in SharedPreferences and map it back to a small
 * country index. stopLocation, destoryLocation and restartLocation act on the same client, so they
 * have an effect only after init has run.
 */
package com.quaviro.bdmaphelper;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.IPLocationEntity;
import com.evberix.binbox.map.listener.RestartLocationListener;
import com.google.gson.Gson;

/**
 * Process-wide holder of the Baidu location client and its latest fix. mLocation stays null until
 * the first good fix, so every getter has a "not located" return: 0, "0", "" or null, depending on
 * the getter.
 */
public class LocationUtils {

    /**
     * Created by init() and never reset; stop and destroy only stop it, so a later init() restarts
     * this same instance.
     */
    public LocationClient mLocClient;
    private BDLocation mLocation;
    // The latest callback's loc type, failures included; mLocation keeps the latest good fix.
    private int mLocType;
    /**
     * Recomputed from each good fix by the listener; false until the first one arrives.
     */
    public boolean isChina;
    /**
     * Created once, under the class lock, in getInstance().
     */
    private static LocationUtils smBDMapHelper;
    /**
     * A single listener instance, registered with the client in init().
     */
    private BDMapLocationListener myListener = new BDMapLocationListener();
    /**
     * Notified after each good fix; cleared by destoryLocation().
     */
    private RestartLocationListener restartLocationListener;

    /**
     * 3000 degrees in radians, about 52.36; getLat and getLong multiply the shifted coordinates by
     * it inside their small sine and cosine correction terms.
     */
    double pi = (3000.0 * Math.PI) / 180.0;
    /**
     * Earth radius in metres, which makes getDistance return metres.
     */
    private final double EARTH_RADIUS = 6378137;

    private LocationUtils() {
    }

    /**
     * Synchronized so that two threads calling at once cannot create two instances, and with them
     * two clients.
     */
    public static synchronized LocationUtils getInstance() {
        if (smBDMapHelper == null) {
            smBDMapHelper = new LocationUtils();
        }
        return smBDMapHelper;
    }

    public void setRestartLocationListener(RestartLocationListener restartLocationListener) {
        this.restartLocationListener = restartLocationListener;
    }

    /**
     * Only the first call builds the client; later calls just restart it when it is stopped, so
     * the options below are never applied again.
     */
    public void init() {
        if (mLocClient == null) {
            // 声明LocationClient类
            mLocClient = new LocationClient(BaseApplication.getContext());
            // 注册位置监听函数
            mLocClient.registerLocationListener(myListener);

            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            // Requests repeat every 5000 ms, so the listener fires again and again and each good
            // fix overwrites mLocation.
            option.setScanSpan(5000);
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            option.setLocationNotify(true);
            // Options must be set before start() so that the first requests already use bd09ll
            // coordinates and ask for address data.
            mLocClient.setLocOption(option);
            mLocClient.start();
        } else if (!mLocClient.isStarted()) {
            mLocClient.restart();
        }
    }

    public LocationClient getLocationClient() {
        return mLocClient;
    }

    /**
     * @return 0 为未获取成功
     */
    public double getLatitude() {

        return mLocation == null ? 0 : mLocation.getLatitude();
    }

    /**
     * 获取position的str
     *
     * @return 0 为未获取成功
     */
    public String getLatitudeStr() {
        return mLocation == null ? "0" : String.valueOf(mLocation.getLatitude());
    }

    /**
     * 获取高德地图坐标
     *
     * @return 空字符串为未获取成功
     */
    public String getBD2GDLatitudeStr() {
        // Passes longitude first, because getLat and getLong take x as longitude and y as
        // latitude.
        return mLocation == null ? "" : getLat(mLocation.getLongitude(), mLocation.getLatitude());
    }

    public String getBD2GDLongitudeStr() {
        return mLocation == null ? "" : getLong(mLocation.getLongitude(), mLocation.getLatitude());
    }

    public LatLng getLatLng() {
        if (mLocation == null) {
            return null;
        }
        return new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
    }

    /**
     * @return 0 为未获取成功
     */
    public double getLongitude() {
        return mLocation == null ? 0 : mLocation.getLongitude();
    }

    /**
     * 获取position的str
     *
     * @return 0 为未获取成功
     */
    public String getLongitudeStr() {
        return mLocation == null ? "0" : String.valueOf(mLocation.getLongitude());
    }

    /**
     * 得到定位误差因子
     *
     * @return 0 为未获取成功
     */
    public double getRadius() {
        return mLocation == null ? 0 : mLocation.getRadius();
    }

    /*
      百度纬度转化为高德地图纬度
   */
    public String getLat(double x, double y) {

        // Shifts by fixed offsets, turns (a, b) into polar form with radius z and angle theta,
        // nudges both by small terms, and returns z·sin(theta), the b-axis component. Example: x =
        // 116.4065 and y = 39.906 give a = 116.4 and b = 39.9 before the polar step.
        double a = x - 0.0065;
        double b = y - 0.006;

        double z = Math.sqrt(a * a + b * b) - 0.00002 * StrictMath.sin(b * pi);
        double theta = StrictMath.atan2(b, a) - 0.000003 * StrictMath.cos(a * pi);
        double y1 = z * StrictMath.cos(theta);
        double x1 = z * StrictMath.sin(theta);

        return x1 + "";//double型

    }

    /*
       百度经纬度转化为高德地图经度
    */
    public String getLong(double x, double y) {

        // Same intermediate steps as getLat, but returns z·cos(theta), the a-axis component; each
        // call recomputes the whole transform to yield one coordinate.
        double a = x - 0.0065;
        double b = y - 0.006;

        double z = Math.sqrt(a * a + b * b) - 0.00002 * StrictMath.sin(b * pi);
        double theta = StrictMath.atan2(b, a) - 0.000003 * StrictMath.cos(a * pi);
        double y1 = z * StrictMath.cos(theta);
        double x1 = z * StrictMath.sin(theta);

        return y1 + "";

    }

    /**
     * 判断GPS是否开启
     *
     * @param context .
     * @return true,false
     */
    public boolean isLocation(Context context) {
        // Checks the GPS provider only; with GPS off this returns false even if other location
        // providers are on.
        LocationManager locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
        // 判断GPS模块是否开启
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    public boolean isLocationServiceOpen(Context context) {
        return false;
    }

    /**
     * 根据经纬度,获取所在区域
     *
     * @return 区域
     */
    public String getBlockDistrict() {
        return mLocation == null ? "" : mLocation.getDistrict();
    }

    /**
     * 根据经纬度,获取所在地址信息
     *
     * @return 地址信息
     */
    public String getLocationAddress() {
        // Returns null when there is no fix and when the describe text is the literal "null" or
        // "Null"; otherwise it returns the describe text unchanged, which may itself be null.
        if (mLocation == null) {
            return null;
        }
        LogUtils.e("获取当前定位地址信息:" + mLocation.getLocType() + mLocation.getAddrStr());
        if (mLocation.getLocationDescribe() != null && (mLocation.getLocationDescribe().equals("null") || mLocation.getLocationDescribe().equals("Null"))) {
            return null;
        }
        return mLocation.getLocationDescribe();
    }

    /**
     * 地址描述
     */
    public String getLocationDescribe() {
        return mLocation == null ? "" : mLocation.getLocationDescribe();
    }

    /**
     * 获得城市名
     */
    public String getCity() {
        return mLocation == null ? "" : mLocation.getCity();
    }

    /**
     * 获得省
     */
    public String getProvince() {
        return mLocation == null ? "" : mLocation.getProvince();
    }

    /**
     * 获取当前地址信息
     */
    public String getLocationAddrStr() {
        return mLocation == null ? "" : mLocation.getAddrStr();
    }

    /**
     * 是否定位成功
     */
    public boolean isSuccess() {
        return mLocation != null;
    }

    /**
     * 是否获取到权限
     */
    public boolean isHadPermission() {
        // mLocType follows every callback while mLocation keeps the last good fix, so this can
        // become false after isSuccess() is already true, once a later callback reports 62 or 167.
        return mLocation != null && (mLocType != 62 && mLocType != 167);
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
     * 销毁定位
     */
    public void destoryLocation() {
        // Unlike stopLocation, this also drops the restart listener, so later fixes notify no one;
        // the client object is kept.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
        restartLocationListener = null;
    }

    /**
     * 重新启动定位
     */
    public void restartLocation() {
        // Does nothing before init() has created the client, or while the client is running.
        if (mLocClient != null && !mLocClient.isStarted()) {
            mLocClient.restart();
        }
    }

    /**
     * 高德地图坐标转换为百度坐标.
     */
    public LatLng GDTransformToBD(LatLng latLng) {
        // Converts from the COMMON coordinate type to the converter's output type, using a new
        // converter on each call.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(latLng);
        return converter.convert();
    }

    /**
     * Haversine distance from the given point to the current fix after the getLat/getLong
     * conversion. A fix is required: without one the getters return "" and Double.parseDouble
     * throws NumberFormatException.
     */
    public double getDistance(double longitude, double latitude) {
        double radLat1 = rad(latitude);
        double radLat2 = rad(Double.parseDouble(getBD2GDLatitudeStr()));
        double a = radLat1 - radLat2;
        double b = rad(longitude) - rad(Double.parseDouble(getBD2GDLongitudeStr())); //经度差
        //计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Example: 1234.56789 m becomes Math.round(12345678.9) = 12345679, then divided by 10000
        // gives 1234.5679.
        s = (double) Math.round(s * 10000) / 10000; //保留四位小数
        return s; //单位米
    }

    private double rad(double d) {
        // Degrees to radians; for example, 180 gives π.
        return d * Math.PI / 180.0;
    }

    /**
     * An inner, non-static class, so it can write the outer instance's mLocType, mLocation and
     * isChina.
     */
    public class BDMapLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            LogUtils.e("dingwei", "location");
            if (location == null) {
                return;
            }
            int locType = location.getLocType();
            LogUtils.e("==============MyLocationListenner======locType:" + locType);
            // Stored before the failure check so that isHadPermission also sees failed callbacks.
            mLocType = locType;
            // These codes are failures: the last good fix stays and the listener is not notified.
            if (62 == locType || 63 == locType
                    || 67 == locType || (161 < locType && locType < 168)) {
                LogUtils.e("==============MyLocationListenner======查看权限");
                return;
            } else {
                LogUtils.e("==============MyLocationListenner======返回数据");
            }
            // Assigned only after the failure check, so isChina and the restart listener below
            // always see this new fix.
            mLocation = location;

            location.getCountryCode();
            location.getCityCode();

            LogUtils.e("countryCode: ", location.getCountryCode() + ";;;;" + location.getCityCode() + ";;;" + location.getAdCode());

            // Taken from GPSCountryLocation.isInChina using the coordinates of the fix just
            // stored.
            isChina = GPSCountryLocation.getInstance().isInChina(mLocation.getLatitude(), mLocation.getLongitude());

            // Runs after every good fix.
            if (restartLocationListener != null) {
                restartLocationListener.restartListerer();
            }
        }
    }

    /**
     * With an entity, saves it as it is. With null, builds an entity holding only the current
     * fix's country and country code, and skips this when the country is empty or the literal
     * "null". Nothing is written when no JSON results, so any earlier saved value stays.
     */
    public void saveLocationInfo(IPLocationEntity locationEntity) {
        String json = null;
        if (locationEntity == null) {
            if (mLocation != null && !TextUtils.isEmpty(mLocation.getCountry()) && !mLocation.getCountry().equals("null")) {
                IPLocationEntity entity = new IPLocationEntity();
                entity.setCountry(mLocation.getCountry());
                entity.setCountry_id(mLocation.getCountryCode());
                json = new Gson().toJson(entity);
            }
        } else {
            json = new Gson().toJson(locationEntity);
        }

        if (TextUtils.isEmpty(json)) {
            return;
        }

        SPUtils.saveString(Constants.SP_KEY_LOCATION, json);
    }

    public int getCurrentCountroy() {
        String countryId = "";
        String country = "";

        String locationStr = SPUtils.getString(Constants.SP_KEY_LOCATION, "");
        if (TextUtils.isEmpty(locationStr)) {
            return 0;
        } else {
            // Gson's fromJson throws JsonSyntaxException on malformed JSON, and nothing here
            // catches it.
            IPLocationEntity entity = new Gson().fromJson(locationStr, IPLocationEntity.class);
            country = entity.getCountry();
            countryId = entity.getCountry_id();
        }

        // Country names are checked first, in Chinese or in case-insensitive English, so "japan"
        // gives 3. Only after that is the country_id code tried: an empty country with "MY" gives
        // 1. Anything unmatched falls back to 0, the same value as China.
        if (!TextUtils.isEmpty(country)) {
            if ("中国".equals(country) || "China".equalsIgnoreCase(country)) {
                return 0;
            } else if ("马来西亚".equals(country) || "Malaysia".equalsIgnoreCase(country)) {
                return 1;
            } else if ("澳大利亚".equals(country) || "Australia".equalsIgnoreCase(country)) {
                return 2;
            } else if ("日本".equals(country) || "Japan".equalsIgnoreCase(country)) {
                return 3;
            }
        }

        if (!TextUtils.isEmpty(countryId)) {
            if ("中国".equals(country) || "CN".equals(countryId)) {
                return 0;
            } else if ("马来西亚".equals(country) || "MY".equals(countryId)) {
                return 1;
            } else if ("澳大利亚".equals(country) || "AU".equals(countryId)) {
                return 2;
            } else if ("日本".equals(country) || "JP".equals(countryId)) {
                return 3;
            }
        }

        return 0;
    }
}
