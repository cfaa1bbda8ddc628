/*
 * Serves as the base for fragments hosted by a BaseActivity. onCreateView inflates getLayoutId and
 * binds ButterKnife to the root view. onViewCreated then runs init, initView and initEnv, creates
 * the presenter and calls initData. Showing the fragment again after it was hidden reruns initEnv
 * and initData, and onResume reapplies the saved language to the host. onDestroyView unbinds the
 * views and detaches the presenter.
 */
package com.quaviro.mvvmbase.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaviro.mvvmbase.R;
import com.quaviro.mvvmbase.utils.LanguageUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * <p>
 *     fragment 基类
 * <p>
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements BaseView {

    protected View rootView;

    private Unbinder unbinder;

    /**
     * Cast in onAttach, so attaching to an activity that is not a BaseActivity throws
     * ClassCastException.
     */
    protected BaseActivity mActivity;

    public P presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = (BaseActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registers this fragment for options-menu callbacks from its host.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the saved languageType, or -1 when nothing has been saved, unchanged to
        // LanguageUtils.
        LanguageUtils.changeLanguage(mActivity, SPUtils.getInt("languageType", -1));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        init(savedInstanceState);
        initView();
        initEnv();
        // The presenter is created after initEnv, so only initData and later code can use it.
        presenter = initPresenter();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again; initEnv and initData then run on
        // every reshow, so they must cope with repeated calls.
        if (!hidden) {
            initEnv();
            initData();
        }
    }

    @LayoutRes
    protected abstract int getLayoutId();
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
     * fragment执行onViewCreated时执行
     *
     */
    public abstract void initView();

    /**
     * 初始化环境和加载数据
     */
    public abstract void initEnv();

    protected abstract void init(Bundle savedInstanceState);


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView; the check covers a view that was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // onViewCreated makes a new presenter for each view, so this one is detached with its view.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    /**
     * 显示空白页   sub 提示语  icon 图标  type Blank的类型，无网络类型(144)时使用无网络图标
     */
    public CommonBlankView showBlank(ViewGroup layout, String sub, int icon, int type) {
        // Type 144 overrides the icon; with a null layout nothing is added and null is returned.
        if (type == 144) {
            icon = R.drawable.ic_nointernet_connection;
        }
        if (layout != null) {
            // Unlike the activity version, the view is not stored, so callers must keep the
            // returned view to pass to hideBlank.
            CommonBlankView commonBlankView = new CommonBlankView(BaseApplication.getContext());
            commonBlankView.setDefault(sub, icon, type);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            commonBlankView.setLayoutParams(layoutParams);
            layout.addView(commonBlankView, 0, layoutParams);
            return commonBlankView;
        }
        return null;
    }

    /**
     * 隐藏空白页
     */
    public void hideBlank(ViewGroup layout, CommonBlankView commonBlankView) {
        if (layout != null && commonBlankView != null) {
            layout.removeView(commonBlankView);
        }
    }

}
