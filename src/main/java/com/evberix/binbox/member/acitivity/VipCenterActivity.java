/*
 * Runs the VIP member center screen: it asks the presenter for member data, shows one of three
 * status layouts, lists the purchasable products, and takes the user through opening or renewing a
 * membership with WeChat or Alipay. Data flows from initData through presenter.getVipInfo into
 * showVipInfo, which stores the entity and fills the views. A dialog result goes to
 * presenter.prepayVipOrder, whose answer arrives in showVipPrepayOrder and is handed to the
 * WXUtils or AlipayUtils singleton, which calls back into this activity. initEnv uses views and
 * the adapter created in initView, so initView must run first. mPaidMemberEntity, mPayType and
 * mLastShow are shared across these steps.
 */
package com.evberix.binbox.member.acitivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.bingoUtils.FontsUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.ConvertUtils;
import com.quaviro.mvvmbase.utils.NetUtils;
import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.mvvmbase.utils.VartifyUtil;
import com.quaviro.widget.BingoTitleView;
import com.quaviro.widget.MediumTextView;
import com.quaviro.widget.recycle.BaseAdapter;
import com.quaviro.widget.recycle.HSpaceItemDecoration;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.alipay.AlipayUtils;
import com.evberix.binbox.alipay.IAlipayPayListener;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.coupon.activity.CouponListActivity;
import com.evberix.binbox.data.entity.MemberProduct;
import com.evberix.binbox.data.entity.PaidMemberEntity;
import com.evberix.binbox.data.entity.PrePaymentEntity;
import com.evberix.binbox.diaog.FirstCouponDialog;
import com.evberix.binbox.diaog.OnDialogResultCallBack;
import com.evberix.binbox.diaog.VipContinueDialog;
import com.evberix.binbox.diaog.VipExpenseInfoDialog;
import com.evberix.binbox.diaog.VipOpenDialog;
import com.evberix.binbox.member.adapter.MemberProductAdapter;
import com.evberix.binbox.member.contract.VipCenterContract;
import com.evberix.binbox.member.fragment.VipRightsFragment;
import com.evberix.binbox.member.fragment.VipTaskFragment;
import com.evberix.binbox.member.presenter.VipCenterPresent;
import com.evberix.binbox.web.WebPageActivity;
import com.evberix.binbox.wxapi.IWXPayListener;
import com.evberix.binbox.wxapi.WXUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

/**
 * VIP会员中心
 **/
public class VipCenterActivity extends BaseActivity<VipCenterPresent> implements View.OnClickListener, IWXPayListener, IAlipayPayListener, VipCenterContract.view {

    private BingoTitleView mTitleView;
    private ImageView mImUserHead;
    private ImageView mImVipHeadTag;
    private MediumTextView mTvUserName;
    private TextView mTvCommonVipTag;
    private MediumTextView mTvVipOpenTip1;
    private TextView mTvVipOpenTip2;
    private FrameLayout mFrameProgress;
    private View mViewProgress;
    private TextView mTvDueTime;
    private LinearLayout mLayoutVipExpenseInfo;
    private TextView mTvVipSavingExpense;
    private TextView mTvExpenseManager;
    private View mViewTag;
    private RecyclerView mRecycleVipPayType;

    private RelativeLayout mTabLayoutTask;
    private TextView mTvTabTask;
    private View mViewTabTask;
    private RelativeLayout mTabLayoutRights;
    private TextView mTvTabRights;
    private View mViewTabRights;
    private ViewPager mViewPager;

    private RelativeLayout mLayoutOpenVip;
    private MediumTextView mTvNeedPayExpense;
    private MediumTextView mTvOldExpense;
    private TextView mTvOpenVip;

    private MemberProductAdapter mAdapterMemberProduct;

    private VipPageAdapter mVipPageAdapter;
    /**
     * Selected tab, 0 for tasks and 1 for rights, matching the pager positions; switchTab and
     * onPageSelected keep it in sync.
     */
    private int mTabIndex = 0;
    /**
     * Time in milliseconds of the last dialog opened by any of the three dialog methods; it starts
     * at 0, so the first tap always passes the one-second check.
     */
    private long mLastShow;

    /**
     * Null until the first non-null showVipInfo call; the dialog methods do nothing while it is
     * null.
     */
    private PaidMemberEntity mPaidMemberEntity;

