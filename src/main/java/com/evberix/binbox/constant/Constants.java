/*
 * Holds preference keys and builds every server address from the string resource server_base_url.
 * The resource is read through the application context on each call, and nothing is cached.
 * Callers therefore need BaseApplication's context to be available before they ask for any URL. A
 * change to the resource is picked up by the next call.
 */
package com.evberix.binbox.constant;

import com.evberix.binbox.R;
import com.quaviro.mvvmbase.base.BaseApplication;

/**
 * SP 键和服务器地址。所有地址都由资源 server_base_url 一处设置得出。
 */
public class Constants {
    // 与 mvvmbase 里直接写的键相同（BaseObserver、RequestInterceptor、NetUtils）
    public static final String SP_KEY_TOKEN = "sp_token";
    public static final String SP_KEY_CUSTOMERID = "sp_customerId";
    public static final String SP_KEY_PHONE = "sp_phone";
    public static final String SP_KEY_USERINFO = "sp_userInfo";
    public static final String SP_COOKIE = "sp_cookie";

    public static final String SP_KEY_FIRST_USE = "sp_firstUse";
    public static final String SP_KEY_LOCATION = "sp_location";
    public static final String SP_KEY_SEARCH_HISTORY = "sp_searchHistory";
    public static final String SP_IS_VIP = "sp_isVip";
    public static final String SP_OPEN_VIEW = "sp_openView";

    /**
     * 服务器根地址，以 "/" 结尾
     */
    private static String serverUrl() {
        // The getters that append a path rely on this value ending in "/". Without it, "api/"
        // would run straight into the last path segment.
        return BaseApplication.getContext().getString(R.string.server_base_url);
    }

    public static String getBaseUrl() {
        return serverUrl();
    }

    public static String getUserBaseUrl() {
        return serverUrl();
    }

    public static String getVersionBaseUrl() {
        // Example: a resource value of S/ yields S/api/.
        return serverUrl() + "api/";
    }

    public static String getImgbaseUrl() {
        return serverUrl();
    }

    public static String getRefreshQrcodeUrl() {
        return serverUrl();
    }
}
