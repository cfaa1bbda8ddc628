/*
 * Profile screen: shows the signed-in user's name, avatar, open-order hint and face status, or a
 * login prompt, and routes taps to settings, messages, orders, face setup and profile editing.
 * initData, every return from a REQUEST_INFO_CHANGE screen and every successful login ask the
 * presenter for user info, whose answer arrives in showUserInfo; onResume separately refreshes the
 * unread-message dot. Login state is read from UserUtils, and gotoType carries a pending
 * destination through the login page so showUserInfo can open it once the user is signed in. The
 * title bar restyles itself as the app bar scrolls.
 */
package com.evberix.binbox.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.DoubleUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.NetUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.CircleImageView;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.coupon.activity.CouponListActivity;
import com.evberix.binbox.data.entity.JudgeActivitysEntity;
import com.evberix.binbox.data.entity.MessageStatusEntity;
import com.evberix.binbox.data.entity.UserEntity;
import com.evberix.binbox.diaog.FirstCouponDialog;
import com.evberix.binbox.diaog.OnDialogResultCallBack;
import com.evberix.binbox.login.view.LoginDialogActivity;
import com.evberix.binbox.member.acitivity.MemberActivity;
import com.evberix.binbox.order.view.activity.OrderListActivity;
import com.evberix.binbox.user.constract.UserCenterContract;
import com.evberix.binbox.user.present.UserCenterPresent;
import com.evberix.binbox.user.view.EditUserInfoActivity;
import com.evberix.binbox.user.view.FaceActivity;
import com.evberix.binbox.user.view.MessageCenterActivity;
import com.evberix.binbox.user.view.SettingActivity;

/**
 * 个人中心马来版
 */
