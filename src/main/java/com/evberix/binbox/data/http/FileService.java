/*
 * Declares one multipart upload to the file host, which returns a string payload inside
 * BaseEntity.
 */
package com.evberix.binbox.data.http;

import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.evberix.binbox.constant.Constants;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileService {

    //上传文件
    String BASE_URL = Constants.getImgbaseUrl();


    /**
     * The caller's already-named parts are written as one multipart body, in list order.
     */
    @Multipart
    @POST("api/fileserver/upload/pub")
    Observable<BaseEntity<String>> updateImageFile(@Part List<MultipartBody.Part> parts);

}
