/*
 * Declares one GET that looks up location data for an IP address on an external service.
 */
package com.evberix.binbox.data.http;

import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.evberix.binbox.data.entity.IPLocationEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TaobaoIpService {

    /**
     * Hard-coded with a plain http scheme, so it does not go through the Constants getters.
     */
    String BASE_URL = "http://ip.taobao.com/service/";

    /**
     * The ip argument is sent as the ip query parameter. A null value leaves the parameter out.
     */
    @GET("getIpInfo.php")
    Observable<BaseEntity<IPLocationEntity>> getIpLocationInfo(@Query("ip") String ip);
}
