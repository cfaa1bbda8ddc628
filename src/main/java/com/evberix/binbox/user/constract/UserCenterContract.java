/*
 * Three presenter requests, each needing only a Context, map one to one onto view callbacks:
 * getUserInfo to showUserInfo, getMessageStatus to showMessageStatus, and getJudgeShareActivity to
 * showJudgeShare. The message-status pair uses the same MessageStatusEntity as
 * MessageCenterContract.
 */
package com.evberix.binbox.user.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.JudgeActivitysEntity;
import com.evberix.binbox.data.entity.MessageStatusEntity;
import com.evberix.binbox.data.entity.UserEntity;

/**
 * 描述：个人中心 contract层
 */
public interface UserCenterContract {
    interface view extends BaseView{
        void showUserInfo(UserEntity data);
        void showMessageStatus(MessageStatusEntity data);
        void showJudgeShare(JudgeActivitysEntity entity);
    }
    interface present extends BasePresenter{
        void getUserInfo(Context context);
        void getMessageStatus(Context context);
        /**
         * Function: 判断分享有礼活动是否开
         */
        void getJudgeShareActivity(Context context);
    }
}
