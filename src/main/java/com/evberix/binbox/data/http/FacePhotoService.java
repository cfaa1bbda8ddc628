/*
 * Declares two calls to an external host. One creates a subject from a JSON map, and the other
 * uploads photos as multipart parts.
 */
package com.evberix.binbox.data.http;

import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.evberix.binbox.data.entity.FaceEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FacePhotoService {

    /**
     * Hard-coded rather than read from Constants, so it does not follow the configured base URL
     * getters.
     */
    String BASE_URL = "https://v2.koalacam.net/";

    @POST("subject")
    Observable<BaseEntity<FaceEntity>> faceCreateUser(@Body Map<String, Object> stringEntity);

    @Multipart
    @POST("subject/photo")
    Observable<BaseEntity<FaceEntity>> faceUpdatePhoto(@Part List<MultipartBody.Part> parts);

}