public class UserCenterMalaysiaActivity extends BaseActivity<UserCenterPresent> implements View.OnClickListener, UserCenterContract.view {
    private ImageView mImBack;
    private TextView mTvTitle;
    private AppBarLayout mAppBarLayout;
    private LinearLayout mLayoutTitle;
    private ImageView mImSetting;
    private ImageView mImMessage;
    private View mViewMessage;
    private TextView mTvLoginTip;
    private FrameLayout mLayoutHead;
    private CircleImageView mImUserHead;
    private TextView mTvUserName;
    private LinearLayout mLayoutCouponCoin;
    private View mViewLine1;
    private View mViewLine3;
    private View mViewLine4;
    private View mViewLine5;
    private View mViewLine6;
    private LinearLayout mLayoutVipInfo;
    private LinearLayout mLayoutOrderInfo;
    private RelativeLayout mLayoutCommenVip;
    private TextView mTvOrderTip;
    private RelativeLayout mLayoutFace;
    private TextView mTvFaceStatus;
    /**
     * True while the title bar shows its transparent, white-icon style; lets the scrolled style be
     * applied once per scroll-away instead of on every offset change.
     */
    private boolean isTitleNeed = true;
    /**
     * Request code for screens after which user info is reloaded whatever their result.
     */
    public final int REQUEST_INFO_CHANGE = 100;
    /**
     * Request code for the login page; user info is reloaded only when it returns RESULT_OK.
     */
    public final int REQUEST_INFO_LOGIN = 200;
    /**
     * Last user shown while logged in; stays null until showUserInfo runs its logged-in branch.
     */
    private UserEntity userEntity;
    /**
     * Pending destination to open after login: 0 none, 1 profile editing, 5 order list, as handled
     * in gotoPage.
     */
    private int gotoType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public UserCenterPresent initPresenter() {
        return new UserCenterPresent(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Several rows are looked up only to be hidden with GONE, so they stay in the layout but
        // take no space.
        mAppBarLayout = findViewById(R.id.app_bar);
        mLayoutTitle = findViewById(R.id.layout_title);
        mImBack = findViewById(R.id.im_back);
        mTvTitle = findViewById(R.id.tv_title);
        mImSetting = findViewById(R.id.im_setting);
        mImMessage = findViewById(R.id.im_message);
        mViewMessage = findViewById(R.id.view_message);
        mTvLoginTip = findViewById(R.id.tv_login_tip);
        mLayoutHead = findViewById(R.id.frame_head);
        mImUserHead = findViewById(R.id.im_user_head);
        mTvUserName = findViewById(R.id.tv_user_name);
        mLayoutCouponCoin = findViewById(R.id.layout_coupon_coin);
        //暂时隐藏
        mLayoutCouponCoin.setVisibility(View.GONE);
        //暂时隐藏
        mViewLine1 = findViewById(R.id.view_line1);
        mViewLine1.setVisibility(View.GONE);
        mViewLine3 = findViewById(R.id.line3);
        mViewLine3.setVisibility(View.GONE);
        mViewLine4 = findViewById(R.id.line4);
        mViewLine4.setVisibility(View.GONE);
        mViewLine5 = findViewById(R.id.line5);
        mViewLine5.setVisibility(View.GONE);
        mViewLine6 = findViewById(R.id.line6);
        mViewLine6.setVisibility(View.GONE);
        mLayoutVipInfo = findViewById(R.id.layout_vip_info);
        //暂不显示，原VIP信息
        mLayoutVipInfo.setVisibility(View.GONE);
        mLayoutOrderInfo = findViewById(R.id.layout_order_info);
        mTvOrderTip = findViewById(R.id.tv_order_tip);
        mLayoutCommenVip = findViewById(R.id.layout_common_vip);
        mLayoutCommenVip.setVisibility(View.GONE);
        mLayoutFace = findViewById(R.id.layout_face);
        mTvFaceStatus = findViewById(R.id.tv_face_status);

    }

    @Override
    public void initEnv() {
        super.initEnv();
        mImBack.setOnClickListener(this);
        mImSetting.setOnClickListener(this);
        mImMessage.setOnClickListener(this);
        mTvLoginTip.setOnClickListener(this);
        mImUserHead.setOnClickListener(this);
        mTvUserName.setOnClickListener(this);
        mLayoutOrderInfo.setOnClickListener(this);
        mLayoutFace.setOnClickListener(this);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is negative as the bar collapses; its absolute value is 0 only when
                // fully expanded.
                verticalOffset = Math.abs(verticalOffset);
                LogUtils.d(verticalOffset + " " + appBarLayout.getTotalScrollRange());
                // Fully expanded: transparent title with white icons over the header. Any other
                // offset switches to a white title with dark icons, but only while isTitleNeed is
                // true, e.g. offsets 0, 20, 40 restyle at 0 and 20 and skip 40.
                if (verticalOffset == 0) {
                    mLayoutTitle.setBackgroundColor(Color.parseColor("#00000000"));
                    mImBack.setImageResource(R.mipmap.ic_back_withe);
                    mImSetting.setImageResource(R.mipmap.ic_setting_white);
                    mImMessage.setImageResource(R.mipmap.ic_message_white);
                    mTvTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
                    isTitleNeed = true;
                } else if (isTitleNeed) {
                    mLayoutTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                    mImBack.setImageResource(R.mipmap.ic_back_black);
                    mImSetting.setImageResource(R.mipmap.ic_setting_black);
                    mImMessage.setImageResource(R.mipmap.ic_message_black);
                    mTvTitle.setTextColor(getResources().getColor(R.color.color_2c3239));
                    isTitleNeed = false;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The progress dialog stays up until showUserInfo dismisses it.
        showProgressDialog();
        presenter.getUserInfo(this);
    }


    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the message dot is refreshed each time the
        // screen comes back.
        super.onResume();
        // 查询消息状态
        presenter.getMessageStatus(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_setting://设置
                Intent intentSetting = new Intent(this, SettingActivity.class);
                // Opened for result so returning from settings reloads user info.
                startActivityForResult(intentSetting, REQUEST_INFO_CHANGE);
                break;
            case R.id.im_message://消息中心
                startActivity(new Intent(this, MessageCenterActivity.class));
                break;
            case R.id.layout_common_vip://vip会员
                // Orders, face and VIP entries check the network before the login state; offline
                // they only show a toast.
                if (NetUtils.isNetWorkAvalible(this)) {
                    if (UserUtils.isLogin())
                        startActivity(new Intent(this, MemberActivity.class));
                    else {
                        //判断是否登录
                        toLoginPage();
                    }
                } else
                    showToast(getString(R.string.no_net_tip));
                break;
            case R.id.tv_login_tip:
                // 去登录
                toLoginPage();
                break;
            case R.id.frame_head://编辑头像
            case R.id.im_user_head:
                //编辑个人信息页
                if (!UserUtils.isLogin()) {
                    // Remembers profile editing as the destination so it opens automatically after
                    // a successful login.
                    gotoType = 1;
                    toLoginPage();
                } else {
                    Intent intent = new Intent(this, EditUserInfoActivity.class);
                    intent.putExtra("userInfo", userEntity);
                    startActivityForResult(intent, REQUEST_INFO_CHANGE);
                }
                break;
            // Unlike the avatar, this also needs user data loaded and sets no gotoType, so after
            // login the user stays on this screen.
            case R.id.tv_user_name:
                //编辑个人信息页
                if (userEntity == null || !UserUtils.isLogin()) {
                    toLoginPage();
                } else {
                    Intent intent = new Intent(this, EditUserInfoActivity.class);
                    intent.putExtra("userInfo", userEntity);
                    startActivityForResult(intent, REQUEST_INFO_CHANGE);
                }
                break;
            case R.id.layout_order_info:
                //全部订单
                if (NetUtils.isNetWorkAvalible(this)) {
                    if (UserUtils.isLogin()) {
                        Intent intent = new Intent(this, OrderListActivity.class);
                        // 0 is passed when user info has not loaded yet.
                        intent.putExtra("leaveOutOrderCount", userEntity == null ? 0 : userEntity.getUnfinishedOrderCount());
                        startActivityForResult(intent, REQUEST_INFO_CHANGE);
                    } else {
                        // The order list becomes the post-login destination.
                        gotoType = 5;
                        toLoginPage();
                    }
                } else
                    showToast(getString(R.string.no_net_tip));
                break;
            case R.id.im_back://返回
                // Both this button and the system back return RESULT_OK to the caller.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.layout_face:
                //人脸识别
                if (NetUtils.isNetWorkAvalible(this)) {
                    if (UserUtils.isLogin()) {
                        // Face setup receives the current userEntity, which is still null if user
                        // info has not loaded.
                        Intent intent = new Intent(this, FaceActivity.class);
                        intent.putExtra("userInfo", userEntity);
                        startActivity(intent);
                    } else {
                        //判断是否登录
                        toLoginPage();
                    }
                } else
                    showToast(getString(R.string.no_net_tip));
                break;
        }
    }

    @Override
    public void showUserInfo(UserEntity userEntity) {
        dismissProgressDialog();
        // Sets the application-wide isHomeNeedRefresh flag on every user-info result, even a null
        // one.
        BingoApplication.isHomeNeedRefresh = true;
        if (userEntity == null) {
            // No server data: fall back to the copy cached by UserUtils, which may itself be null.
            userEntity = UserUtils.getUserInfo();
        } else {
            // saveUserInfo writes the entity's token back to the token key, so the stored token is
            // copied in first to keep that key unchanged by this save.
            userEntity.setToken(SPUtils.getString(Constants.SP_KEY_TOKEN, ""));
            UserUtils.saveUserInfo(userEntity);
        }
        // The layout follows the stored token, not whether user data arrived.
        if (UserUtils.isLogin()) {
            mTvLoginTip.setVisibility(View.GONE);//隐藏登录
            mTvUserName.setVisibility(View.VISIBLE); // 显示userName
            mLayoutHead.setVisibility(View.VISIBLE);//显示头像编辑
            mLayoutFace.setVisibility(View.VISIBLE);//显示人脸识别

            // Only the logged-in branch updates the field, so a logged-out result leaves the
            // previous value in place.
            this.userEntity = userEntity;
            mTvUserName.setText(userEntity.getNickName() == null ? "" : userEntity.getNickName());
            // Glide shows the default face image when the head path fails to load.
            GlideApp.with(this.context).load(userEntity.getHeadPath()).error(R.mipmap.ic_face_default
            ).into(mImUserHead);

            // The order hint shows only for a positive unfinished-order count.
            if (userEntity.getUnfinishedOrderCount() > 0) {
                mTvOrderTip.setVisibility(View.VISIBLE);
            } else {
                mTvOrderTip.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(userEntity.getFaceUrl())) {
                // 未开通人脸识别
                mTvFaceStatus.setText(R.string.face_not_open);
            } else {
                // 已开通人脸识别
                mTvFaceStatus.setText(R.string.face_opened);
            }
            // Opens the destination chosen before login; gotoPage resets gotoType to 0 so it opens
            // only once.
            if (gotoType != 0) {
                gotoPage(gotoType);
            }
        } else {
            mTvLoginTip.setVisibility(View.VISIBLE);
            mTvUserName.setVisibility(View.GONE);
            mLayoutHead.setVisibility(View.GONE);
            mLayoutFace.setVisibility(View.GONE);
            mTvOrderTip.setVisibility(View.GONE);
            // Logged out also hides the unread-message dot, which showMessageStatus may have
            // shown.
            mViewMessage.setVisibility(View.GONE);//隐藏红点
        }
    }

    @Override
    public void showJudgeShare(JudgeActivitysEntity judgeActivitysEntity) {

    }

    @Override
    public void showMessageStatus(MessageStatusEntity messageStatusEntity) {
        // Stores the status on BingoApplication before updating the dot; a null status hides the
        // dot just like a zero unread count.
        BingoApplication.mMsgStatusEntity = messageStatusEntity;
        if (BingoApplication.mMsgStatusEntity != null && BingoApplication.mMsgStatusEntity.getNoReadCount() > 0) {
            // 还有未读消息
            LogUtils.e("mViewMessage");
            mViewMessage.setVisibility(View.VISIBLE);
        } else {
            // 没有未读消息
            mViewMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the current gotoType to the login page, which can send it back in its result data;
     * the custom enter animation replaces the default transition.
     */
    private void toLoginPage() {
        Intent intent = new Intent(UserCenterMalaysiaActivity.this, LoginDialogActivity.class);
        intent.putExtra("gotoType", gotoType);
        startActivityForResult(intent, REQUEST_INFO_LOGIN);
        overridePendingTransition(R.anim.dialog_enter, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from settings, profile editing, the order list opened by tap or the coupon
        // list reloads user info, whatever the result code.
        if (REQUEST_INFO_CHANGE == requestCode) {
            // 重新请求用户信息
            presenter.getUserInfo(this);
        } else if (REQUEST_INFO_LOGIN == requestCode) {
            if (RESULT_OK == resultCode) {
                // 登录成功
                // 重新请求用户信息
                presenter.getUserInfo(this);

                // 获取首单立减金额
                if (data != null) {
                    // After login the result may carry a first-order discount amount: if present
                    // the coupon dialog is shown and gotoType keeps its earlier value; otherwise
                    // gotoType is taken from the result, defaulting to 0.
                    String packageAmount = data.getStringExtra("packageAmount");
                    if (!TextUtils.isEmpty(packageAmount)) {
                        showFirstCouponDialog(packageAmount);
                    } else {
                        gotoType = data.getIntExtra("gotoType", 0);
                    }
                }
            }
        }
    }

    /**
     * Only types 1 and 5 open a page, and every call ends with gotoType cleared. Type 5 starts the
     * order list without a result code, unlike the tap path, so returning from it does not reload
     * user info.
     */
    private void gotoPage(int type) {
        switch (type) {
            case 1:
                //编辑个人信息页
                Intent intent = new Intent(this, EditUserInfoActivity.class);
                intent.putExtra("userInfo", userEntity);
                startActivityForResult(intent, REQUEST_INFO_CHANGE);
                break;
            case 5:
                // 订单列表
                Intent intent1 = new Intent(UserCenterMalaysiaActivity.this, OrderListActivity.class);
                intent1.putExtra("leaveOutOrderCount", userEntity.getUnfinishedOrderCount());
                startActivity(intent1);
                break;
        }
        gotoType = 0;
    }


    /**
     * @param amount 首单立减金额
     */
    private void showFirstCouponDialog(String amount) {
        // The dialog displays the amount after DoubleUtils.sub with "0"; its callback opens the
        // coupon list under REQUEST_INFO_CHANGE so user info reloads on return.
        String dAmount = DoubleUtils.sub(amount, "0");
        FirstCouponDialog firstCouponDialog = FirstCouponDialog.newInstance(dAmount);
        firstCouponDialog.setOnResultCallBack(new OnDialogResultCallBack() {
            @Override
            public void onResult(Object o) {
                // 立即领取
                Intent intent = new Intent(UserCenterMalaysiaActivity.this, CouponListActivity.class);
                startActivityForResult(intent, REQUEST_INFO_CHANGE);
            }
        });
        firstCouponDialog.show(getSupportFragmentManager(), "FirstCouponDialog");
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back button: always finishes with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
