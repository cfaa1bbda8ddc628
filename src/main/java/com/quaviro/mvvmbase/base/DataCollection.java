/*
 * Retrofit service with one GET call that sends the map as already-encoded query parameters and
 * emits the BaseEntity response as an Observable.
 */
package com.quaviro.mvvmbase.base;

import com.quaviro.mvvmbase.http.bean.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface DataCollection {
    String BASE_URL = "https://dc.datacollect.example";

    @GET("/bingobox")
    Observable<BaseEntity> getInvioceList(@QueryMap(encoded = true) Map<String, Object> map);
}
