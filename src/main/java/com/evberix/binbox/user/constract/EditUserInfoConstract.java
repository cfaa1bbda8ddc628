/*
 * Declares the presenter calls for editing a user's profile and the view callbacks they report to.
 * The calls cover third-party binding, completing new-user info, uploading a head image and saving
 * its path, fetching an Alipay sign and updating the nickname. getToken lets the presenter read
 * the token from the view instead of taking it as a parameter. requestBackFail is the view's only
 * failure callback.
 */
package com.evberix.binbox.user.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.UserEntity;

import java.io.File;
import java.util.Map;

public interface EditUserInfoConstract {
    interface view extends BaseView {

        /**
         * Function: 成功绑定后的回调
         *
         * @param userEntity
         */
        void bindSuccess(UserEntity userEntity);

        /**
         * Carries no data, unlike bindSuccess and uploadImgSuccess, which both deliver a
         * UserEntity.
         */
        void completedPersonInfoSuccess();

        String getToken();

        void uploadImgSuccess(UserEntity entity);

        /**
         * Receives the sign string that getAlipaySign requests.
         */
        void setAlipaySign(String sign);

        void requestBackFail(String message);
    }

    interface present extends BasePresenter {

        /**
         * Function: 调用三方绑定接口
         *
         * @param context
         * @param params
         */
        void insideBindThirdParty(Context context, Map<String, Object> params);


        /**
         * Function: 完善用户信息-新用户
         *
         * @param params
         */
        void completedPersonalInfo(Context mContext, Map<String, Object> params);

        /**
         * Function: 图片上传接口
         *
         * @param headImgFile
         * @param listParams
         */
        void updateImageFile(Context mContext, File headImgFile, Map<String, String> listParams);

        /**
         * Function: 保存上传的图片地址接口
         *
         * @param filePath
         */
        void saveHeaderPath(Context mContext, String filePath);

        /**
         * Function: 获取支付宝授权信息
         */
        void getAlipaySign(Context context, Map<String, Object> params);

        /**
         * 更新用户昵称
         *
         * @param context
         * @param params
         */
        void updateNickName(Context context, Map<String, Object> params);
    }
}
