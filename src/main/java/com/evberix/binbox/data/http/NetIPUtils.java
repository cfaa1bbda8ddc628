/*
 * Performs one synchronous lookup through the shared Retrofit service. An error in the stream is
 * rethrown by blockingFirst to the caller, so call sites must run off the main thread and handle
 * the failure.
 */
package com.evberix.binbox.data.http;

import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.entity.IPLocationEntity;

/**
 * 根据公网IP查询所在国家
 */
public class NetIPUtils {

    /**
     * Blocks the calling (io) thread. A null ip lets the service look up the caller's own address.
     */
    public static IPLocationEntity GetNetIp() {
        return RetrofitFactory.getInstance().getService(TaobaoIpService.class)
                .getIpLocationInfo(null).blockingFirst().getData();
    }
}
