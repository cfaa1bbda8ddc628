package com.evberix.binbox.user.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.FaceEntity;

import java.io.File;
import java.util.Map;

/**
 * Enrollment runs in order: faceUpImage, then uploadSuccess leads to faceCreateUser, whose result
 * arrives at createFaceUserSuccess.
 */
public interface FaceConstract {
    interface present extends BasePresenter {


        /**
         * Function: 人脸登录
         * @param context
         * @param params
         */
        void faceLogin(Context context, Map<String, Object> params);


        /**
         * Function: 保存人脸信息
         * @param entity
         */
        void saveFaceUrl(Context context, FaceEntity entity);


        /**
         * Function: 传递给后台人脸图片
         * @param file
         */
        void faceUpImage(Context context, File file, String customerId);

        /**
         * Function: 人脸录入完成建行接口
         */
        void faceCreateUser(Context context);
    }

    /**
     * The view supplies customer id, nick name and token for requests. One fail callback covers
     * both login and enrollment.
     */
    interface view extends BaseView {
        /**
         * Function: 返回调用后台人脸登录结果
         * @param fail
         */
        void fail(String fail);


        /**
         * Function: 调用人脸上传接口成功返回调用创建用户
         */
        void uploadSuccess();

        /**
         * Function: 调用人脸录入完成返回结果
         */
        void createFaceUserSuccess(FaceEntity entity);

        /**
         * 获取当前用户id
         * @return
         */
        String getCustomerId();

        /**
         * 获取当前用户姓名
         * @return
         */
        String getNickName();

        /**
         * 获取当前用户token
         * @return
         */
        String getToken();
    }
}
