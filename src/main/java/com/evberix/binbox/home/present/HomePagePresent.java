/*
 * Drives the home page by building a parameter map for each request, sending it through the shared
 * RetrofitFactory and handing the result to the view. On errors, and when login or location is
 * missing, the view gets null. Five boolean flags record which home sections failed, and
 * initAllRequestTag resets them all to true. Skipped requests and 500/5000 errors clear a flag,
 * and after each callback isAllRequestFail shows the server error only if every flag is false.
 * openDoor and reqCheckVersion sit outside this tracking.
 */
package com.evberix.binbox.home.present;

import android.content.Context;
import android.text.TextUtils;

import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.VartifyUtil;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.data.entity.BannerListEntity;
import com.evberix.binbox.data.entity.BoxDoorEntity;
import com.evberix.binbox.data.entity.BoxListEntity;
import com.evberix.binbox.data.entity.GoodsListEntity;
import com.evberix.binbox.data.entity.MessageStatusEntity;
import com.evberix.binbox.data.entity.VersionEntity;
import com.evberix.binbox.data.entity.VipTaskListEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.data.http.CheckVersionService;
import com.evberix.binbox.home.constract.HomePageContract;
import com.evberix.binbox.user.UserUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePagePresent extends BasePresenterImpl<HomePageContract.view> implements HomePageContract.present {
    //请求成功的标志
    private boolean isBannerSuccess;
    /**
     * Each flag is only ever set back to true by initAllRequestTag; successful responses leave it
     * unchanged.
     */
    private boolean isNearBoxSuccess;
    private boolean isGoodsSuccess;
    private boolean isVipSuccess;
    private boolean isMessageStatusSuccess;


    public HomePagePresent(HomePageContract.view view) {
        super(view);
    }

    /**
     * Call before a new round of home requests, otherwise a failure left over from an earlier
     * round still counts toward the all-failed check.
     */
    public void initAllRequestTag() {
        isBannerSuccess = true;
        isNearBoxSuccess = true;
        isGoodsSuccess = true;
        isVipSuccess = true;
        isMessageStatusSuccess = true;
    }

    /**
     * 获取  盲区公告、广告信息。 banner列表
     */
    @Override
    public void getBannerAndAdInfo(Context context, String cityName) {
        // Without a city name no request is sent, and the banner section counts as failed at once.
        if (TextUtils.isEmpty(cityName)) {
            isBannerSuccess = false;
            view.showBannerAndAd(null);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cityName", cityName);
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getHomeBannerList(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<BannerListEntity>() {
            @Override
            protected void onHandleSuccess(BannerListEntity data) {
                if (data != null) {
                    view.showBannerAndAd(data);
                } else {
                    view.showBannerAndAd(null);
                }
                view.showServerNotError();
                //todo  这里回调 判断 是否全部都有请求失败
                isAllRequestFail();
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                view.showBannerAndAd(null);
                // Only 500 and 5000 count as a server failure; for example a 401 clears the error
                // state instead and leaves the flag true.
                if (code == 500 || code == 5000) {
                    isBannerSuccess = false;
                } else {
                    view.showServerNotError();
                }
                //todo  这里回调 判断 是否全部都有请求失败
                isAllRequestFail();
            }
        });
    }

    /**
     * 获取 首页VIP任务
     */
    @Override
    public void getVipTask(Context context) {
        // Skipped unless the VIP task switch is on, the user is logged in and the current country
        // value is 0; a skip counts as a failure for the all-failed check.
        if (!BingoApplication.isHomeShowVipTask || !UserUtils.isLogin() || LocationUtils.getInstance().getCurrentCountroy() != 0) {
            isVipSuccess = false;
            view.showVipTask(null);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getVipTaskList(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<List<VipTaskListEntity.VipTaskEntity>>() {
            @Override
            protected void onHandleSuccess(List<VipTaskListEntity.VipTaskEntity> data) {
                // An empty or null list still counts as success; the view just shows no task.
                if (VartifyUtil.checkListEmpty(data)) {
                    view.showVipTask(null);
                } else {
                    //只展示第一个
                    view.showVipTask(data.get(0));
                }
                view.showServerNotError();
                //todo  这里回调 判断 是否全部都有请求失败
                isAllRequestFail();
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                view.showVipTask(null);
                if (code == 500 || code == 5000) {
                    isVipSuccess = false;
                } else {
                    view.showServerNotError();
                }
                //todo  这里回调 判断 是否全部都有请求失败
                isAllRequestFail();
            }
        });
    }

    /**
     * 获取 附近售卖的盲盒
     */
    @Override
    public void getGoodsList(Context context, String boxCode, String boxId) {
        Map<String, Object> params = new HashMap<>();
        params.put("boxId", boxId);
        params.put("boxCode", boxCode);
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getHomeBoxGoodsInfo(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<GoodsListEntity>() {
            @Override
            protected void onHandleSuccess(GoodsListEntity data) {
                // Unlike the other section requests, success here passes data through as-is
                // (possibly null) and does not call showServerNotError.
                view.showBoxGoods(data);
                //todo  这里回调 判断 是否全部都有请求失败
                isAllRequestFail();
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                view.showBoxGoods(null);
                //只处理 高维度的 请求错误
                if (code == 500 || code == 5000) {
                    isGoodsSuccess = false;
                }
                //todo  这里回调 判断 是否全部都有请求失败
                isAllRequestFail();
            }

        });
    }

    /**
     * 获取 附近盲盒列表
     */
    @Override
    public void getNearBoxList(Context context) {
        Map<String, Object> params = new HashMap<>();
        // Both coordinate strings must be non-empty. Otherwise the near-box and goods flags are
        // cleared and the method returns without a view callback or an all-failed check.
        if (TextUtils.isEmpty(LocationUtils.getInstance().getBD2GDLatitudeStr()) ||
                TextUtils.isEmpty(LocationUtils.getInstance().getBD2GDLongitudeStr())) {
            isNearBoxSuccess = false;
            isGoodsSuccess = false;
            return;
        }
        params.put("latitude", LocationUtils.getInstance().getBD2GDLatitudeStr());
        params.put("longitude", LocationUtils.getInstance().getBD2GDLongitudeStr());
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getNearBoxList(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<BoxListEntity>() {
            @Override
            protected void onHandleSuccess(BoxListEntity data) {
                if (data != null) {
                    // A success is reported to the view with code 200, while errors pass the
                    // server's code through, so the view can tell them apart.
                    view.showBoxList(data.getBoxInfoList(), 200);
                } else {
                    view.showBoxList(null, 200);
                }
                view.showServerNotError();
                //todo  这里回调 判断 是否全部都有请求失败
                isAllRequestFail();
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                view.showBoxList(null, code);
                // A server failure here also clears the goods flag, since goods are not requested
                // when the box list fails.
                if (code == 500 || code == 5000) {
                    //只处理 高维度的 请求错误
                    isNearBoxSuccess = false;
                    isGoodsSuccess = false;
                } else {
                    //低维度的 请求错误
                    view.showServerNotError();
                }
                //todo  这里回调 判断 是否全部都有请求失败
                isAllRequestFail();
            }
        });
    }


    /**
     * 消息状态接口
     */
    @Override
    public void getMessageStatus(Context context) {
        // Logged-out users get no request and the section counts as failed.
        if (!UserUtils.isLogin()) {
            isMessageStatusSuccess = false;
            view.showMessageStatus(null);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getMessageStatus(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<MessageStatusEntity>() {
            @Override
            protected void onHandleSuccess(MessageStatusEntity data) {
                view.showMessageStatus(data);
                view.showServerNotError();
                //todo  这里回调 判断 是否全部都有请求失败
                isAllRequestFail();
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                view.showMessageStatus(null);
                if (code == 500 || code == 5000) {
                    isMessageStatusSuccess = false;
                } else {
                    view.showServerNotError();
                }
                //todo  这里回调 判断 是否全部都有请求失败
                isAllRequestFail();
            }
        });
    }

    @Override
    public void openDoor(Context context, String boxId) {
        Map<String, Object> params = new HashMap<>();
        params.put("boxId", boxId);
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).openDoor(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<BoxDoorEntity>() {
            @Override
            protected void onHandleSuccess(BoxDoorEntity data) {
                // The door response body is ignored; 200 with an empty message signals success to
                // the view.
                view.showOpenResult(200, "");
            }

            @Override
            protected void onHandleError(String msg, int code) {
                // Failures forward the server's code and message unchanged for the view to
                // display.
                super.onHandleError(msg, code);
                view.showOpenResult(code, msg);
            }
        });
    }


    /**
     * 检查APP 更新 版本信息
     *
     * @param context
     * @param params
     */
    @Override
    public void reqCheckVersion(Context context, Map<String, Object> params) {
        LogUtils.e("HomePagePresenter", "reqCheckVersion请求参数：" + params);
        // Uses CheckVersionService rather than BingoBoxService and passes the caller's map
        // unchanged; only success reaches the view, because no error handler is overridden.
        Observable observable = RetrofitFactory.getInstance().getService(CheckVersionService.class).CheckVersion(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<VersionEntity>() {
            @Override
            protected void onHandleSuccess(VersionEntity data) {
                view.reqCheckVersionCallBack(data);
            }
        }, "reqCheckVersion");
    }

    /**
     * 是否所有的请求都失败了
     */
    public void isAllRequestFail() {
        // Fires only when all five flags are false. For example, if the banner fails with 500
        // while the other four sections succeed, nothing is shown, because four flags stay true.
        if (!isBannerSuccess && !isNearBoxSuccess && !isGoodsSuccess && !isVipSuccess && !isMessageStatusSuccess) {
            //服务器异常
            view.showServerError();
        }
    }

}
