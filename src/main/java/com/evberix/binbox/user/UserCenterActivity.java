/*
 * Shows the signed-in user's account center. initData asks the presenter for user info, and
 * showUserInfo renders coin and coupon counts, paid-membership state, the first VIP task,
 * unfinished orders, member level and face status, falling back to the stored profile when none
 * arrives. Taps open other screens, but most first need login: such a tap stores a destination
 * code in gotoType and passes it to the login dialog. After a successful login the user info is
 * reloaded, and showUserInfo calls gotoPage, which opens that screen and resets the code to 0. The
 * unread-message dot and a home-refresh flag live in static fields of BingoApplication that other
 * screens share, and a launch-ad entry path reuses the same destination flow from onResume.
 */
package com.evberix.binbox.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.DoubleUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.NetUtils;
import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.mvvmbase.utils.VartifyUtil;
import com.quaviro.CircleImageView;
import com.quaviro.widget.DINMediumTextView;
import com.quaviro.widget.MediumTextView;
import com.quaviro.widget.recycle.HSpaceItemDecoration;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.coupon.activity.CouponListActivity;
import com.evberix.binbox.data.entity.JudgeActivitysEntity;
import com.evberix.binbox.data.entity.MessageStatusEntity;
import com.evberix.binbox.data.entity.UserEntity;
import com.evberix.binbox.data.entity.VipTaskListEntity;
import com.evberix.binbox.diaog.FirstCouponDialog;
import com.evberix.binbox.diaog.OnDialogResultCallBack;
import com.evberix.binbox.login.view.LoginDialogActivity;
import com.evberix.binbox.member.acitivity.MemberActivity;
import com.evberix.binbox.member.acitivity.VipCenterActivity;
import com.evberix.binbox.order.view.activity.OrderListActivity;
import com.evberix.binbox.user.adapter.VipRightsAdapter;
import com.evberix.binbox.user.constract.UserCenterContract;
import com.evberix.binbox.user.present.UserCenterPresent;
import com.evberix.binbox.user.view.BingoCoinActivity;
import com.evberix.binbox.user.view.EditUserInfoActivity;
import com.evberix.binbox.user.view.FaceActivity;
import com.evberix.binbox.user.view.JudgeShareWebActivity;
import com.evberix.binbox.user.view.MessageCenterActivity;
import com.evberix.binbox.user.view.MessageListActivity;
import com.evberix.binbox.user.view.SettingActivity;

import java.text.DecimalFormat;

/**
 * Serves both as the click listener for every control bound in initEnv and as the view that the
 * presenter calls back with user info, message status and share-activity status.
 */
public class UserCenterActivity extends BaseActivity<UserCenterPresent> implements View.OnClickListener, UserCenterContract.view {
    private LinearLayout mLayoutTitle;
    private MediumTextView mTvTitle;
    private ImageView mImBack;
    private ImageView mImSetting;
    private ImageView mImMessage;
    private View mViewMessage;

    private MediumTextView mTvLoginTip;
    private FrameLayout mLayoutHead;
    private MediumTextView mTvUserName;
    private CircleImageView mImUserHead;
    private RelativeLayout mLayoutBingo;
    private RelativeLayout mLayoutCoupon;
    private DINMediumTextView mTvBingoCount;
    private DINMediumTextView mTvCouponCount;
    private ImageView mImOpenVipTag;
    private MediumTextView mTvVipStatusTag;
    private TextView mTvVipStatus;
    private TextView mTvVipSaveExpense;
    private MediumTextView mTvVipTaskContent;
    private MediumTextView mTvVipTaskAward;
    private TextView mTvVipTaskTitle;
    private TextView mTvVipTaskProgress;

    private LinearLayout mLayoutOrderInfo;
    private TextView mTvOrderTip;
    private ImageView mImMemberLever;
    private TextView mTvFaceStatus;

    /**
     * Latest profile shown on screen; only showUserInfo sets it, and it may be null until the
     * first result, so taps that need it take the login route instead.
     */
    private UserEntity userEntity;//用户信息
    private AppBarLayout mAppBarLayout;

