/*
 * Settings screen with rows for about, language and sharing, plus a logout action. ButterKnife
 * binds the views and sends the four row clicks to onViewClicked. Logout first asks for
 * confirmation in a dialog, then calls the presenter; success arrives in reqLogoutCallBack and
 * failure in onError. The logout row is visible only while UserUtils reports a login, and the
 * share row is hidden when LocationUtils reports a non-zero country value. onDestroy removes the
 * bind listeners held by the AlipayUtils and WXUtils singletons.
 */
package com.evberix.binbox.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.Md5Util;
import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.push.MPushManager;
import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.R;
import com.evberix.binbox.alipay.AlipayUtils;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.data.entity.LogoutEntity;
import com.evberix.binbox.diaog.OnDialogResultCallBack;
import com.evberix.binbox.diaog.ShareDialog;
import com.evberix.binbox.diaog.TipNoTitleDialog;
import com.evberix.binbox.user.UserUtils;
import com.evberix.binbox.user.constract.SettingConstract;
import com.evberix.binbox.user.present.SettingPresenter;
import com.evberix.binbox.wxapi.WXUtils;

public class SettingActivity extends BaseActivity<SettingConstract.present> implements SettingConstract.view {
    @BindView(R.id.title_setting)
    CommonTitleView titleSetting;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_language)
    RelativeLayout rlLanguage;
    /**
     * Logout row, shown only for a logged-in user.
     */
    @BindView(R.id.tv_quick)
    MediumTextView TvQuick;

    @Override
    public SettingConstract.present initPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        super.initView();
        titleSetting.setTitle(SettingActivity.this.getResources().getString(R.string.setting_title));
        titleSetting.setHideIcon(false, true);
        titleSetting.setMclicklistener(new CommonTitleView.ClickListener() {
            @Override
            public void leftclicklistener() {
                finish();
            }

            @Override
            public void rightclicklistener() {

            }
        });
        // Any non-zero country value hides the share row; for 0 the row keeps the visibility set
        // in the layout.
        if (LocationUtils.getInstance().getCurrentCountroy() !=0){
            rlShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEnv() {
        super.initEnv();
    }

    @Override
    public void initData() {

        // Login state is read once, when the data is initialised, to decide whether the logout row
        // appears.
        if (UserUtils.isLogin()) {
            TvQuick.setVisibility(View.VISIBLE);
        } else {
            TvQuick.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.rl_about, R.id.rl_language, R.id.rl_share, R.id.tv_quick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_about:
                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_language:
                Intent intent2 = new Intent(SettingActivity.this, LanguageActivity.class);
                startActivity(intent2);

                break;
            case R.id.rl_share:
                new ShareDialog().show(SettingActivity.this.getSupportFragmentManager(), "shareDialog");

                break;
            case R.id.tv_quick:
                // The tap is recorded under MY_SETTING as soon as the row is pressed, before any
                // confirmation.
                AppUtils.saveBtnID(PropertyUtils.MY_SETTING);//保存点击打点
                TipNoTitleDialog tipNoTitleDialog = new TipNoTitleDialog();
                tipNoTitleDialog.setTipContent(SettingActivity.this.getResources().getString(R.string.setting_logout_tishi));
                tipNoTitleDialog.setOnResultCallBack(new OnDialogResultCallBack() {
                    @Override
                    public void onResult(Object result) {
                        // The progress dialog stays up until reqLogoutCallBack or onError
                        // dismisses it.
                        showProgressDialog();
                        presenter.reqLogout(SettingActivity.this);



                    }
                });
                tipNoTitleDialog.show(getSupportFragmentManager(), "Logout_tipNoTitleDialog");
                break;

        }
    }

    @Override
    public void reqLogoutCallBack(final LogoutEntity entity) {
        // Sets the home-refresh flag, then removes the push alias that login added for the phone
        // stored under SP_KEY_PHONE. Then the VIP flag and the user info are cleared.
        BingoApplication.isHomeNeedRefresh = true;
        //解绑推送
        MPushManager.getInstance().removeAlias(Md5Util.toLong("ExampleShopApp" + SPUtils.getString(Constants.SP_KEY_PHONE,"")).toUpperCase());
        SPUtils.saveBoolean(Constants.SP_IS_VIP,false);
        UserUtils.saveUserInfo(null);
        dismissProgressDialog();
        // The result carries an empty Intent with RESULT_OK, so the caller learns that logout
        // finished before this screen closes.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onError(String errMsg, int errCode) {
        // On failure the screen stays open and no local login data is cleared, so the user remains
        // logged in on the device.
        dismissProgressDialog();
        showToast(errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除绑定监听
        AlipayUtils.getInstance().removeBindListener();
        WXUtils.getInstance().removeBindListener();
    }
}
