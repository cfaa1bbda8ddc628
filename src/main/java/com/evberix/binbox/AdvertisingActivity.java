/*
 * Shows a launch ad screen with a seconds countdown, loads the ad image and its target from the
 * server, and moves to the home page when the countdown ends, the countdown label is tapped, or
 * the user comes back from an opened ad. A Handler bound to the main thread ticks once per second
 * with message -1, lowering showTime and redrawing the label. The fetched ad is stored in
 * mAppAdEntity. A poster tap hands it to gotoWebOrActivity, which picks a web page, a native
 * screen or the user center. Both navigation paths clear pending Handler messages first, so no
 * tick fires afterwards.
 */
package com.evberix.binbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaviro.OnOneClickCallBack;
import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.VartifyUtil;
import com.evberix.binbox.data.entity.AppAdEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.home_1.HomePageActivity;
import com.evberix.binbox.login.view.LoginDialogActivity;
import com.evberix.binbox.user.UserCenterActivity;
import com.evberix.binbox.user.UserUtils;
import com.evberix.binbox.web.WebPageActivity;

import io.reactivex.Observable;

import java.util.List;

public class AdvertisingActivity extends Activity implements View.OnClickListener {

    /**
     * Seconds left on the countdown. Starting at 4, the label reads 4s, 3s, 2s, 1s and then 0s,
     * and the move home happens on the fifth tick, about five seconds after onCreate.
     */
    private int showTime = 4;
    private TextView mTvSecond;
    private ImageView mImAdPoster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adveriting);
        mTvSecond = findViewById(R.id.tv_second);
        mImAdPoster = findViewById(R.id.im_ad_poster);
        mTvSecond.setText(getString(R.string.ad_show_time, showTime + "s"));
        // The first tick comes after one second, and from then on the Handler reschedules itself.
        mHandler.sendEmptyMessageDelayed(-1, 1000);

        mTvSecond.setOnClickListener(new OnOneClickCallBack() {
            @Override
            public void onOneClick(View v) {
                toHomePage();
            }
        });
        mImAdPoster.setOnClickListener(new OnOneClickCallBack() {
            @Override
            public void onOneClick(View v) {
                toHomePage();
            }
        });
        // Started after the countdown, so the image may appear partway through it or not at all.
        // Until the request succeeds, mAppAdEntity stays null and poster taps do nothing.
        getAppAdInfo();
        // These calls replace the one-click listeners set above on the same two views, so taps are
        // handled by onClick.
        mImAdPoster.setOnClickListener(this);
        mTvSecond.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A poster tap opens the ad target, and a countdown label tap skips straight to home.
        switch (v.getId()){
            case R.id.im_ad_poster:
                gotoWebOrActivity();
                break;
            case R.id.tv_second:
                toHomePage();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isAdClicked is set only after an ad tap, so the first resume does nothing. Returning
        // from the web page, a native screen or the user center then goes home instead of showing
        // this screen again with a stopped countdown.
        if (isAdClicked){
            toHomePage();
        }
    }

    /**
     * Created on the main thread, so ticks run there and can touch views directly. Message -1 is
     * the only code it handles.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {

                // The next tick is queued before the decrement. For example, at showTime 1 the
                // next tick is queued, showTime becomes 0 and the label shows 0s, and that queued
                // tick then calls toHomePage.
                if (showTime == 0) {
                    toHomePage();
                } else {
                    mHandler.sendEmptyMessageDelayed(-1, 1000);
                    showTime--;
                    mTvSecond.setText(getString(R.string.ad_show_time, showTime + "s"));
                }
            }
        }
    };

    /**
     * Kept so a repeat request can cancel the previous one and onDestroy can cancel the pending
     * one.
     */
    private BaseObserver<List<AppAdEntity>> mObserberAppAd;
    private void getAppAdInfo() {
        Observable<BaseEntity<List<AppAdEntity>>> mObserable = RetrofitFactory
                .getInstance()
                .getService(BingoBoxService.class).getAppAdversition();
        if (mObserberAppAd != null) mObserberAppAd.cancelRequest();
        mObserberAppAd = new BaseObserver<List<AppAdEntity>>() {
            @Override
            protected void onHandleSuccess(List<AppAdEntity> value) {
                // An empty or missing list leaves the default poster and no ad target. Only the
                // first entry is ever used.
                if (VartifyUtil.checkListEmpty(value)){
                    return;
                }
                mAppAdEntity = value.get(0);
                // Falls back to the splash image when the URL fails to load.
                GlideApp.with(AdvertisingActivity.this)
                        .load(value.get(0).getImageUrl())
                        .error(R.mipmap.splash)
                        .into(mImAdPoster);
            }
        };
        RetrofitFactory.getInstance().toSubscriber(mObserable, mObserberAppAd);
    }

    private void toHomePage() {
        // Drops pending countdown ticks so the home page is not started a second time.
        if (mHandler!=null) mHandler.removeCallbacksAndMessages(null);
        startActivity(new Intent(AdvertisingActivity.this, HomePageActivity.class));
        finish();
    }

    /**
     * Set when the ad is opened and read by onResume.
     */
    private boolean isAdClicked = false;

    private AppAdEntity mAppAdEntity;
    public void gotoWebOrActivity() {
        // Does nothing until an ad has loaded.
        if (mAppAdEntity == null) return;
        isAdClicked = true;
        // Stops the countdown so it cannot send the user home while the ad target is open.
        if (mHandler!=null) mHandler.removeCallbacksAndMessages(null);
        // Web target. It opens directly when needLogin is 0 or the user is logged in. Otherwise
        // the URL and title go to HomePageActivity, and this screen closes.
        if (mAppAdEntity.getSkipType() == 0 && (!TextUtils.isEmpty(mAppAdEntity.getSkipUrl()))) { //h5跳转
            if (mAppAdEntity.getNeedLogin() == 0 || (mAppAdEntity.getNeedLogin() == 1 && UserUtils.isLogin())) {
                Intent intent = new Intent(this, WebPageActivity.class);
                intent.putExtra("Url", mAppAdEntity.getSkipUrl());
                intent.putExtra("Title", mAppAdEntity.getTitle());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, HomePageActivity.class);
                intent.putExtra("IsFromFirstAd", true);
                intent.putExtra("WebUrl", mAppAdEntity.getSkipUrl());
                intent.putExtra("WebUrlTitle", mAppAdEntity.getTitle());
                startActivity(intent);
                finish();
            }
        } else if (mAppAdEntity.getSkipType() == 1) { //原生跳转
            Intent intent = null;
            // Holds class names indexed by route type minus one, so route type 3 uses
            // stringArray[2] and route type 4 uses stringArray[3].
            String[] stringArray = getResources().getStringArray(R.array.gotoClassName);
            // Route type 8 goes straight home. Route types 1 to 3 and 5 to 7 need login, route
            // type 4 does not, and any other route type starts nothing.
            if (mAppAdEntity.getAppRouteType() == 8) {
                toHomePage();
            } else if (mAppAdEntity.getAppRouteType() == 1 || mAppAdEntity.getAppRouteType() == 2 ||
                    mAppAdEntity.getAppRouteType() == 3 || mAppAdEntity.getAppRouteType() == 5 ||
                    mAppAdEntity.getAppRouteType() == 6 || mAppAdEntity.getAppRouteType() == 7) {
                // Without login, the user center receives the route type and the IsFromFirstAd
                // flag instead of the target screen.
                if (UserUtils.isLogin()) { //已经登录
                    intent = new Intent();
                    intent.setClassName(BaseApplication.getContext(),
                            stringArray[mAppAdEntity.getAppRouteType() - 1]);

                } else { //去登录
                    intent = new Intent(AdvertisingActivity.this, UserCenterActivity.class);
                    intent.putExtra("IsFromFirstAd", true);
                    intent.putExtra("AppRouteType", mAppAdEntity.getAppRouteType());
                }
                startActivity(intent);
            } else if (mAppAdEntity.getAppRouteType() == 4) {
                intent = new Intent();
                intent.setClassName(BaseApplication.getContext(),stringArray[mAppAdEntity.getAppRouteType() -1]);
                intent.putExtra("boxCode",mAppAdEntity.getBoxCode());
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the login dialog with status 1 and the ad's skip type, URL, title and route type. It
     * slides in with the dialog_enter animation and has no exit animation.
     */
    private void gotoLogin(AppAdEntity entity) {
        Intent intent = new Intent(this, LoginDialogActivity.class);
        intent.putExtra("status", 1);
        intent.putExtra("bannerType", entity.getSkipType());//0表示h5
        intent.putExtra("webUrl", entity.getSkipUrl());
        intent.putExtra("webUrlTitle", entity.getTitle());
        intent.putExtra("appRouteType", entity.getAppRouteType());
        startActivity(intent);
        overridePendingTransition(R.anim.dialog_enter, 0);
    }

    @Override
    protected void onDestroy() {
        // getAppAdInfo in onCreate always assigns mObserberAppAd, so it is non-null on the next
        // line. Removing Handler messages keeps any tick from running after destroy.
        if (mHandler!=null) mHandler.removeCallbacksAndMessages(null);
        mObserberAppAd.cancelRequest();
        super.onDestroy();
    }
}