    private RecyclerView mRecycleVipRights;
    private VipRightsAdapter mVipRightsAdapter;
    /**
     * True while the title bar has its expanded, transparent look; it lets the offset listener
     * switch to the collapsed look once per scroll instead of on every offset event.
     */
    private boolean isTitleNeed = true;
    private RelativeLayout mLayoutVipTask;
    private RelativeLayout mLayoutVipRights;
    private RelativeLayout mLayoutCommonVip;
    private RelativeLayout mLayoutFace;//人脸
    private RelativeLayout mLayoutGift;//邀请有礼
    /**
     * Read from the launch intent; the delayed task in onResume clears it so the ad route is
     * handled once.
     */
    private boolean isFromFirstAd;
    /**
     * Route code from the launch intent, -1 when absent; onResume maps it to a gotoType value.
     */
    private int mAppRouteType;
    /**
     * Request code for screens whose return triggers a user-info reload in onActivityResult,
     * whatever the result code.
     */
    public final int REQUEST_INFO_CHANGE = 100;
    /**
     * Request code for the login dialog; only a RESULT_OK return reloads user info and reads a
     * destination.
     */
    public final int REQUEST_INFO_LOGIN = 200;
    /**
     * 登录后跳转
     */
    private int gotoType = 0;

    @Override
    public UserCenterPresent initPresenter() {
        return new UserCenterPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The defaults false and -1 mean a normal launch with no ad route to follow.
        isFromFirstAd = getIntent().getBooleanExtra("IsFromFirstAd", false);
        mAppRouteType = getIntent().getIntExtra("AppRouteType", -1);
    }

