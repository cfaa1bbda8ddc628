/*
 * Serves as the base for the app's screens. onCreate runs a fixed sequence: status bar styling on
 * API 21 and up, the saved or system language, the layout, a receiver for
 * ACTION_CLOSE_SYSTEM_DIALOGS, subclass init, ButterKnife binding, initView and initEnv,
 * registration with ActivityManager, the presenter, and then initData. onDestroy undoes the
 * receiver, manager and presenter steps. Between onResume and onStop it times a fixed set of
 * screens, looked up by simple class name, and saves the seconds through AppUtils.savePageInfo. It
 * also gives helpers for a loading dialog, blank and network-error overlays, toasts and hiding the
 * keyboard.
 */
package com.quaviro.mvvmbase.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quaviro.mvvmbase.R;
import com.quaviro.mvvmbase.receiver.HomeWatcherReceiver;
import com.quaviro.mvvmbase.utils.ActivityManager;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.LanguageUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.quaviro.mvvmbase.widget.CommonProgressLoadingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Locale;

/**
 * <p>
 * activity 基类
 * <p>
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements BaseView {
    /**
     * Created by initPresenter near the end of onCreate, so it is still null inside init, initView
     * and initEnv; onDestroy detaches it and clears it.
     */
    protected P presenter;
    private HomeWatcherReceiver mHomeKeyReceiver = null;

    /**
     * Built lazily; dismissProgressDialog nulls it, so the next show after a dismiss builds a new
     * dialog.
     */
    private CommonProgressLoadingDialog mLoading;
    /**
     * Holds only the most recently inflated network-error view, which is the one hideNetErrorView
     * removes.
     */
    private View mLayoutNetError;
    /**
     * Blank view from the latest showBlank call, used by the one-argument hideBlank.
     */
    private CommonBlankView commonBlankView;
    /**
     * Set in onResume together with startTime; getClassId reads it to decide whether this screen
     * is timed.
     */
    private String className;
    private long startTime;
    public Context context;
    public static int langType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        context = this;
        // Styling runs before super.onCreate and only on API 21 and up; setBarLightStyle runs
        // after darkBarStyle, so an override can replace the dark-text style.
        if (Build.VERSION.SDK_INT >= 21) {
            darkBarStyle();
            setBarLightStyle();
        }
        super.onCreate(savedInstanceState);
        LogUtils.d("BaseActivityCurrentActivity", "当前启动的Activity名称为: " + this.getClass().getSimpleName());
        // Applies the saved or system-derived language before the layout is inflated.
        getLocalLan();

        setContentView(getLayoutId());
        //注册监听home键
        registerHomeKeyReceiver(this);
        // init runs before ButterKnife.bind, so bound view fields are still null inside init;
        // initView is the first hook where they are set.
        init(savedInstanceState);
        //绑定到butterknife
        ButterKnife.bind(this);
        initView();
        initEnv();
        ActivityManager.getInstance().addActivity(this);
        // The presenter is created after the view hooks, so initData is the first hook that can
        // use it.
        presenter = initPresenter();
        initData();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    public void initView() {

    }

    /**
     * 打开沉浸式需要将此方法重写
     */
    public void setBarLightStyle() {

    }

    /**
     * 初始化环境和加载数据
     */
    public void initEnv() {

    }

    /**
     * 黑字透明背景信息栏
     **/
    public void darkBarStyle() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 白字透明背景信息栏
     **/
    public void setBarTextLightStyle() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 初始化presenter，在这里进行集成
     */
    public abstract P initPresenter();

    public abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterHomeKeyReceiver(this);
        ActivityManager.getInstance().removeActivity(this);
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    protected void showProgressDialog() {
        // Builds and shows a dialog only when none exists or the current one is hidden, so
        // repeated calls do not stack dialogs.
        if (mLoading == null || !mLoading.isShowing()) {
            initDialog();
        }
    }

    protected void dismissProgressDialog() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
            // Dropping the reference makes the next showProgressDialog build a fresh dialog.
            mLoading = null;
        }
    }

    private void initDialog() {
        if (mLoading == null) {
            mLoading = new CommonProgressLoadingDialog.Builder(this).build();
        }
        mLoading.show();
    }

    /**
     * 显示空白页   sub 提示语  icon 图标  type Blank的类型，无网络类型(144)时使用无网络图标
     */
    public CommonBlankView showBlank(ViewGroup layout, String sub, int icon, int type) {
        // Type 144 overrides whatever icon the caller passed.
        if (type == 144) {
            icon = R.drawable.ic_nointernet_connection;
        }
        // With a null layout nothing is added and null is returned; otherwise the new view
        // replaces the one remembered in commonBlankView.
        if (layout != null) {
            commonBlankView = new CommonBlankView(BaseApplication.getContext());
            commonBlankView.setDefault(sub, icon, type);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            commonBlankView.setLayoutParams(layoutParams);
            // Index 0 puts the blank view beneath the layout's existing children.
            layout.addView(commonBlankView, 0, layoutParams);
            return commonBlankView;
        } else {
            return null;
        }
    }

    /**
     * 网络请求失败
     */
    public void showNetErrorView(ViewGroup container, String tip) {
        if (container == null) return;
        // Inflated without a parent; the match-parent params are applied when it is added. A null
        // tip is shown as empty text.
        mLayoutNetError = View.inflate(this, R.layout.layout_net_error_common, null);
        TextView tvErrorTip = mLayoutNetError.findViewById(R.id.tv_error_tip);
        tvErrorTip.setText(tip == null ? "" : tip);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.addView(mLayoutNetError, params);
    }

    public void hideNetErrorView(ViewGroup container) {
        if (container == null || mLayoutNetError == null) return;
        container.removeView(mLayoutNetError);
    }

    /**
     * 隐藏空白页
     */
    public void hideBlank(ViewGroup layout, CommonBlankView commonBlankView) {
        if (layout != null && commonBlankView != null) {
            layout.removeView(commonBlankView);
        }
    }

    public void hideBlank(ViewGroup layout) {
        // Removes only the view from the most recent showBlank; views from earlier calls stay
        // unless they are passed to the two-argument overload.
        if (layout != null && commonBlankView != null) {
            layout.removeView(commonBlankView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on every resume, so the time saved in onStop covers one resume-to-stop span:
        // resuming at 10000 ms and stopping at 73500 ms saves 63 seconds.
        className = this.getClass().getSimpleName();
        startTime = System.currentTimeMillis();
        // The app-wide start time is written only while the stored value is 0, so the first resume
        // sets it and later resumes keep it.
        if (SPUtils.getLong("AppUsing_Start", 0L) == 0L) {
            SPUtils.saveLong("AppUsing_Start", System.currentTimeMillis());
        }
    }

    public void showToast(String itemName) {

        // Null or empty text shows no toast.
        if (TextUtils.isEmpty(itemName)) {
            return;
        }
        Toast.makeText(this, itemName, Toast.LENGTH_SHORT).show();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Uses the decor view's window token, so no particular focused view is needed.
            manager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 获取当前语言
     */
    public void getLocalLan() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        initLocalLanguage(language);
    }

    /**
     * 初始化本地语言，未保存过语言设置时中文为1，其他为2
     *
     * @param language
     */
    public void initLocalLanguage(String language) {
        // A saved languageType other than -1 wins; otherwise a system language of "zh" gives 1 and
        // any other gives 2, so an English device with nothing saved gets 2.
        int languageType = SPUtils.getInt("languageType", -1) != -1
                ? SPUtils.getInt("languageType", -1)
                : (language.equals("zh") ? 1 : 2);
        LanguageUtils.changeLanguage(this, languageType);
    }

    /**
     * 注册home键监听
     */
    private void registerHomeKeyReceiver(Context context) {
        LogUtils.e("zhuce", "registerHomeKeyReceiver");
        // A new receiver is made for each activity and registered on it; onDestroy unregisters
        // this same instance.
        mHomeKeyReceiver = new HomeWatcherReceiver(this);
        final IntentFilter homeFilter = new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    /**
     * 取消监听
     */
    private void unregisterHomeKeyReceiver(Context context) {
        LogUtils.e("zhuce", "unregisterHomeKeyReceiver");
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }

    /**
     * Maps the simple class name set in onResume to a usage key; a screen that is not listed gets
     * an empty string, which turns off the saving in onStop and saveEndTime.
     */
    public String getClassId() {
        String classId = "";
        switch (className) {
            case "HomePageActivity":
                classId = "PageUsingLength_Main";
                break;
            case "UserCenterActivity":
                classId = "PageUsingLength_UserCenter";
                break;
            case "GoodsListActivity":
                classId = "PageUsingLength_Product";
                break;
            case "SearchPageActivity":
                classId = "PageUsingLength_Search";
                break;
            case "MapActivity":
                classId = "PageUsingLength_Map";
                break;
            case "ConfirmOrderActivity":
                classId = "PageUsingLength_Pay";
                break;
            case "PaySuccessActivity":
                classId = "PageUsingLength_PaySucess";
                break;
            case "CaptureActivity":
                classId = "PageUsingLength_Scan";
                break;
            case "SelectCouponActivity":
                classId = "PageUsingLength_SelectCoupon";
                break;
            case "VipCenterActivity":
                classId = "PageUsingLength_Vip";
                break;
        }
        return classId;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(getClassId())) {
            // Integer division truncates to whole seconds.
            long usingLength = (System.currentTimeMillis() - startTime) / 1000;
            AppUtils.savePageInfo(getClassId(), usingLength);
        }
    }

    /**
     * Same calculation as onStop, for callers that need the time saved before the activity stops.
     */
    public void saveEndTime() {
        if (!TextUtils.isEmpty(getClassId())) {
            long usingLength = (System.currentTimeMillis() - startTime) / 1000;
            AppUtils.savePageInfo(getClassId(), usingLength);
        }
    }
}
