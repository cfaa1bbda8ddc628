/*
 * Declares the account calls as Retrofit methods against the user host, each returning an
 * Observable of the BaseEntity envelope. They cover captcha requests, phone, third-party and face
 * login, phone binding, logout, binding-status and member checks. The login and binding methods
 * yield a UserEntity, while reqLogOut and the face login post without a typed body or payload
 * respectively.
 */
package com.evberix.binbox.data.http;

import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.BindThirdPartyEntity;
import com.evberix.binbox.data.entity.LogoutEntity;
import com.evberix.binbox.data.entity.MalaysiavipEntity;
import com.evberix.binbox.data.entity.PayExceptionEntity;
import com.evberix.binbox.data.entity.UserEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CustomerBingoBoxService {

    /**
     * Evaluated once, when the interface is initialized, from Constants.getUserBaseUrl(). These
     * calls can therefore target a different host from BingoBoxService, which reads
     * Constants.getBaseUrl().
     */
    String BASE_URL = Constants.getUserBaseUrl();

    // 获取验证码
    @POST("api/v2_0/customer/getCaptcha")
    Observable<BaseEntity<Boolean>> getCaptcha(@Body Map<String, Object> stringMap);

    // 获取海外验证码
    @POST("api/v2_0/customer/getForeignCaptcha")
    Observable<BaseEntity<Boolean>> getForeignCaptcha(@Body Map<String, Object> stringMap);

    // 手机号登录
    @POST("api/v2_0/customer/mobileLogin")
    Observable<BaseEntity<UserEntity>> gotoLogin(@Body Map<String, Object> stringMap);

    // 第三方登录
    @POST("api/v2_0/customer/thirdPartyLogin")
    Observable<BaseEntity<UserEntity>> thirdPartyLogin(@Body Map<String, Object> stringMap);

    // 第三方绑定手机号
    @POST("api/v2_0/customer/bindThirdParty")
    Observable<BaseEntity<UserEntity>> insideBindThirdPartyInside(@Body Map<String, Object> stringMap);

    // 退出登录
    @POST("api/v2_0/customer/logout")
    Observable<BaseEntity<LogoutEntity>> reqLogOut();

    @GET
    Observable<BaseEntity<PayExceptionEntity>> getPayWarning(@Url String url);

    // 绑定第三方状态查询
    @POST("api/v2_0/customer/bindingStatus")
    Observable<BaseEntity<BindThirdPartyEntity>> bindingStatus(@Body Map<String, Object> stringMap);

    // 验证是否是活动用户
    @POST("api/v2_0/customer/malaysiavip")
    Observable<BaseEntity<MalaysiavipEntity>> getMalaysiaVip(@Body Map<String, Object> stringMap);

    //FacePlusPlus人脸登录
    @POST("api/v2_0/faceplusplus/login")
    Observable<BaseEntity> faceLogin(@Body Map<String, Object> stringMap);

}