    @Override
    public void initView() {
        super.initView();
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

        mLayoutBingo = findViewById(R.id.layout_bingo);
        mTvBingoCount = findViewById(R.id.tv_bingo_count);
        mLayoutCoupon = findViewById(R.id.layout_coupon);
        mTvCouponCount = findViewById(R.id.tv_coupon_count);

        mTvVipStatusTag = findViewById(R.id.tv_vip_status_tag);
        mImOpenVipTag = findViewById(R.id.im_open_vip_tag);
        mTvVipStatus = findViewById(R.id.tv_vip_status);
        mTvVipSaveExpense = findViewById(R.id.tv_vip_save_expense_year);
        mLayoutVipTask = findViewById(R.id.layout_vip_task);
        mTvVipTaskContent = findViewById(R.id.tv_vip_task_content);
        mTvVipTaskAward = findViewById(R.id.tv_vip_task_award);
        mTvVipTaskTitle = findViewById(R.id.tv_vip_task_title);
        mTvVipTaskProgress = findViewById(R.id.tv_vip_task_progress);
        mLayoutVipRights = findViewById(R.id.layout_vip_rights);
        mRecycleVipRights = findViewById(R.id.recycle_rights);
        // Rights are laid out as a single horizontal row.
        mRecycleVipRights.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecycleVipRights.addItemDecoration(new HSpaceItemDecoration(getResources().getDimension(R.dimen.x100), getResources().getDimension(R.dimen.x45),
                getResources().getDimension(R.dimen.x45), 0));
        mVipRightsAdapter = new VipRightsAdapter(this, 5);
        mRecycleVipRights.setAdapter(mVipRightsAdapter);

        mLayoutOrderInfo = findViewById(R.id.layout_order_info);
        mTvOrderTip = findViewById(R.id.tv_order_tip);
        mLayoutCommonVip = findViewById(R.id.layout_common_vip);
        mImMemberLever = findViewById(R.id.im_member_lever);
        mLayoutFace = findViewById(R.id.layout_face);
        mTvFaceStatus = findViewById(R.id.tv_face_status);
        mLayoutGift = findViewById(R.id.layout_gift);

        // Letter spacing is applied only when the stored languageType is 1, which is also the
        // value used when nothing is stored.
        if (SPUtils.getInt("languageType", 1) == 1) {
            mTvTitle.setLetterSpacing(0.2f);

        }
        // Sets the initial login-tip visibility; showUserInfo sets it again once data arrives.
        if (UserUtils.isLogin()) {
            mTvLoginTip.setVisibility(View.GONE);
        } else {
            mTvLoginTip.setVisibility(View.VISIBLE);
        }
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
        mLayoutBingo.setOnClickListener(this);
        mLayoutCoupon.setOnClickListener(this);
        mLayoutVipTask.setOnClickListener(this);
        mLayoutOrderInfo.setOnClickListener(this);
        mLayoutCommonVip.setOnClickListener(this);
        mLayoutFace.setOnClickListener(this);
        mLayoutGift.setOnClickListener(this);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and negative as it collapses,
                // so Math.abs gives the distance scrolled; e.g. -40 gives off 40 and takes the
                // else branch.
                int off = Math.abs(verticalOffset);
                LogUtils.d(off + " " + appBarLayout.getTotalScrollRange());
                // Fully expanded: transparent bar with white icons and text, and the flag is
                // rearmed so the next scroll recolors again.
                if (off == 0) {
                    mLayoutTitle.setBackgroundColor(Color.parseColor("#00000000"));
                    mImBack.setImageResource(R.mipmap.ic_back_withe);
                    mImSetting.setImageResource(R.mipmap.ic_setting_white);
                    mImMessage.setImageResource(R.mipmap.ic_message_white);
                    mTvTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
                    isTitleNeed = true;
                } else {
                    // Any nonzero offset recolors to a white bar with dark icons, but only on the
                    // first such event after being expanded.
                    if (isTitleNeed) {
                        mLayoutTitle.setBackgroundColor(Color.parseColor("#ffffff"));
                        mImBack.setImageResource(R.mipmap.ic_back_black);
                        mImSetting.setImageResource(R.mipmap.ic_setting_black);
                        mImMessage.setImageResource(R.mipmap.ic_message_black);
                        mTvTitle.setTextColor(getResources().getColor(R.color.color_2c3239));
                        isTitleNeed = false;
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The progress dialog stays up until showUserInfo dismisses it.
        showProgressDialog();
        presenter.getUserInfo(this);
        // The share-activity query runs only when LocationUtils reports country 0; otherwise the
        // gift entry keeps its layout visibility.
        if (LocationUtils.getInstance().getCurrentCountroy() == 0) {
            presenter.getJudgeShareActivity(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread status is fetched again on every resume, so the dot reflects messages read on
        // other screens.
        presenter.getMessageStatus(this);
        if (isFromFirstAd) {
            if (mAppRouteType != -1) {
                // Route requested by the launch ad; resolved after login
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag first means a later resume will not post the route
                        // again.
                        isFromFirstAd = false;
                        // Maps the ad route to a gotoPage code: 1 gives 7 (member), 2 gives 3
                        // (coupons), 3 gives 8 (message list), 5 gives 4 (VIP center), and 6 or 7
                        // give 2 (coins). Any other value leaves gotoType as it was, and the login
                        // dialog opens in every case, whether or not the user is already logged
                        // in.
                        if (mAppRouteType == 1) {
                            gotoType = 7;
                        } else if (mAppRouteType == 2) {
                            gotoType = 3;
                        } else if (mAppRouteType == 3) {
                            gotoType = 8;
                        } else if (mAppRouteType == 5) {
                            gotoType = 4;
                        } else if (mAppRouteType == 6 || mAppRouteType == 7) {
                            gotoType = 2;
                        }
                        toLoginPage();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Most cases follow one pattern: show a no-network toast and stop, open the target when
        // logged in, and otherwise record a gotoType and open the login dialog so the target opens
        // after login.
        switch (v.getId()) {
            case R.id.im_back://返回
                // The back icon returns RESULT_OK to the caller, as onBackPressed does.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.im_setting://设置
                // Settings opens without a login check. gotoType is cleared because its return
                // reloads user info, and showUserInfo would otherwise follow an old pending
                // destination.
                gotoType = 0;
                startActivityForResult(new Intent(this, SettingActivity.class), REQUEST_INFO_CHANGE);
                break;
            case R.id.im_message://消息
                startActivity(new Intent(this, MessageCenterActivity.class));
                break;
            case R.id.tv_login_tip://点击登录
                // A plain login has no destination, so after login only the refresh happens.
                gotoType = 0;
                toLoginPage();
                break;
            case R.id.frame_head:
            case R.id.im_user_head://用户头像
                // Logged-in users edit their profile with the current entity, which may still be
                // null at this point; code 1 reopens the editor after login.
                if (UserUtils.isLogin()) {
                    Intent intent = new Intent(this, EditUserInfoActivity.class);
                    intent.putExtra("userInfo", userEntity);
                    startActivityForResult(intent, REQUEST_INFO_CHANGE);
                } else {
                    gotoType = 1;
                    toLoginPage();
                }
                break;
            case R.id.tv_user_name://用户名称
                // Unlike the avatar, the name also requires a loaded profile before the editor
                // opens.
                if (userEntity == null || !UserUtils.isLogin()) {
                    gotoType = 1;
                    toLoginPage();
                    return;
                }
                Intent intent = new Intent(this, EditUserInfoActivity.class);
                intent.putExtra("userInfo", userEntity);
                startActivityForResult(intent, REQUEST_INFO_CHANGE);
                break;
            case R.id.layout_bingo://bingo币
                // Network is checked before login state, so offline users see the toast even when
                // logged out.
                if (!NetUtils.isNetWorkAvalible(this)) {
                    showToast(getString(R.string.no_net_tip));
                    return;
                }
                if (UserUtils.isLogin()) {
                    startActivity(new Intent(this, BingoCoinActivity.class));
                } else {
                    gotoType = 2;
                    toLoginPage();
                }
                break;
            case R.id.layout_coupon://优惠券
                if (!NetUtils.isNetWorkAvalible(this)) {
                    showToast(getString(R.string.no_net_tip));
                    return;
                }
                if (UserUtils.isLogin()) {
                    startActivity(new Intent(this, CouponListActivity.class));
                } else {
                    gotoType = 3;
                    toLoginPage();
                }
                break;
            case R.id.layout_common_vip://会员
                if (!NetUtils.isNetWorkAvalible(this)) {
                    showToast(getString(R.string.no_net_tip));
                    return;
                }
                if (UserUtils.isLogin()) {
                    startActivity(new Intent(this, MemberActivity.class));
                } else {
                    gotoType = 7;
                    toLoginPage();
                }
                break;
            case R.id.layout_vip_task://会员
            // Both the VIP task and VIP info entries only show a disabled toast.
            case R.id.layout_vip_info:
                showToast(getString(R.string.vip_disable));
                break;
            case R.id.layout_order_info://订单列表
                //埋点记录
                AppUtils.saveBtnID(userEntity != null && userEntity.getUnfinishedOrderCount() > 0 ? PropertyUtils.MY_UNFINISHEDORDERSBTN : PropertyUtils.MY_ORDERS);
                // The button ID above is saved before the network check, so it is recorded even
                // offline; which ID is used depends on whether the loaded profile has unfinished
                // orders.
                if (!NetUtils.isNetWorkAvalible(this)) {
                    showToast(getString(R.string.no_net_tip));
                    return;
                }
                // The order list needs the profile's unfinished-order count, so without a profile
                // the login route with code 5 is taken even for logged-in users.
                if (UserUtils.isLogin() && userEntity != null) {
                    intent = new Intent(this, OrderListActivity.class);
                    intent.putExtra("leaveOutOrderCount", userEntity.getUnfinishedOrderCount());
                    startActivityForResult(intent, REQUEST_INFO_CHANGE);
                } else {
                    gotoType = 5;
                    toLoginPage();
                }
                break;
            case R.id.layout_face://我的人脸
                //埋点记录
                AppUtils.saveBtnID(PropertyUtils.MY_FACE);
                // As with orders, the face button ID is recorded before the network check.
                if (!NetUtils.isNetWorkAvalible(this)) {
                    showToast(getString(R.string.no_net_tip));
                    return;
                }
                if (UserUtils.isLogin()) {
                    intent = new Intent(this, FaceActivity.class);
                    intent.putExtra("userInfo", userEntity);
                    startActivity(intent);
                } else {
                    // Code 0 means login is not followed by an automatic jump to the face screen.
                    gotoType = 0;
                    toLoginPage();
                }
                break;
            case R.id.layout_gift://邀请有礼
                if (!NetUtils.isNetWorkAvalible(this)) {
                    showToast(getString(R.string.no_net_tip));
                    return;
                }
                // The invitation page also requires a loaded profile; code 6 reopens it after
                // login.
                if (userEntity == null || !UserUtils.isLogin()) {
                    gotoType = 6;
                    toLoginPage();
                    return;
                }
                intent = new Intent(this, JudgeShareWebActivity.class);
                intent.putExtra("title", getResources().getString(R.string.invitationGif));
                startActivity(intent);
                break;

        }
    }

    @Override
    public void showUserInfo(UserEntity userInfo) {
        // Closes the loading dialog from initData and marks the home screen for refresh on every
        // result, including null.
        dismissProgressDialog();
        BingoApplication.isHomeNeedRefresh = true;

        AbsoluteSizeSpan spanNumber = new AbsoluteSizeSpan(ResourceUtils.getDimensionValue(R.dimen.y64));
        // The dot reads the shared message status that showMessageStatus last stored.
        if (BingoApplication.mMsgStatusEntity != null && BingoApplication.mMsgStatusEntity.getNoReadCount() > 0) {
            mViewMessage.setVisibility(View.VISIBLE);
        } else {
            mViewMessage.setVisibility(View.GONE);
        }
        String bingoCount;
        int infoLength;
        // The size span covers only the digits. For usable points "12", the text is "12" plus the
        // coin unit and infoLength is 2, so only the number is enlarged; with no data, all of "--"
        // is enlarged. EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the size
        // too.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUsablePoints())) {
            bingoCount = "--";
            infoLength = bingoCount.length();
        } else {
            bingoCount = userInfo.getUsablePoints() + getString(R.string.bingo_coin_unit);
            infoLength = userInfo.getUsablePoints().length();
        }
        SpannableString infoss = new SpannableString(bingoCount);
        infoss.setSpan(spanNumber, 0, infoLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mTvBingoCount.setText(infoss);


        String couponCount;
        if (userInfo == null || TextUtils.isEmpty(userInfo.getCouponCount())) {
            couponCount = "--";
            infoLength = couponCount.length();
        } else {
            // The coupon counter follows the same rule; e.g. a count of "3" enlarges only the
            // first character.
            couponCount = userInfo.getCouponCount() + getString(R.string.coupon_unit);
            infoLength = userInfo.getCouponCount().length();
        }
        spanNumber = new AbsoluteSizeSpan(ResourceUtils.getDimensionValue(R.dimen.y64));
        SpannableString ssBingo = new SpannableString(couponCount);
        ssBingo.setSpan(spanNumber, 0, infoLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvCouponCount.setText(ssBingo);
        // A null result falls back to the locally stored profile. A fetched profile gets the token
        // saved in SPUtils before UserUtils stores it, so the stored copy keeps the current token.
        if (userInfo == null) {
            userInfo = UserUtils.getUserInfo();
        } else {
            userInfo.setToken(SPUtils.getString(Constants.SP_KEY_TOKEN, ""));
            UserUtils.saveUserInfo(userInfo);
            //返回数据后，根据登录令牌决定是否显示
            if (!UserUtils.isLogin()) {
                //掉线时，刷新为未登录，也不能正常显示VIP状态
                userInfo.setPaidMemberStatus(-1);
            }
        }
        // Login-dependent rows are toggled before the null check, so they update even when no
        // profile exists.
        if (UserUtils.isLogin()) {
            mTvLoginTip.setVisibility(View.GONE);
            mTvUserName.setVisibility(View.VISIBLE);
            mLayoutHead.setVisibility(View.VISIBLE);
            mLayoutFace.setVisibility(View.VISIBLE);
            mLayoutCommonVip.setVisibility(View.VISIBLE);
        } else {
            mTvLoginTip.setVisibility(View.VISIBLE);
            mTvUserName.setVisibility(View.GONE);
            mLayoutHead.setVisibility(View.GONE);
            mLayoutFace.setVisibility(View.GONE);
            mLayoutCommonVip.setVisibility(View.GONE);
        }

        userEntity = userInfo;
        // With neither a fetched nor a stored profile, processing stops here: name, avatar, VIP
        // and order views keep their earlier content and any pending gotoType stays set.
        if (userEntity == null) {
            return;
        }
        mTvUserName.setText(userInfo.getNickName() == null ? "" : userInfo.getNickName());
        // Glide shows the default face image when the head path fails to load.
        GlideApp.with(context).load(userEntity.getHeadPath()).error(R.mipmap.ic_face_default).into(mImUserHead);

        String statusTip;
        String vipStatus = null;
        // Statuses 1 and -1 write mTvVipStatus directly and show the open-membership tag, with
        // different tag texts. Statuses 0 and 2 build a prefix in vipStatus for the styled text
        // below. Any other value sets nothing here and leaves the previous status text.
        switch (userInfo.getPaidMemberStatus()) {
            case 1:
                mTvVipStatusTag.setText(R.string.vip_rights);
                mImOpenVipTag.setVisibility(View.VISIBLE);
                statusTip = getString(R.string.open_vip);
                mTvVipStatus.setText(statusTip);
                mLayoutVipTask.setVisibility(View.GONE);
                DecimalFormat df = new DecimalFormat("0.00");
                String sTemp;
                // The saving amount is parsed with Double.parseDouble and formatted to two
                // decimals, e.g. "12.5" shows as "12.50"; "--" is shown when there is no advertise
                // object.
                sTemp = userInfo.getPaidMemberAdvertise() != null ? df.format(Double.parseDouble(userInfo.getPaidMemberAdvertise().getSavingAmount())) : "--";
                mTvVipSaveExpense.setText(getString(R.string.vip_will_save_expense_year, sTemp));
                break;
            case 0:
                mTvVipStatusTag.setText(R.string.vip_tag);
                mImOpenVipTag.setVisibility(View.GONE);
                // The end time fills the vip_overtime template, then a comma is appended before
                // the tip is joined below.
                vipStatus = getString(R.string.vip_overtime, userInfo.getMemberEndTime() == null ? "--," : userInfo.getMemberEndTime());
                vipStatus += ",";
                statusTip = getString(R.string.vip_continue);
                mLayoutVipTask.setVisibility(View.VISIBLE);
                mTvVipSaveExpense.setText(getString(R.string.vip_saved_expense_year, userInfo.getSaveMoney() == null ? "--" : userInfo.getSaveMoney()));
                break;
            case 2:
                mTvVipStatusTag.setText(R.string.vip_tag);
                mImOpenVipTag.setVisibility(View.GONE);
                vipStatus = getString(R.string.vip_is_overtime_tip);
                vipStatus += ",";
                statusTip = getString(R.string.vip_continue);
                mLayoutVipTask.setVisibility(View.GONE);
                mTvVipSaveExpense.setText(getString(R.string.vip_saved_expense_year, userInfo.getSaveMoney() == null ? "--" : userInfo.getSaveMoney()));
                break;
            case -1:
                mTvVipStatusTag.setText(R.string.vip_rights_tag);
                mImOpenVipTag.setVisibility(View.VISIBLE);
                statusTip = getString(R.string.open_vip);
                mTvVipStatus.setText(statusTip);
                mLayoutVipTask.setVisibility(View.GONE);
                df = new DecimalFormat("0.00");
                sTemp = userInfo.getPaidMemberAdvertise() != null ? df.format(Double.parseDouble(userInfo.getPaidMemberAdvertise().getSavingAmount())) : "--";
                mTvVipSaveExpense.setText(getString(R.string.vip_will_save_expense_year, sTemp));
                break;
            default:
                statusTip = null;
                break;
        }

        // Only statuses 0 and 2 set vipStatus. The text is the prefix, a space, then the continue
        // tip, and only the prefix is recolored; e.g. a 10-character prefix colors characters 0 to
        // 10.
        if (!TextUtils.isEmpty(vipStatus)) {
            SpannableString ss = new SpannableString(vipStatus + " " + statusTip);
            int tipColor = Color.parseColor("#3c4350");
            ss.setSpan(new ForegroundColorSpan(tipColor), 0, vipStatus.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvVipStatus.setText(ss);

        }

        // Overrides the task visibility set in the switch: a non-empty task list shows the first
        // task and hides the rights list, otherwise the rights list shows. Progress reads finished
        // over target, e.g. "2/5".
        if (!VartifyUtil.checkListEmpty(userInfo.getPaidMemberOrderTaskList())) {
            mLayoutVipTask.setVisibility(View.VISIBLE);
            mLayoutVipRights.setVisibility(View.GONE);
            VipTaskListEntity.VipTaskEntity vipTaskEntity = userInfo.getPaidMemberOrderTaskList().get(0);
            mTvVipTaskContent.setText(vipTaskEntity.getTaskConditionTips() == null ? "" : vipTaskEntity.getTaskConditionTips());
            mTvVipTaskAward.setText(vipTaskEntity.getTaskRewardTips() == null ? "" : vipTaskEntity.getTaskRewardTips());
            mTvVipTaskTitle.setText(vipTaskEntity.getTaskTitleTips() == null ? "" : vipTaskEntity.getTaskTitleTips());
            mTvVipTaskProgress.setText(vipTaskEntity.getFinishedOrderCount() + "/" + vipTaskEntity.getTargetOrderCount());

        } else {
            mLayoutVipTask.setVisibility(View.GONE);
            mLayoutVipRights.setVisibility(View.VISIBLE);
        }
        // The order tip appears only for a count above zero.
        if (userInfo.getUnfinishedOrderCount() > 0) {
            mTvOrderTip.setVisibility(View.VISIBLE);
        } else {
            mTvOrderTip.setVisibility(View.GONE);
        }
        // Levels 1 to 5 choose an icon; other values keep the previous image.
        switch (userInfo.getMemberLevel()) {
            case 1:
                mImMemberLever.setImageResource(R.mipmap.ic_level_1);
                break;
            case 2:
                mImMemberLever.setImageResource(R.mipmap.ic_level_2);
                break;
            case 3:
                mImMemberLever.setImageResource(R.mipmap.ic_level_3);
                break;
            case 4:
                mImMemberLever.setImageResource(R.mipmap.ic_level_4);
                break;
            case 5:
                mImMemberLever.setImageResource(R.mipmap.ic_level_5);
                break;
        }
        // An empty or null face URL reads as not opened.
        if (TextUtils.isEmpty(userInfo.getFaceUrl())) {
            mTvFaceStatus.setText(R.string.face_not_open);

        } else {
            mTvFaceStatus.setText(R.string.face_opened);
        }
        // Completes a login-gated tap. The destination stored before login opens now that
        // userEntity is known to be non-null, and gotoPage resets it.
        if (gotoType != 0 && userInfo != null) {
            gotoPage(gotoType);
        }
    }

    @Override
    public void showMessageStatus(MessageStatusEntity messageStatusEntity) {
        // Stores the status in the shared application field, so showUserInfo and other screens
        // read the same unread count.
        BingoApplication.mMsgStatusEntity = messageStatusEntity;
        if (BingoApplication.mMsgStatusEntity != null && BingoApplication.mMsgStatusEntity.getNoReadCount() > 0) {
            mViewMessage.setVisibility(View.VISIBLE);
        } else {
            mViewMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showJudgeShare(JudgeActivitysEntity judgeActivityEntity) {
        // Status 1 shows the invitation entry, 0 hides it, and any other value leaves it
        // unchanged.
        if (judgeActivityEntity.getStatus() == 1) {
            mLayoutGift.setVisibility(View.VISIBLE);
        } else if (judgeActivityEntity.getStatus() == 0) {
            mLayoutGift.setVisibility(View.GONE);
        }
    }

    private void toLoginPage() {
        // Passes the current gotoType to the login dialog, so callers must set gotoType before
        // calling. The dialog animates in with dialog_enter, and this screen gets no exit
        // animation.
        Intent intent = new Intent(this, LoginDialogActivity.class);
        intent.putExtra("gotoType", gotoType);
        startActivityForResult(intent, REQUEST_INFO_LOGIN);
        overridePendingTransition(R.anim.dialog_enter, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return from a REQUEST_INFO_CHANGE screen reloads user info, whatever the result
        // code.
        if (requestCode == REQUEST_INFO_CHANGE) {
            presenter.getUserInfo(this);
        } else if (requestCode == REQUEST_INFO_LOGIN && resultCode == RESULT_OK) {
            presenter.getUserInfo(this);
            if (data != null) {
                String packageAmount = data.getStringExtra("packageAmount");
                if (!TextUtils.isEmpty(packageAmount)) {
                    showFirstCouponDialog(packageAmount);
                    return;
                }
                gotoType = data.getIntExtra("gotoType", 0);
            }
        }
    }

    /**
     * The parameter shadows the field. Each case launches one screen and unknown codes launch
     * nothing, but the field is reset to 0 in every case so a destination is used once. Codes 1
     * and 4 open for result with REQUEST_INFO_CHANGE, so returning from them reloads user info.
     */
    private void gotoPage(int gotoType) {
        switch (gotoType) {
            case 1://用户头像
                Intent intent = new Intent(this, EditUserInfoActivity.class);
                intent.putExtra("userInfo", userEntity);
                startActivityForResult(intent, REQUEST_INFO_CHANGE);
                break;
            case 2://bingo币
                startActivity(new Intent(this, BingoCoinActivity.class));
                break;
            case 3://优惠券
                startActivity(new Intent(this, CouponListActivity.class));
                break;
            case 4://vip
                startActivityForResult(new Intent(this, VipCenterActivity.class), REQUEST_INFO_CHANGE);
                break;
            case 5://订单
                intent = new Intent(this, OrderListActivity.class);
                // Safe to read here because gotoPage is reached from showUserInfo only after
                // userEntity has been set non-null.
                intent.putExtra("leaveOutOrderCount", userEntity.getUnfinishedOrderCount());
                startActivity(intent);
                break;
            case 6://邀请有礼
                intent = new Intent(this, JudgeShareWebActivity.class);
                intent.putExtra("title", getResources().getString(R.string.invitationGif));
                startActivity(intent);
                break;
            case 7://会员
                startActivity(new Intent(this, MemberActivity.class));
                break;
            case 8:
                startActivity(new Intent(this, MessageListActivity.class));
                break;
        }
        this.gotoType = 0;
    }

    private void showFirstCouponDialog(String couponAmount) {
        // The dialog's result callback opens the coupon list for result, so returning from it
        // reloads user info.
        FirstCouponDialog dialog = FirstCouponDialog.newInstance(DoubleUtils.sub(couponAmount, "0"));
        dialog.setOnResultCallBack(new OnDialogResultCallBack() {
            @Override
            public void onResult(Object entity) {
                Intent intent = new Intent(UserCenterActivity.this, CouponListActivity.class);
                startActivityForResult(intent, REQUEST_INFO_CHANGE);
            }
        });
        dialog.show(getSupportFragmentManager(), "FirstCouponDialog");
    }

    @Override
    public void onBackPressed() {
        // System back behaves like the back icon and returns RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

}