    /**
     * Payment channel taken from the dialog result's "type" entry before the prepay request;
     * showVipPrepayOrder reads it, 1 meaning WeChat and 2 Alipay.
     */
    private int mPayType;
    private boolean isVipOpened = true;
    /**
     * Alipay order string kept from the last prepay answer so onRequestPermissionsResult can start
     * the same payment again.
     */
    private String alipaySign;

    /**
     * Set by VipPageAdapter and null until the pager creates or restores page 0, which is why
     * showVipInfo checks it first.
     */
    private VipTaskFragment vipTaskFragment;
    private VipRightsFragment vipRightsFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void init(Bundle bundle) {

    }

    @Override
    public VipCenterPresent initPresenter() {
        return new VipCenterPresent(VipCenterActivity.this);
    }

    @Override
    public void initView() {
        super.initView();
        // Both payment singletons keep this activity as their listener; the back paths remove it
        // again before finishing.
        WXUtils.getInstance().setIwxPayListener(VipCenterActivity.this);
        AlipayUtils.getInstance().setAlipayPayListener(VipCenterActivity.this);
        mTitleView = findViewById(R.id.common_title);

        mImUserHead = findViewById(R.id.im_user_head);
        mImVipHeadTag = findViewById(R.id.im_vip_open_tag);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvCommonVipTag = findViewById(R.id.tv_common_vip_tag);
        mTvVipOpenTip1 = findViewById(R.id.tv_vip_open_tip);
        mTvVipOpenTip2 = findViewById(R.id.tv_vip_open_tip2);

        mFrameProgress = findViewById(R.id.frame_progress);
        mViewProgress = findViewById(R.id.view_vip_progress);
        mTvDueTime = findViewById(R.id.tv_due_time);

        mLayoutVipExpenseInfo = findViewById(R.id.layout_vip_expense);
        mTvVipSavingExpense = findViewById(R.id.tv_vip_saving_expense);
        mTvExpenseManager = findViewById(R.id.tv_vip_expense_manager);
        mViewTag = findViewById(R.id.view_tag);

        mRecycleVipPayType = findViewById(R.id.recycle_pay_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The product row is horizontal, with x18 spacing between items and x42 padding above and
        // below, all read from dimension resources.
        int paddingTop = ResourceUtils.getDimensionValue(R.dimen.x42);
        int paddingBottom = ResourceUtils.getDimensionValue(R.dimen.x42);
        int spaceSize = ResourceUtils.getDimensionValue(R.dimen.x18);
        mRecycleVipPayType.addItemDecoration(new HSpaceItemDecoration(spaceSize, paddingTop, paddingBottom, 0));
        mRecycleVipPayType.setLayoutManager(layoutManager);
        mAdapterMemberProduct = new MemberProductAdapter(this);
        mRecycleVipPayType.setAdapter(mAdapterMemberProduct);


        //tab
        mTabLayoutTask = findViewById(R.id.layout_tab_task);
        mTvTabTask = findViewById(R.id.tv_tab_task);
        mViewTabTask = findViewById(R.id.view_tab_task);

        mTabLayoutRights = findViewById(R.id.layout_tab_rights);
        mTvTabRights = findViewById(R.id.tv_tab_rights);
        mViewTabRights = findViewById(R.id.view_tab_rights);

        mViewPager = findViewById(R.id.view_pager);

        mLayoutOpenVip = findViewById(R.id.layout_open_vip);
        mTvNeedPayExpense = findViewById(R.id.tv_need_pay_expense);
        mTvOldExpense = findViewById(R.id.tv_old_expense);
        mTvOpenVip = findViewById(R.id.tv_open_vip);

        // A non-empty "packageAmount" extra opens the first-coupon dialog straight away; a missing
        // or empty extra skips it.
        String packageAmount = getIntent().getStringExtra("packageAmount");
        if (!TextUtils.isEmpty(packageAmount)) {
            showFirstCouponDialog(packageAmount);
        }
        // Measuring with UNSPECIFIED specs gives each tab label its natural text width before any
        // layout pass, so the indicator widths below can be computed now.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTvTabTask.measure(widthSpec, heightSpec);
        widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTvTabRights.measure(widthSpec, heightSpec);


        //设置宽度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewTabTask.getLayoutParams();
        int viewWidth = ResourceUtils.getDimensionValue(R.dimen.y100);
        int tabTaskWidth = mTvTabTask.getMeasuredWidth();
        // The indicator line is the label width plus the y100 dimension; for example a 120 px
        // label and a 100 px dimension give a 220 px line.
        layoutParams.width = tabTaskWidth + viewWidth;
        mViewTabTask.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) mViewTabRights.getLayoutParams();
        viewWidth = ResourceUtils.getDimensionValue(R.dimen.y100);
        tabTaskWidth = mTvTabRights.getMeasuredWidth();
        layoutParams.width = tabTaskWidth + viewWidth;
        mViewTabRights.setLayoutParams(layoutParams);
    }

