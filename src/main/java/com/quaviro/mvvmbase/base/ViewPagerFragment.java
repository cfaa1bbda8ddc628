/*
 * Serves as the base for ViewPager pages and reports, through onFragmentVisibleChange, when a page
 * becomes visible to the user or stops being visible. onCreateView resets the visibility flags,
 * inflates and binds the layout, and sets the host window to adjust-pan. onViewCreated creates the
 * presenter and then runs initView, initEnv and initData. If the page was already visible before
 * its view existed, onViewCreated reports it as visible. setUserVisibleHint ignores calls made
 * before a view exists, and init runs later, in onActivityCreated.
 */
package com.quaviro.mvvmbase.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaviro.mvvmbase.R;
import com.quaviro.mvvmbase.utils.LanguageUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.quaviro.mvvmbase.widget.CommonProgressLoadingDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Viewpager使用的fragment
 */
public abstract class ViewPagerFragment<P extends BasePresenter> extends RxFragment implements BaseView{
    protected Activity mActivity;
    protected View rootview;
    /**
     * True only after a visible change has been reported; it gates the later report of hidden.
     */
    private boolean isFragmentVisible;
    /**
     * Set once setUserVisibleHint runs with a view present; after that onViewCreated no longer
     * reports visibility.
     */
    private boolean hasCreateView;
    private Unbinder mUnbinder;
    private CommonProgressLoadingDialog mLoading;
    public P presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast only to Activity, so any host activity works here.
        mActivity = (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onViewCreated, whereas BaseFragment calls init first inside
        // onViewCreated.
        this.init(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Resets both flags for each new view, so a re-created view of a page that is still
        // showing is reported visible again in onViewCreated.
        this.initVariable();

        this.rootview = inflater.inflate(this.getLayoutId(), container, false);
        this.mUnbinder = ButterKnife.bind(this, this.rootview);
        // Changes the soft input mode of the whole host window, not only this page.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return this.rootview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before initView here, so every init hook can use it.
        this.presenter = initPresenter();
        this.initView();
        this.initEnv();
        this.initData();
        //viewpager预加载
        if (!this.hasCreateView && this.getUserVisibleHint()) {
            this.onFragmentVisibleChange(true);
            this.isFragmentVisible = true;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        LanguageUtils.changeLanguage(mActivity, SPUtils.getInt("languageType", -1));
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        //setUserVisibleHint()有可能在fragment的生命周期外被调用
        if (rootview == null) {
            return;
        }
        hasCreateView = true;
        //可见
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // Hidden is reported only after a visible report, so a page that was never shown gets no
        // hidden callback.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            this.onFragmentVisibleChange(false);
        }
    }

    private void initVariable() {
        isFragmentVisible = false;
        hasCreateView = false;
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    /**
     * 获取页面的Presenter
     */
    public abstract P initPresenter();

    /**
     * 所有初始化操作均放到initData中来完成
     */
    public abstract void initData();

    /**
     * 绑定控件
     *
     * fragment执行onCreateView后执行
     *
     */
    public abstract void initView();

    /**
     * 初始化环境和加载数据
     */
    public abstract void initEnv();


    /**
     * 当前Fragment是否可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    protected void showProgressDialog() {
        // initDialog always builds a new dialog, and it is called only when the current one is
        // missing or hidden.
        if (mLoading == null || !mLoading.isShowing()) {
            initDialog();
        }
    }

    protected void dismissProgressDialog() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    private void initDialog() {
        // Built with the host activity as its context.
        mLoading = new CommonProgressLoadingDialog.Builder(mActivity).build();
        mLoading.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
    public CommonBlankView showBlank(ViewGroup layout, CommonBlankView commonBlankView, String sub, int icon, int type) {
        if (type == 144) {
            icon = R.drawable.ic_nointernet_connection;
        }
        // A new view is built and inserted at index 0 only when none was passed in; a view passed
        // in has its content updated in place, and layout is left untouched.
        if (layout != null && commonBlankView == null) {
            LogUtils.e("commonBlankView: ", "null");
            commonBlankView = new CommonBlankView(BaseApplication.getContext());
            commonBlankView.setDefault(sub, icon, type);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            commonBlankView.setLayoutParams(layoutParams);
            layout.addView(commonBlankView, 0, layoutParams);
            return commonBlankView;
        } else {
            commonBlankView.setDefault(sub, icon, type);
            return commonBlankView;
        }
    }

    public void hideBlank(ViewGroup layout, CommonBlankView commonBlankView) {
        // Removes the given view only when both arguments are non-null.
        if (layout != null && commonBlankView != null) {
            LogUtils.e("commonBlankViewObject3", commonBlankView);
            layout.removeView(commonBlankView);
        }
    }
}
