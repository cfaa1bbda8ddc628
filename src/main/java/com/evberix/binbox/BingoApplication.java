/*
 * Initializes app-wide services at process start: shared utilities, the Glide view tag id, the
 * Baidu map SDK with BD09LL coordinates, push, and a global exception handler. It also looks up
 * location from the network IP on an IO thread and stores the result in LocationUtils on the main
 * thread. The static fields hold flags and status that screens share for the life of the process.
 */
package com.evberix.binbox;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.utils.GlobalExceptionHandler;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.Utils;
import com.quaviro.push.MPushManager;
import com.evberix.binbox.data.entity.IPLocationEntity;
import com.evberix.binbox.data.entity.MessageStatusEntity;
import com.evberix.binbox.data.http.NetIPUtils;
import com.bumptech.glide.request.target.ViewTarget;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BingoApplication extends BaseApplication{


    public static MessageStatusEntity mMsgStatusEntity;

    public static int mUserVipStatus;

    public static boolean isHomeShowVipTask = true;

    public static boolean isChinaIp; //是否是中国IP

    public  static boolean isHomeNeedRefresh;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // Glide keeps its request on each view under this id, which leaves the plain view tag free
        // for app code.
        ViewTarget.setTagId(R.id.tag_glide);
        SDKInitializer.initialize(getContext());
        // Map coordinates are then read and returned as BD09LL latitude and longitude.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        getCountryByIp();
        MPushManager.getInstance().init(getApplicationContext());
        new GlobalExceptionHandler(getContext());

    }

    private void getCountryByIp() {

        // Emits at most one value and never completes. An exception from GetNetIp reaches onError,
        // which ignores it, so nothing is saved.
        Observable.create(new ObservableOnSubscribe<IPLocationEntity>() {

            @Override
            public void subscribe(ObservableEmitter<IPLocationEntity> e) throws Exception {
                // Skips the network call when the subscriber has already disposed.
                if (!e.isDisposed()) {
                    e.onNext(NetIPUtils.GetNetIp());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IPLocationEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(IPLocationEntity value) {
                        LogUtils.e("ipIDIDID"+value.getCountry_id()+";;;"+value.getArea_id()+":;;;"+value.getCity_id()+";;;;"
                                +value.getIsp_id()+";;;"+value.getRegion_id());
                        LogUtils.e("countryByIP: "+value.toString());
                        // Runs on the main thread because of observeOn above.
                        LocationUtils.getInstance().saveLocationInfo(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Always returns true.
     */
    public static boolean isM() {
        return true;
    }

}