    @Override
    public void initEnv() {
        super.initEnv();
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit path as onBackPressed: result code 20, payment listeners removed from
                // the singletons, then finish.
                setResult(20);
                WXUtils.getInstance().removePayListener();
                AlipayUtils.getInstance().removePayListener();
                finish();
            }
        });
        mTitleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The FAQ page opens in WebPageActivity only when a network is available;
                // otherwise a toast is shown and nothing is started.
                if (NetUtils.isNetWorkAvalible(VipCenterActivity.this)) {
                    Intent intent = new Intent(VipCenterActivity.this, WebPageActivity.class);
                    intent.putExtra("Url", WebAppUrlConstants.getInstance().getVipCommonIssues());
                    intent.putExtra("Title", getString(R.string.faq));
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.no_net_tip));
                }
            }
        });

        mImUserHead.setOnClickListener(this);
        mTabLayoutTask.setOnClickListener(this);
        mTabLayoutRights.setOnClickListener(this);
        mTvOpenVip.setOnClickListener(this);
        mTvExpenseManager.setOnClickListener(this);
        mTvVipSavingExpense.setOnClickListener(this);

        // The task tab starts in the bold typeface because the pager starts on page 0.
        FontsUtils.setTypeFace(getApplicationContext(), true, mTvTabTask);
        FontsUtils.setTypeFace(getApplicationContext(), false, mTvTabRights);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager and tapping a tab both end here; this is the only place the
                // bold typeface moves between the two labels.
                mTabIndex = position;
                if (mTabIndex == 0) {
                    mViewTabTask.setVisibility(View.VISIBLE);
                    FontsUtils.setTypeFace(getApplicationContext(), true, mTvTabTask);
                    FontsUtils.setTypeFace(getApplicationContext(), false, mTvTabRights);
                    mViewTabRights.setVisibility(View.GONE);
                } else {
                    mViewTabTask.setVisibility(View.GONE);
                    mViewTabRights.setVisibility(View.VISIBLE);
                    FontsUtils.setTypeFace(getApplicationContext(), false, mTvTabTask);
                    FontsUtils.setTypeFace(getApplicationContext(), true, mTvTabRights);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVipPageAdapter = new VipPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mVipPageAdapter);

        // Tapping a product updates only the price bar; the chosen item is read back later through
        // getSelItem when the open dialog is shown.
        mAdapterMemberProduct.setOnItemClickCallBack(new BaseAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                MemberProduct memberProduct = mAdapterMemberProduct.getItem(position);
                changeOpenVipValue(memberProduct);
            }
        });

    }

    @Override
    public void initData() {
        // The result comes back asynchronously through showVipInfo.
        presenter.getVipInfo(VipCenterActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Only the five ids wired in initEnv are handled; the head image is also wired to this
        // listener but has no case, so its taps do nothing.
        switch (v.getId()) {
            case R.id.layout_tab_task:
                switchTab(0);
                break;
            case R.id.layout_tab_rights:
                switchTab(1);
                break;
            case R.id.tv_vip_saving_expense:
                showVipExpenseDialog();
                break;
            case R.id.tv_open_vip:
                showVipPayDialog();
                break;
            case R.id.tv_vip_expense_manager:
                showVipContinueDialog();
                break;
        }
    }

    @Override
    public void showVipInfo(PaidMemberEntity paidMemberEntity) {
        // A null entity leaves the screen and mPaidMemberEntity as they were.
        if (paidMemberEntity == null) {
            return;
        }
        mPaidMemberEntity = paidMemberEntity;
        mTvUserName.setText(mPaidMemberEntity.getNickName()==null?"":mPaidMemberEntity.getNickName());
        GlideApp.with(this).load(mPaidMemberEntity.getHeadPath()).error(R.mipmap.ic_face_default).into(mImUserHead);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewProgress.getLayoutParams();
        // The bar width is x655 scaled by the deadline percent, multiplied before dividing so only
        // the final result is truncated; a 655 px track at 40 percent gives 262 px.
        layoutParams.width = ResourceUtils.getDimensionValue(R.dimen.x655) * mPaidMemberEntity.getMemberDeadlinePercent() / 100;

        // Status 0 shows the due date and savings and hides the product row and pay bar, 1 shows
        // the product row and pay bar with the savings pitch, and 2 shows both the savings info
        // and the pay bar with the expired style; any other value leaves the status views as they
        // were.
        switch (paidMemberEntity.getPaidMemberStatus()) {
            case 0://已开通
                mImVipHeadTag.setVisibility(View.VISIBLE);
                mImVipHeadTag.setImageResource(R.mipmap.ic_vip_open_tag);
                mTvVipOpenTip1.setVisibility(View.INVISIBLE);
                mTvVipOpenTip2.setVisibility(View.INVISIBLE);
                mTvCommonVipTag.setVisibility(View.INVISIBLE);
                mFrameProgress.setVisibility(View.VISIBLE);
                mTvDueTime.setVisibility(View.VISIBLE);
                // memberEndTime must be a decimal number string for Long.parseLong; null shows an
                // empty date.
                mTvDueTime.setText(getString(R.string.vip_due_time, paidMemberEntity.getMemberEndTime()==null?"": ConvertUtils.dateChange(Long.parseLong(paidMemberEntity.getMemberEndTime()))));
                mRecycleVipPayType.setVisibility(View.GONE);
                mLayoutVipExpenseInfo.setVisibility(View.VISIBLE);
                mViewTag.setVisibility(View.VISIBLE);
                mLayoutOpenVip.setVisibility(View.GONE);

                mTvVipSavingExpense.setText(getString(R.string.vip_have_saved_expense_unit, paidMemberEntity.getSaveMoney()==null?"":paidMemberEntity.getSaveMoney()));
                mViewProgress.setBackgroundResource(R.drawable.bg_vip_progress);
                break;
            case 1://未开通
                mImVipHeadTag.setVisibility(View.INVISIBLE);
                mTvCommonVipTag.setVisibility(View.VISIBLE);
                mTvVipOpenTip1.setVisibility(View.VISIBLE);
                mTvVipOpenTip1.setText(getResources().getString(R.string.open_expense_vip_exclusive_privilege));
                mTvVipOpenTip2.setVisibility(View.VISIBLE);
                mTvVipOpenTip2.setText(getResources().getString(R.string.vip_will_save_money_from_data));
                mFrameProgress.setVisibility(View.INVISIBLE);
                mTvDueTime.setVisibility(View.INVISIBLE);
                mRecycleVipPayType.setVisibility(View.VISIBLE);
                mLayoutVipExpenseInfo.setVisibility(View.GONE);
                mViewTag.setVisibility(View.GONE);
                mLayoutOpenVip.setVisibility(View.VISIBLE);
                // The savings amount is parsed as a double and shown with two decimals, so "12.5"
                // becomes "12.50"; without the ad data the tip keeps the text set just above.
                if (mPaidMemberEntity.getPaidMemberAD() != null && mPaidMemberEntity.getPaidMemberAD().getSavingAmount() != null) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    Double value = Double.parseDouble(mPaidMemberEntity.getPaidMemberAD().getSavingAmount());
                    mTvVipOpenTip2.setText(getString(R.string.vip_will_save_money_from_data, df.format(value)));
                }
                break;
            case 2://到期
                mImVipHeadTag.setVisibility(View.VISIBLE);
                mImVipHeadTag.setImageResource(R.mipmap.ic_vip_open_no_tag);
                mTvVipOpenTip1.setVisibility(View.INVISIBLE);
                mTvVipOpenTip2.setVisibility(View.INVISIBLE);
                mTvCommonVipTag.setVisibility(View.INVISIBLE);
                mFrameProgress.setVisibility(View.VISIBLE);
                mTvDueTime.setVisibility(View.VISIBLE);
                mTvDueTime.setText(R.string.vip_is_due);
                mRecycleVipPayType.setVisibility(View.VISIBLE);
                mLayoutVipExpenseInfo.setVisibility(View.VISIBLE);
                mViewTag.setVisibility(View.VISIBLE);

                mTvVipSavingExpense.setText(getString(R.string.vip_have_saved_expense_unit, paidMemberEntity.getSaveMoney() == null ? "" : paidMemberEntity.getSaveMoney()));
                mLayoutOpenVip.setVisibility(View.VISIBLE);
                mViewProgress.setBackgroundResource(R.drawable.bg_vip_progress_due);
                break;
        }


        // The first product fills the price bar by default; if getItem returns null,
        // changeOpenVipValue leaves the bar unchanged.
        mAdapterMemberProduct.setData(paidMemberEntity.getMemberProductList());
        MemberProduct selMember = mAdapterMemberProduct.getItem(0);
        // The task fragment gets the status and task list only if the pager has already created
        // it.
        if (vipTaskFragment != null) {
            vipTaskFragment.setVipStatus(mPaidMemberEntity.getPaidMemberStatus());
            vipTaskFragment.showTaskList(mPaidMemberEntity.getPaidMemberOrderTaskList());
        }
        changeOpenVipValue(selMember);
    }

    private void switchTab(int index) {
        // Re-selecting the current tab does nothing.
        if (mTabIndex == index) {
            return;
        }
        mTabIndex = index;
        if (mTabIndex == 0) {
            mViewTabTask.setVisibility(View.VISIBLE);
            mViewTabRights.setVisibility(View.GONE);
        } else {
            mViewTabTask.setVisibility(View.GONE);
            mViewTabRights.setVisibility(View.VISIBLE);
        }
        // Changing the page makes the pager call onPageSelected, which also moves the bold
        // typeface.
        mViewPager.setCurrentItem(mTabIndex);

    }

    /**
     * Fills the pay bar with the product's price and original price; a null product is ignored and
     * a null amount shows "--".
     */
    private void changeOpenVipValue(MemberProduct selMember) {
        if (selMember == null) {
            return;
        }

        mTvNeedPayExpense.setText(getString(R.string.vip_need_pay, selMember.getAmount() == null ? "--" : selMember.getAmount()));
        mTvOldExpense.setText(getString(R.string.vip_old_price_tag, selMember.getOriginalAmount() == null ? "--" : selMember.getOriginalAmount()));

    }

    private void showVipExpenseDialog() {
        if (mPaidMemberEntity == null) {
            return;
        }
        // Taps within one second of any previous dialog are ignored; with a dialog shown at 5000
        // ms, a tap at 5600 is dropped and one at 6100 goes through.
        if ((System.currentTimeMillis() - mLastShow) < 1000) {
            return;
        }
        mLastShow = System.currentTimeMillis();
        VipExpenseInfoDialog.newInstance(mPaidMemberEntity)
                .show(getSupportFragmentManager(), "VipExpenseInfoDialog");
    }

    private void showVipContinueDialog() {
        // Renewal needs both the member entity and a non-empty product list per checkListEmpty;
        // otherwise the tap is ignored.
        if (mPaidMemberEntity == null || VartifyUtil.checkListEmpty(mPaidMemberEntity.getMemberProductList())) {
            return;
        }
        if ((System.currentTimeMillis() - mLastShow) < 1000) {
            return;
        }
        mLastShow = System.currentTimeMillis();
        // The dialog receives a new ArrayList holding the entity's products rather than the
        // entity's own list object.
        ArrayList<MemberProduct> list = new ArrayList<>();
        list.addAll(mPaidMemberEntity.getMemberProductList());
        VipContinueDialog dialog = VipContinueDialog.newInstance(list);
        dialog.setOnDialogResultCallBack(new OnDialogResultCallBack() {
            @Override
            public void onResult(Object result) {
                // The result must be a Map with an Integer under "type"; the whole map is passed
                // to the prepay request.
                Map<String, Object> payInfo = (Map<String, Object>) result;
                mPayType = (Integer) payInfo.get("type");
                presenter.prepayVipOrder(VipCenterActivity.this, payInfo);
            }
        });
        dialog.show(getSupportFragmentManager(), "VipContinueDialog");
    }

    private void showVipPayDialog() {
        if (mPaidMemberEntity == null) {
            return;
        }
        if ((System.currentTimeMillis() - mLastShow) < 1000) {
            return;
        }
        mLastShow = System.currentTimeMillis();
        // The dialog gets the product currently selected in the adapter, which may differ from the
        // first item shown after loading.
        VipOpenDialog dialog = VipOpenDialog.newInstance(mAdapterMemberProduct.getSelItem());
        dialog.setOnDialogResultCallBack(new OnDialogResultCallBack() {
            @Override
            public void onResult(Object result) {
                Map<String, Object> payInfo = (Map<String, Object>) result;
                mPayType = (Integer) payInfo.get("type");
                presenter.prepayVipOrder(VipCenterActivity.this, payInfo);
            }
        });
        dialog.show(getSupportFragmentManager(), "VipOpenDialog");
    }

    @Override
    public void showVipPrepayOrder(PrePaymentEntity entity) {
        // A null prepay answer starts no payment; a pay type other than 1 or 2 also starts none.
        if (entity == null) {
            return;
        }
        if (mPayType == 1) {
            WXUtils.getInstance().wxPay(entity.getWeChatPrePayInfo(), VipCenterActivity.this);
        } else if (mPayType == 2) {
            // The Alipay string is stored before paying so a later permission result can reuse it.
            alipaySign = entity.getAliPayPrePayInfo();
            AlipayUtils.getInstance().alipay(alipaySign, VipCenterActivity.this);
        }
    }

    @Override
    public void onAlipaySuccess() {
        // After a successful payment the member info is fetched again, which reruns showVipInfo,
        // and the task page reloads its list.
        showToast(getString(R.string.vip_pay_success));
        presenter.getVipInfo(VipCenterActivity.this);
        vipTaskFragment.getVipTaskList();
    }

    @Override
    public void onAlipayError() {
        showToast(getString(R.string.vip_pay_fail));
    }

    @Override
    public void onWxPaySuccess() {
        // Same follow-up as the Alipay success path, so both channels leave the screen in the same
        // state.
        showToast(getString(R.string.vip_pay_success));
        presenter.getVipInfo(VipCenterActivity.this);
        vipTaskFragment.getVipTaskList();
    }

    @Override
    public void onWxPayError() {
        showToast(getString(R.string.vip_pay_fail));
    }

    @Override
    public void onWxPayCancel() {
        // Cancel is reported only for WeChat; the Alipay listener has no cancel callback here.
        showToast(getString(R.string.vip_pay_cancel));
    }

    @Override
    public void onBackPressed() {

        // The listeners are removed before finishing so the singletons stop calling back into this
        // activity once it is gone.
        setResult(20);
        WXUtils.getInstance().removePayListener();
        AlipayUtils.getInstance().removePayListener();
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * 显示receivePackage
     */
    private void showFirstCouponDialog(String money) {
        // Confirming the coupon dialog opens the coupon list with request code 0.
        FirstCouponDialog dialog
                = FirstCouponDialog.newInstance(money);
        dialog.setOnResultCallBack(new OnDialogResultCallBack() {
            @Override
            public void onResult(Object o) {
                Intent intent = new Intent(VipCenterActivity.this, CouponListActivity.class);
                VipCenterActivity.this.startActivityForResult(intent, 0);
            }
        });

        dialog.show(getSupportFragmentManager(), "FirstCouponDialog");
    }

    /**
     * 版本判断。当手机系统大于等于 23 时，才有必要去判断权限是否获取
     * 动态获取权限，Android 6.0 新特性，一些保护权限，除了要在 AndroidManifest 中声明权
     * 限，还要使用如下代码动态获取
     */
    private void requestPermission(Activity activity, String sign) {
        // 判断当前 Activity 是否已经获得了该权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later, READ_PHONE_STATE is requested with code 300 when missing,
            // otherwise the Alipay payment starts with the given sign at once; below 6.0 the
            // method does nothing.
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // 进行权限申请
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        300);
            } else {
                // 已经获得权限
                AlipayUtils.getInstance().alipay(sign, VipCenterActivity.this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 300 matches the request above; the payment starts with the alipaySign kept by
        // showVipPrepayOrder, whatever grantResults holds.
        if (requestCode == 300) {
            AlipayUtils.getInstance().alipay(alipaySign, VipCenterActivity.this);
        }
    }

    @Override
    public void setBarLightStyle() {
        super.setBarLightStyle();
        // Applies the base class bar style first, then the light text style on top of it.
        setBarTextLightStyle();
    }

    /**
     * The two pages are fixed: 0 is tasks and 1 is rights. Fragments are kept in the activity's
     * fields so other methods can call them. FragmentPagerAdapter calls getItem only for pages its
     * FragmentManager does not already hold, so instantiateItem stores the fragments it restores
     * itself in these fields.
     */
    class VipPageAdapter extends FragmentPagerAdapter {

        public VipPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets the rights fragment; getCount limits positions to 0
            // and 1.
            if (position == 0) {
                if (vipTaskFragment == null) {
                    vipTaskFragment = new VipTaskFragment();
                }
                return vipTaskFragment;
            } else {
                if (vipRightsFragment == null) {
                    vipRightsFragment = new VipRightsFragment();
                }
                return vipRightsFragment;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment the FragmentManager already holds for this page,
            // or one built by getItem, so this assignment catches both cases.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                vipTaskFragment = (VipTaskFragment) item;
            } else {
                vipRightsFragment = (VipRightsFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
