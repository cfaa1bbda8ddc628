/*
 * Declares the home page's MVP contract, a view that receives each request's result and a
 * presenter that starts those requests. Each presenter request has a matching view callback, and
 * the view also gets two callbacks for showing or clearing a server error.
 */
package com.evberix.binbox.home.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.BannerListEntity;
import com.evberix.binbox.data.entity.BoxEntity;
import com.evberix.binbox.data.entity.GoodsListEntity;
import com.evberix.binbox.data.entity.MessageStatusEntity;
import com.evberix.binbox.data.entity.VersionEntity;
import com.evberix.binbox.data.entity.VipTaskListEntity;

import java.util.List;
import java.util.Map;

public interface HomePageContract {
    /**
     * Receives each result; a null entity from the presenter means the request failed or was
     * skipped.
     */
    interface view extends BaseView {
        //首页小程序公告、广告获取-结果返回
        void showBannerAndAd(BannerListEntity data);

        //首页小程序盲盒信息获取-结果返回
        void showBoxList(List<BoxEntity> boxInfoList, int code);

        //首页小程序替换货获取-结果返回
        void showBoxGoods(GoodsListEntity data);

        /**
         * Receives only one VIP task, or null when the task list is empty or unavailable.
         */
        void showVipTask(VipTaskListEntity.VipTaskEntity data);

        void showMessageStatus(MessageStatusEntity data);

        // 请求错误
        void showServerError();

        // 取消请求错误
        void showServerNotError();

        //首页小程序-扫开门码-结果返回
        void showOpenResult(int code, String message);
        /**
         * 检查APP 更新 版本信息
         *
         * @param data
         */
        void reqCheckVersionCallBack(VersionEntity data);
    }

    /**
     * Each method starts one asynchronous request and answers through the matching view callback.
     */
    interface present extends BasePresenter {
        //首页小程序公告、广告获取
        void getBannerAndAdInfo(Context context, String cityName);

        //首页小程序清仓盲盒信息获取
        void getGoodsList(Context context, String boxCode, String boxId);

        //首页小程序附近盲盒获取
        void getNearBoxList(Context context);

        // 获取首页VIP任务
        void getVipTask(Context context);

        //获取消息状态
        void getMessageStatus(Context context);

        //首页小程序扫开门码开门
        void openDoor(Context context, String boxId);
        /**
         * 检查APP 更新 版本信息
         *
         * @param context
         * @param params
         */
        void reqCheckVersion(Context context, Map<String, Object> params);

    }
}
