/*
 * Declares the single app-version check, which posts a caller-built map to a host of its own and
 * returns a VersionEntity inside BaseEntity.
 */
package com.evberix.binbox.data.http;

import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.VersionEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CheckVersionService {

    /**
     * Read once, when the interface is initialized. The path below leaves out the api/ prefix that
     * the other services use.
     */
    String BASE_URL = Constants.getVersionBaseUrl();

    // 检查版本更新
    @POST("v2_0/app/getAppVersion")
    Observable<BaseEntity<VersionEntity>> CheckVersion(@Body Map<String, Object> stringMap);

}
