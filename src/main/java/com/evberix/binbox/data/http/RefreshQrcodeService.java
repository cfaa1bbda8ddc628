/*
 * Declares one GET that sends a token to a gate endpoint and returns the bare BaseEntity envelope.
 */
package com.evberix.binbox.data.http;

import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.evberix.binbox.constant.Constants;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RefreshQrcodeService {

    String BASE_URL = Constants.getRefreshQrcodeUrl();

    /**
     * The leading slash makes this resolve from the host root, ignoring any base path. type=1 is
     * always sent, and the token is URL-encoded into the path.
     */
    @GET("/api/qrcode/gate/open/{token}?type=1")
    Observable<BaseEntity> refreshQrcode(@Path("token") String token);

}
