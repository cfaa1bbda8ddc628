/*
 * Network helpers: a connectivity check over every network the system reports, a Wi-Fi state
 * check, and an upload of usage-tracking strings kept in SPUtils. updateClick reads the button,
 * page, time and location strings, clears them in preferences, adds the customer and device ids,
 * and sends them through RetrofitFactory's DataCollection service. The upload happens only when
 * the page id string is non-empty; otherwise the values just read are dropped.
 */
package com.quaviro.mvvmbase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.quaviro.mvvmbase.base.DataCollection;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.http.bean.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class NetUtils {

    /**
     * 判断是否有网络连接
     *
     * @param mContext Context
     * @return true if networkInfo not null and network is available;else false.
     */

    public static boolean isNetWorkAvalible(Context mContext) {
        // getSystemService can return null, and this method reports that as no connection.
        ConnectivityManager cmgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cmgr == null)
            return false;
        // One network of any type in the CONNECTED state is enough to return true.
        NetworkInfo[] networkInfos = cmgr.getAllNetworkInfo();
        // A null or empty array falls through to false.
        if (networkInfos != null && networkInfos.length > 0) {
            for (int i = 0; i < networkInfos.length; i++) {
                if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断wifi是否开启
     *
     * @param mContext
     * @return
     */
    public static boolean isWifiAvailable(Context mContext) {
        // Starts false, so any state not listed below, such as WIFI_STATE_UNKNOWN, reports Wi-Fi
        // as closed.
        boolean isWifiOpen = false;
        WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        int wifiState = mWifiManager.getWifiState();
        switch (wifiState) {
            // Enabling counts as open, so the result can be true before Wi-Fi is fully up.
            case WifiManager.WIFI_STATE_ENABLED:
            case WifiManager.WIFI_STATE_ENABLING:
                isWifiOpen = true;
                break;
            case WifiManager.WIFI_STATE_DISABLED:
            case WifiManager.WIFI_STATE_DISABLING:
                break;
        }
        LogUtils.e("wifiStatus: " + wifiState+"lll"+isWifiOpen);
        return isWifiOpen;
    }

    public static void updateClick(Context context){
        String btnNames = SPUtils.getString("btnNames","");
        String btnTimes = SPUtils.getString("btnTimes", "");
        String pageIds = SPUtils.getString("pageIds","");
        String pageTimes = SPUtils.getString("pageTimes","");
        String locationStr = SPUtils.getString("locationStr", "");
        // The values are cleared right after they are read and before the empty check below, so
        // they are not sent again even when the upload is skipped or fails.
        SPUtils.saveString("btnNames","");
        SPUtils.saveString("btnTimes","");
        SPUtils.saveString("pageIds","");
        SPUtils.saveString("pageTimes","");
        SPUtils.saveString("locationStr","");
        String customerId = SPUtils.getString("sp_customerId","");
        Map<String, Object> params = new HashMap<>();
        params.put("logId", btnNames);
        params.put("action_time", btnTimes);
        params.put("pageId", pageIds);
        params.put("stay_time", pageTimes);
        params.put("customId", customerId);
        params.put("deviceId", AppUtils.getDeviceId(context));
        params.put("location", locationStr);
        // With no page ids nothing is sent, but the stored values have already been cleared.
        if (TextUtils.isEmpty(pageIds)) {
            return;
        }
        // Builds the request from the DataCollection service, passing the collected parameter map.
        Observable update = RetrofitFactory.getInstance().getService(DataCollection.class)
                .getInvioceList(params);
        // Success is ignored; errors go to BaseObserver's default handling.
        RetrofitFactory.getInstance().toSubscriber(context,update, new BaseObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {

            }

            @Override
            protected void onHandleError(BaseEntity<Object> entity) {
                super.onHandleError(entity);
            }
        });


    }

}
