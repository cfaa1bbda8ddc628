/*
 * Builds the order-confirmation screen for a scanned box order: it reads a ScanPayEntity from the
 * launching intent, renders the price breakdown, and lets the user pick a coupon, toggle points
 * and choose a payment channel before asking the presenter for pre-payment data. For nationId 0 it
 * computes product discount, full-reduction, coupon and points rows; for other nations those rows
 * are hidden and the payable amount is simply the order amount. All money values are decimal
 * strings combined through DoubleUtils, and scanPayEntity is the shared state that coupon
 * selection, the points switch and server refreshes all rewrite. WeChat and Alipay result
 * listeners are registered in onResume and removed before leaving by the back button, failure,
 * cancel, success or the member page. Presenter callbacks then hand off to a payment SDK, a Boost
 * deep link, or a result screen.
 */
package com.evberix.binbox.pay.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.DoubleUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.widget.BingoTitleView;
import com.quaviro.widget.CommonPay1View;
import com.quaviro.widget.CommonPay2View;
import com.quaviro.widget.CommonPay3View;
import com.quaviro.widget.CommonPay4View;
import com.quaviro.widget.CommonPayOneProductView;
import com.quaviro.widget.DINMediumTextView;
import com.quaviro.widget.MediumTextView;
import com.quaviro.widget.PayStyleView;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.R;
import com.evberix.binbox.alipay.AlipayUtils;
import com.evberix.binbox.alipay.IAlipayPayListener;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.coupon.activity.SelectCouponActivity;
import com.evberix.binbox.data.entity.CouponListEntity;
import com.evberix.binbox.data.entity.GoodsEntity;
import com.evberix.binbox.data.entity.IPay88Entity;
import com.evberix.binbox.data.entity.MalaBoostPayInfoVOEntity;
import com.evberix.binbox.data.entity.MalaOtherPayInfoVOEntity;
import com.evberix.binbox.data.entity.ProductListItemEntiy;
import com.evberix.binbox.data.entity.ScanPayEntity;
import com.evberix.binbox.data.entity.WXPrePaymentEntitiy;
import com.evberix.binbox.data.entity.ZeroPayInfoVO;
import com.evberix.binbox.diaog.ConfirmOrderProductDetDialog;
import com.evberix.binbox.member.acitivity.VipCenterActivity;
import com.evberix.binbox.order.view.activity.ObligationOrderActivity;
import com.evberix.binbox.pay.adapter.PayProductImgAdapter;
import com.evberix.binbox.pay.constract.ConfirmOrderConstract;
import com.evberix.binbox.pay.listener.IPayStyleListener;
import com.evberix.binbox.pay.listener.ISwitchPayMemeberListener;
import com.evberix.binbox.pay.present.ConfirmOrderPresent;
import com.evberix.binbox.web.WebPageActivity;
import com.evberix.binbox.wxapi.IWXPayListener;
import com.evberix.binbox.wxapi.WXUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderConstract.present> implements ConfirmOrderConstract.view, IPayStyleListener, IWXPayListener, IAlipayPayListener, ISwitchPayMemeberListener {

    @BindView(R.id.title_confirmOrder)
    BingoTitleView titleConfirmOrder;
    @BindView(R.id.tv_confirmOrder_title)
    MediumTextView tvConfirmOrderTitle;
    @BindView(R.id.tv_mainProductNumber)
    TextView tvProductNumber;
    @BindView(R.id.smartRefresh)
    NestedScrollView smartRefresh;
    @BindView(R.id.payStyle_sel)
    PayStyleView payStyleSel;
    @BindView(R.id.btn_gotoPay)
    MediumTextView btnGotoPay;
    @BindView(R.id.tv_getPoints)
    TextView tvGetPoints;

    @BindView(R.id.rv_productImg)
    RecyclerView rvProductImg;
    @BindView(R.id.commonPay_totalMoney)
    CommonPay1View commonPayTotalMoney;
    @BindView(R.id.commonPay_productFullCut)
    CommonPay3View commonPayProductFullCut;
    @BindView(R.id.commonPay_productDiscount)
    CommonPay3View commonPayProductDiscount;
    @BindView(R.id.commonPay_coupon)
    CommonPay3View commonPayCoupon;
    @BindView(R.id.commonpay_bingoCoin)
    CommonPay4View commonpayBingoCoin;
    @BindView(R.id.commonPay_member)
    CommonPay2View commonPayMember;
    @BindView(R.id.tv_allOrderAmountTitle)
    TextView tvAllOrderAmountTitle;
    @BindView(R.id.tv_allOrderAmount)
    DINMediumTextView tvAllOrderAmount;
    @BindView(R.id.tv_shouldPayMoney)
    MediumTextView tvShouldPayMoney;
    @BindView(R.id.ll_productList)
    LinearLayout llProductList;
    @BindView(R.id.tv_alreadyCoupon)
    MediumTextView tvAlreadyCoupon;
    @BindView(R.id.tv_payTip)
    MediumTextView tvPayTip;
    @BindView(R.id.ll_productU)
    LinearLayout llProductU;
    @BindView(R.id.rl_bingoCointTip)
    RelativeLayout rlBingoCointTip;
    @BindView(R.id.rl_party1)
    RelativeLayout rlParty1;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_party2)
    LinearLayout llParty2;


    @BindView(R.id.commonPayOneProductView)
    CommonPayOneProductView commonPayOneProductView;//当只要1个商品是显示
    private ScanPayEntity scanPayEntity;//扫码带过来的数据
    private ConfirmOrderProductDetDialog productDetDialog;//确认订单的dialog
    private LinearLayoutManager productImgManager;//商品预览
    private PayProductImgAdapter payProductImgAdapter;
    /**
     * Channel picked in PayStyleView, kept apart from payType: 2 unless nationId 1 sets 3 or
     * payStyleBtn overwrites it; the pay click maps it to the server code in payType.
     */
    public int PAY_TYPE = 2;//默认支付宝
    private List<ProductListItemEntiy> allProductList = new ArrayList<>();
    private List<ProductListItemEntiy> couponProductList = new ArrayList<>();
    /**
     * Label handed to PaySuccessActivity; set from the nation at start and again by the pay click
     * for channels 1 to 3 only.
     */
    private String payMethod;
    private int checkPosition = -1;//选中的优惠券
    private List<Long> couponIdList = new ArrayList<>();
    /**
     * Request code routed back through onActivityResult to getCouponInfo.
     */
    private final int REQUEST_COUPON_CODE = 200;
    /**
     * Request code for the member page; a result code of 20 triggers a reload of the order detail.
     */
    private final int REQUEST_VIP_CODE = 100;
    private boolean isCanUserCoupon;
    private int salesCoupon;//未满足使用金额的活动券
    /**
     * Set when no coupon fits but some zero-threshold coupons exist, so countAfterAmount can show
     * that count again after a selection is cleared.
     */
    private boolean isOnlyLapseStamps;
    /**
     * Server-side pay code sent with the pre-pay request: 1, 2, or 101 to 104, derived from
     * PAY_TYPE; stays 0 until the first pay click.
     */
    private int payType;
    /**
     * Reward points shown on screen and passed to the success page; recomputed by getPoints
     * whenever the payable amount changes.
     */
    private int getPoints;
    private int useAblePoints = 0;
    private String useAbleAmount = "0";
    /**
     * Index into R.array.dollarSign and selector for the nation-specific layout; 0 enables the
     * full discount breakdown.
     */
    private int nationId;
    /**
     * Currency sign prefixed to every amount; an id beyond the array length makes initView throw.
     */
    private String flag;

    @Override
    public ConfirmOrderConstract.present initPresenter() {
        return new ConfirmOrderPresent(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The order snapshot passed by the scanner; without it there is nothing to price, so the
        // screen closes after a toast.
        scanPayEntity = (ScanPayEntity) getIntent().getSerializableExtra("ScanPayEntity");
        if (scanPayEntity == null) {
            showToast(getResources().getString(R.string.nullData));
            // Listeners are dropped on every exit path so the shared WXUtils and AlipayUtils
            // singletons do not call back into a finished activity.
            WXUtils.getInstance().removePayListener();
            AlipayUtils.getInstance().removePayListener();
            finish();
            return;
        }
        nationId = scanPayEntity.getNationId();
        flag = getResources().getStringArray(R.array.dollarSign)[nationId];
        titleConfirmOrder.setTitle(getResources().getString(R.string.confirmOrder));
        titleConfirmOrder.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXUtils.getInstance().removePayListener();
                AlipayUtils.getInstance().removePayListener();
                finish();
            }
        });
        payStyleSel.setIPayStyleListener(this);
        // Nation 0 shows WeChat as an option while PAY_TYPE keeps its Alipay default; nation 1
        // switches PAY_TYPE to 3, which the pay click maps to payType 101 (Boost).
        if (nationId == 0){
            payStyleSel.showOrHidView(1,true);
            payMethod = getResources().getString(R.string.weChat);
        }else if (nationId == 1){
            payStyleSel.showOrHidView(2,true);
            PAY_TYPE = 3;
            payMethod = "Boost";
        }
        commonpayBingoCoin.setiSwitchPayMemeberListener(this);
        initViewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume because opening the member page removes them; returning from
        // it must reattach this screen before any payment result arrives.
        WXUtils.getInstance().setIwxPayListener(this);
        AlipayUtils.getInstance().setAlipayPayListener(this);
    }

    private void initViewData() {
        // More than one product shows the thumbnail strip; otherwise the single-product view reads
        // item 0, so an empty product list would throw here.
        if (scanPayEntity.getProductList().size() > 1) {
            llProductU.setVisibility(View.VISIBLE);
            llProductList.setVisibility(View.VISIBLE);
            initProductImgeAdapter();//初始化商品预览
        } else {
            llProductList.setVisibility(View.GONE);
            llProductU.setVisibility(View.INVISIBLE);
            commonPayOneProductView.setVisibility(View.VISIBLE);
            commonPayOneProductView.setDefault(scanPayEntity.getProductList().get(0),flag);
        }
        tvConfirmOrderTitle.setText(getResources().getString(R.string.confirmOrderBoxCode, scanPayEntity.getBoxCode()));
        tvProductNumber.setText(getResources().getString(R.string.confirmOrderProductNumber, scanPayEntity.getProductCount()) + ">");

        commonPayTotalMoney.setDefault(getResources().getString(R.string.OrderSerialNumbers), flag + DoubleUtils.sub(scanPayEntity.getPrimeOrderAmount(),"0"));
        SpannableString textSpan = CommonWidgetUtils.getTextSpan(getApplicationContext(), flag + scanPayEntity.getPrimeOrderAmount(), 0, flag.length(), R.style.common_str_size1, R.style.common_str_size2);
        tvAllOrderAmount.setText(textSpan, TextView.BufferType.SPANNABLE);
        tvAllOrderAmountTitle.setText(String.format("%s%s", getResources().getString(R.string.OrderSerialNumbers), " "));
        // Initial payable amount: prime minus product discount, full reduction and coupon
        // discount, with points not applied; nation 1 overwrites it below with the server order
        // amount.
        scanPayEntity.setPayableAmount(DoubleUtils.subs(scanPayEntity.getPrimeOrderAmount(), scanPayEntity.getProductDiscount(), scanPayEntity.getFullSubAmount(), scanPayEntity.getCouponDiscount(),"0"));
        // Order matters: the discount and full-reduction steps normalise empty strings to numbers
        // before initCoupon subtracts them, and getPoints and updateAlreadyDisCount need the
        // amounts already settled.
        if(nationId == 0){
            isShowContinueBuy();
            initCouponShow();
            initShowProductDiscount();
            initShowFullDiscount();
            initCoupon();
            initBingoCoins();
            getPoints();
            updateAlreadyDisCount();
            useAblePoints = scanPayEntity.getUsePointsCount();
            useAbleAmount = scanPayEntity.getUsePointsAmount();
            // Resets the points switch, so points start unapplied and match the payable amount
            // computed above.
            commonpayBingoCoin.setFalse();
        }else {
            commonPayMember.setVisibility(View.GONE);
            commonPayProductFullCut.setVisibility(View.GONE);
            commonpayBingoCoin.setVisibility(View.GONE);
            commonPayProductDiscount.setVisibility(View.GONE);
            commonPayCoupon.setVisibility(View.GONE);
            rlBingoCointTip.setVisibility(View.GONE);
            tvAlreadyCoupon.setVisibility(View.GONE);
            tvPayTip.setVisibility(View.GONE);
            scanPayEntity.setPayableAmount(scanPayEntity.getOrderAmount());
        }
        tvShouldPayMoney.setText(String.format("%s%s%s", getResources().getString(R.string.pableMoneyName), flag, scanPayEntity.getPayableAmount()));

    }

    /**
     * 初始化会员
     */
    private void initMember() {
        // Paid members hide the membership upsell row; others get the first-month offer text and
        // tips.
        if (scanPayEntity.isPaidMember()) {
            commonPayMember.setVisibility(View.GONE);
        } else {
            commonPayMember.setVisibility(View.VISIBLE);
            commonPayMember.setDefault(getResources().getString(R.string.vipOpenFirstMonth), scanPayEntity.getOnlyAmountTips(), scanPayEntity.getConfirmOrderTips());
        }
    }

    /**
     * 初始化商品预览
     */
    private void initProductImgeAdapter() {
        productImgManager = new LinearLayoutManager(this);
        productImgManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvProductImg.setLayoutManager(productImgManager);
        // The adapter starts empty and is filled from the product list, so a rebuild after
        // refreshUi starts from fresh data.
        payProductImgAdapter = new PayProductImgAdapter(null);
        rvProductImg.setAdapter(payProductImgAdapter);
        payProductImgAdapter.addData(scanPayEntity.getProductList());

        //商品预览点击监听
        payProductImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppUtils.saveBtnID(PropertyUtils.CONFIRM_GOODSMORE_BTN);
                // Tapping any thumbnail opens the full product list with a count label, the same
                // dialog the product rows open.
                showDialot(getResources().getString(R.string.orderProductList), "共" + scanPayEntity.getProductCount() + "件", scanPayEntity.getProductList());
            }
        });
    }

    private void isShowContinueBuy() {
        // The buy-more tip appears only for nation 0 and only when the server sent a label.
        if (TextUtils.isEmpty(scanPayEntity.getBugMoreLabel())||nationId != 0) {
            tvPayTip.setVisibility(View.GONE);
        } else {
            tvPayTip.setVisibility(View.VISIBLE);
            tvPayTip.setText(scanPayEntity.getBugMoreLabel());
        }
    }

    /**
     * 初始化优惠券
     */
    private void initCouponShow() {
        // A null or empty coupon list gets the not-available text; otherwise the content is left
        // blank for initCoupon to fill.
        if (scanPayEntity.getCouponList() != null && scanPayEntity.getCouponList().size() > 0) {
            commonPayCoupon.setDefault(getResources().getString(R.string.promoCoupon), "", "");
        } else {
            commonPayCoupon.setDefault(getResources().getString(R.string.promoCoupon), "", getResources().getString(R.string.notAvailablePromo));
        }
    }

    /**
     * 商品折扣
     */
    private void initShowProductDiscount() {
        // Empty discount becomes "0" so the parseDouble below and later subtraction do not fail.
        scanPayEntity.setProductDiscount(TextUtils.isEmpty(scanPayEntity.getProductDiscount())?"0":DoubleUtils.sub(scanPayEntity.getProductDiscount(),"0"));
        // The row hides when the discount is zero or negative or no discounted products exist; the
        // list is dereferenced here, so a null list would throw.
        if (TextUtils.isEmpty(scanPayEntity.getProductDiscount()) || Double.parseDouble(scanPayEntity.getProductDiscount()) <= 0.0|| scanPayEntity.getDiscountProductList().size() <= 0) {
            commonPayProductDiscount.setVisibility(View.GONE);
        } else {
            commonPayProductDiscount.setVisibility(View.VISIBLE);
            commonPayProductDiscount.setDefault(getResources().getString(R.string.productDiscount),
                    getResources().getString(R.string.confirmOrderDiscountProductNumber, scanPayEntity.getProDiscountTypeNum()), "-" + flag + DoubleUtils.sub(scanPayEntity.getProductDiscount(),"0"));
        }

    }

    /**
     * 满减
     */
    private void initShowFullDiscount() {
        // Normalises the full-reduction amount the same way as the product discount.
        scanPayEntity.setFullSubAmount(TextUtils.isEmpty(scanPayEntity.getFullSubAmount()) ? "0":DoubleUtils.sub(scanPayEntity.getFullSubAmount(),"0"));
        // Both "0" and "0.00" count as no reduction; the value is then pinned to "0.00" so later
        // sums always get a number.
        if (TextUtils.isEmpty(scanPayEntity.getFullSubAmount()) || "0".equals(scanPayEntity.getFullSubAmount())|| "0.00".equals(scanPayEntity.getFullSubAmount()) ) {
            commonPayProductFullCut.setVisibility(View.GONE);
            scanPayEntity.setFullSubAmount("0.00");
        } else {
            commonPayProductFullCut.setVisibility(View.VISIBLE);
            commonPayProductFullCut.setDefault(getResources().getString(R.string.confirmOrderFullDiscount), "", "-" + flag + DoubleUtils.sub(scanPayEntity.getFullSubAmount(),"0"));
            commonPayProductFullCut.hidArrow();
        }

    }

    /**
     * 积分
     */
    private void initBingoCoins() {
        // Shows total usable points and their cash value; the cash prefix here is fixed to "¥"
        // rather than flag.
        commonpayBingoCoin.setDefault(getResources().getString(R.string.bingo_coin), getResources().getString(R.string.confirmOrderBingoCoin, scanPayEntity.getTotalUsablePoints(), "¥" + scanPayEntity.getUsePointsAmount()));
    }

    /**
     * 初始化优惠券
     */
    private void initCoupon() {
        // A null coupon list is treated the same as an empty one.
        if (scanPayEntity.getCouponList() != null && scanPayEntity.getCouponList().size() > 0) {
            // Amount left before coupons: prime minus product discount, full reduction and current
            // points amount. Example: 30 - 5 - 0 - 2 = 23.
            String remainAmount = DoubleUtils.subs(scanPayEntity.getPrimeOrderAmount(), scanPayEntity.getProductDiscount(),
                    scanPayEntity.getFullSubAmount(), scanPayEntity.getUsePointsAmount());
            // Preselects the first coupon that is available in this order, fits within
            // remainAmount and comes with a positive server coupon discount, then stops. With
            // remainAmount 23, a 10-off coupon qualifies; a 25-off coupon does not.
            for (int i = 0; i < scanPayEntity.getCouponList().size(); i++) {
                if (scanPayEntity.getCouponList().get(i).getAvailableInOrder() == 1) {
                    String useOrderAmount = scanPayEntity.getCouponList().get(i).getUseOrderAmount();
                    if (Double.parseDouble(useOrderAmount) >= 0) {
                        if (Double.parseDouble(DoubleUtils.sub(remainAmount, scanPayEntity.getCouponList().get(i).getAmount())) >= 0 && Double.parseDouble(scanPayEntity.getCouponDiscount()) > 0.00) {
                            checkPosition = i;
                            commonPayCoupon.setContent(String.format("%s%s", "-" + flag, scanPayEntity.getCouponList().get(i).getAmount()));
                            couponIdList.add(scanPayEntity.getCouponList().get(i).getCustomerCouponId());
                            isCanUserCoupon = true;
                            scanPayEntity.getCouponList().get(i).setCheck(true);
                            break;
                        }
                    }
                    // Reached only for coupons not preselected; those with a zero threshold are
                    // counted as usable activity coupons.
                    if (Double.parseDouble(useOrderAmount) == 0) {
                        salesCoupon += 1;
                    }
                }
            }

            // Three outcomes: nothing usable and no shortfall note; only zero-threshold coupons
            // counted; or a shortfall amount from the server. Each returns early, so the points
            // fields below update only when a coupon was preselected without a shortfall note, or
            // when there are no coupons.
            if (!isCanUserCoupon && salesCoupon == 0 && TextUtils.isEmpty(scanPayEntity.getLackMoney())) {
                commonPayCoupon.setContent(getResources().getString(R.string.notAvailablePromo));
                return;
            } else if (!isCanUserCoupon && salesCoupon > 0) {//没有可使用的，但是有未达到使用条件的活动券
                isOnlyLapseStamps = true;
                commonPayCoupon.setContent(getResources().getString(R.string.canUserCoupon, salesCoupon));
                return;
            } else if (!TextUtils.isEmpty(scanPayEntity.getLackMoney())) {
                commonPayCoupon.setContent(getResources().getString(R.string.canUserCouponmoney, String.format("%s%s", "-" + flag, scanPayEntity.getLackMoney())));
                return;
            }
        } else { //一张都没有
            commonPayCoupon.setContent(getResources().getString(R.string.notAvailablePromo));
        }
        useAblePoints = scanPayEntity.getUsePointsCount();
        useAbleAmount = scanPayEntity.getUsePointsAmount();
    }

    /**
     * Applies the result of the coupon picker. A null bean or either index at -1 clears the
     * selection and zeroes the coupon discount; otherwise the previous coupon is unchecked, the
     * new id replaces the list and its amount becomes the discount.
     */
    public void getCouponInfo(CouponListEntity.ListBean infoBean, final int position, int selCouponIndex) {
        if (infoBean == null || position == -1 || selCouponIndex == -1) {
            if (checkPosition != -1) {
                scanPayEntity.getCouponList().get(checkPosition).setCheck(false);
            }
            couponIdList.clear();
            checkPosition = -1;
            scanPayEntity.setCouponDiscount("0");
        } else {
            if (checkPosition != -1) {
                scanPayEntity.getCouponList().get(checkPosition).setCheck(false);
            }
            checkPosition = position;
            couponIdList.clear();
            couponIdList.add(infoBean.getCustomerCouponId());
            scanPayEntity.setCouponDiscount(infoBean.getAmount());
            scanPayEntity.getCouponList().get(checkPosition).setCheck(true);
        }
        // Every path recalculates points, payable amount and labels so the screen matches the new
        // coupon state.
        countAfterAmount(selCouponIndex, position);

    }

    /**
     * 重新订单优惠券信息
     */
    private void countAfterAmount(int selCouponIndex, int position) {//selCouponIndex,弹窗选中的位置
        String primeOrderAmount = scanPayEntity.getPrimeOrderAmount();//原金额
        String productDiscount = scanPayEntity.getProductDiscount();//商品折扣
        String fullSubAmount = scanPayEntity.getFullSubAmount();//满减金额
        // Amount the coupon can cut from: prime minus product discount and full reduction.
        String remainAmount = DoubleUtils.subs(primeOrderAmount, productDiscount, fullSubAmount);
        // A coupon larger than what is left is clamped to it. Example: 8 left with a 10-off coupon
        // gives a coupon discount of 8 and payable 0; the points figures then keep their previous
        // values.
        if (Double.parseDouble(DoubleUtils.sub(remainAmount, scanPayEntity.getCouponDiscount())) < 0) {//价格小于0，优惠券按照剩余价格计算
            scanPayEntity.setCouponDiscount(remainAmount);
        } else if (scanPayEntity.getTotalUsablePoints() > 0 && !BingoApplication.isM()) {//使用积分
            // Points needed to cover the rest, as (remainder after coupon) / pointRate. With rate
            // 0.01 and 3 remaining, v is 300.
            double v = DoubleUtils.divideO(DoubleUtils.subs(scanPayEntity.getPrimeOrderAmount(), scanPayEntity.getProductDiscount(), scanPayEntity.getFullSubAmount(), scanPayEntity.getCouponDiscount()), scanPayEntity.getPointRate());
            // If the user's points cannot exceed what is needed, all are used: 200 points at 0.01
            // gives 2. Otherwise (500 points) only enough to reach zero is used: amount 3, count
            // 300.
            if (v >= scanPayEntity.getTotalUsablePoints()) {//使用全部积分
                scanPayEntity.setUsePointsCount(scanPayEntity.getTotalUsablePoints());
                scanPayEntity.setUsePointsAmount(DoubleUtils.mulStr(scanPayEntity.getUsePointsCount() + "", scanPayEntity.getPointRate() + ""));
            } else {//按抵用部分使用
                scanPayEntity.setUsePointsAmount(DoubleUtils.subs(primeOrderAmount, productDiscount, fullSubAmount, scanPayEntity.getCouponDiscount()));
                scanPayEntity.setUsePointsCount(DoubleUtils.divideO(scanPayEntity.getUsePointsAmount(), scanPayEntity.getPointRate()));
            }
        }
        // Payable excludes points because the switch is reset just below; points are subtracted
        // only when switchListener turns them on.
        scanPayEntity.setPayableAmount(DoubleUtils.subs(primeOrderAmount, productDiscount, fullSubAmount, scanPayEntity.getCouponDiscount(),"0"));

        // The coupon row shows the picked coupon's full amount, even if it was clamped above;
        // after clearing, it shows the zero-threshold count when only those exist, else the
        // do-not-use text.
        if (selCouponIndex != -1) {
            commonPayCoupon.setContent("- " + flag + scanPayEntity.getCouponList().get(position).getAmount());
        } else if (isOnlyLapseStamps) {
            commonPayCoupon.setContent(getResources().getString(R.string.canUserCoupon, salesCoupon));
        } else {
            commonPayCoupon.setContent(getResources().getString(R.string.dontChooseToUse));
        }
        commonpayBingoCoin.setFalse();
        updateAlreadyDisCount();
        updatePayableAmount();//更新应该支付金额
        updatePoints(true);
        getPoints();
    }

    /**
     * 已优惠
     */
    private void updateAlreadyDisCount() {
        String discountTotal = "";
        // Points count toward the total saved only while the switch is on. Example: 5 discount + 0
        // reduction + 10 coupon + 2 points = 17.
        if (commonpayBingoCoin.getSwitchStatus()) {
            discountTotal = DoubleUtils.addStrs(scanPayEntity.getProductDiscount(), scanPayEntity.getFullSubAmount(), scanPayEntity.getCouponDiscount(), scanPayEntity.getUsePointsAmount());
        } else {
            discountTotal = DoubleUtils.addStrs(scanPayEntity.getProductDiscount(), scanPayEntity.getFullSubAmount(), scanPayEntity.getCouponDiscount(),"0");
        }
        // The savings line hides when the sum is zero in either format and always for nations
        // other than 0.
        if (!"0".equals(discountTotal) && !"0.00".equals(discountTotal)&&nationId == 0) {
            tvAlreadyCoupon.setVisibility(View.VISIBLE);
            tvAlreadyCoupon.setText(String.format("%s%s%s%s", getResources().getString(R.string.alreadyPromos), ": ", flag, discountTotal));
        } else {
            tvAlreadyCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * 更新应该支付金额
     */
    private void updatePayableAmount() {
        tvShouldPayMoney.setText(String.format("%s%s%s", getResources().getString(R.string.pableMoneyName), " ", flag + scanPayEntity.getPayableAmount()));
    }

    /**
     * With isA true the switch is also reset. The points row text is refreshed only when some
     * points are both available and planned for use; otherwise it stays as it was.
     */
    private void updatePoints(boolean isA) {
        // In this mode the points row is never touched.
        if (BingoApplication.isM()) {
            return;
        }
        if (isA) {
            commonpayBingoCoin.setFalse();
        }

        if ((scanPayEntity.getTotalUsablePoints() > 0 && scanPayEntity.getUsePointsCount() == 0)) {

        } else if (scanPayEntity.getTotalUsablePoints() > 0 && scanPayEntity.getUsePointsCount() > 0) {
            commonpayBingoCoin.setDefault(getResources().getString(R.string.bingo_coin), getResources().getString(R.string.confirmOrderBingoCoin, scanPayEntity.getTotalUsablePoints(), "¥" + scanPayEntity.getUsePointsAmount()));
        }

    }

    /**
     * Callback from the points row. Turning on fails back to off when the user has no points or
     * the payable amount is already 0; otherwise the planned points amount is subtracted.
     */
    @Override
    public void switchListener(boolean isSwt) {
        if (isSwt) {
            if (scanPayEntity.getTotalUsablePoints() == 0) {
                showToast(getResources().getString(R.string.confirmOrderNoBingoCoin));
                commonpayBingoCoin.setFalse();
            } else if (Double.parseDouble(scanPayEntity.getPayableAmount()) == 0.00) {
                showToast(getResources().getString(R.string.confirmOrderAlreadyZero,flag+"0"));
                commonpayBingoCoin.setFalse();
            } else {
                scanPayEntity.setPayableAmount(DoubleUtils.subs(scanPayEntity.getPrimeOrderAmount(), scanPayEntity.getProductDiscount(), scanPayEntity.getFullSubAmount(), scanPayEntity.getCouponDiscount(), scanPayEntity.getUsePointsAmount()));
            }
        } else if (scanPayEntity.getUsePointsCount() != 0) {
            scanPayEntity.setPayableAmount(DoubleUtils.subs(scanPayEntity.getPrimeOrderAmount(), scanPayEntity.getProductDiscount(), scanPayEntity.getFullSubAmount(), scanPayEntity.getCouponDiscount(),"0"));
        }
        // Refreshes total, points row, savings line and reward points so they all follow the new
        // payable amount.
        updatePayableAmount();
        updatePoints(false);
        updateAlreadyDisCount();
        getPoints();
    }

    /**
     * Called by PayStyleView whenever the user picks a channel.
     */
    @Override
    public void payStyleBtn(int payType) {
        PAY_TYPE = payType;
    }

    @OnClick({R.id.btn_gotoPay, R.id.commonPay_coupon, R.id.commonPay_member, R.id.commonPay_productDiscount, R.id.ll_productList, R.id.rl_bingoCointTip, R.id.ll_productU})
    void click(View v) {
        switch (v.getId()) {
            case R.id.rl_bingoCointTip://积分规则
                // Opens the points rules page in the in-app web view.
                Intent intent = new Intent(ConfirmOrderActivity.this, WebPageActivity.class);
                intent.putExtra("Title", getResources().getString(R.string.pointsRegulation));
                intent.putExtra("Url", WebAppUrlConstants.getInstance().getCREDITS_RULES());
                startActivity(intent);
                break;
            case R.id.btn_gotoPay://立即支付
                AppUtils.saveBtnID(PropertyUtils.CONFIRM_PAYMENTBTN);
                // Maps the UI channel to the server pay code. Cases 4 to 6 keep the previous
                // payMethod, and any other value leaves payType from the last click.
                switch (PAY_TYPE) {
                    case 1:
                        payType = 1;
                        payMethod = getResources().getString(R.string.weChat);
                        // The WeChat app is required only when money is actually due; a zero
                        // payable amount goes ahead without it. The Alipay check below follows the
                        // same rule.
                        if (!WXUtils.getInstance().isWxInstalled(getApplicationContext()) && Double.parseDouble(scanPayEntity.getPayableAmount()) != 0.0) {
                            showToast(getResources().getString(R.string.noWeChatInstalled));
                            return;
                        }
                        break;
                    case 2:
                        payType = 2;
                        payMethod = getResources().getString(R.string.alipayName);
                        if (!AlipayUtils.getInstance().checkAliPayInstalled(getApplicationContext()) && Double.parseDouble(scanPayEntity.getPayableAmount()) != 0.0) {
                            showToast(getResources().getString(R.string.noAlipayInstalled));
                            return;
                        }
                        break;
                    case 3:
                        payType = 101;
                        payMethod = "BoostPay";
                        break;
                    case 4:
                        payType = 102;
                        break;
                    case 5:
                        payType = 103;
                        break;
                    case 6:
                        payType = 104;
                        break;
                }
                // Both branches start the same request.
                if (payType == 2) {
                    getPrePay();
                } else
                    getPrePay();
                break;
            case R.id.commonPay_coupon://优惠券
                AppUtils.saveBtnID(PropertyUtils.CONFIRM_COUPON);
                // The list is passed serialized to the picker; its returned position indexes this
                // same list in onActivityResult.
                if (scanPayEntity.getCouponList() != null && scanPayEntity.getCouponList().size() > 0) {
                    Intent intent1 = new Intent(ConfirmOrderActivity.this, SelectCouponActivity.class);
                    intent1.putExtra("couponListEntity",(Serializable)scanPayEntity.getCouponList());
                    startActivityForResult(intent1, REQUEST_COUPON_CODE);
                } else {
                    showToast(getResources().getString(R.string.noCoupon));
                }
                break;

            case R.id.commonPay_member://开通会员会查看订单
                AppUtils.saveBtnID(PropertyUtils.CONFIRM_VIP);
                // Listeners are detached while the member page is open and reattached by onResume
                // on return.
                AlipayUtils.getInstance().removePayListener();
                WXUtils.getInstance().removePayListener();
                startActivityForResult(new Intent(ConfirmOrderActivity.this, VipCenterActivity.class), REQUEST_VIP_CODE);
                break;
            case R.id.commonPay_productDiscount://商品折扣
                AppUtils.saveBtnID(PropertyUtils.CONFIRM_DISCOUNTS);
                // Opens the dialog only when discounted products exist.
                if (scanPayEntity.getDiscountProductList() != null && scanPayEntity.getDiscountProductList().size() > 0)
                    showDialot(getResources().getString(R.string.productDiscount), getResources().getString(R.string.confirmOrderDiscountProductNumber, scanPayEntity.getProDiscountTypeNum()), scanPayEntity.getDiscountProductList());
                break;
            case R.id.ll_productList://商品展示
            case R.id.ll_productU:
                AppUtils.saveBtnID(PropertyUtils.CONFIRM_GOODSMORE_BTN);
                // A single product already shows in full, so the dialog opens only for two or
                // more.
                if (scanPayEntity.getProductList().size() > 1)
                    showDialot(getResources().getString(R.string.orderProductList), getResources().getString(R.string.confirmOrderProductNumber, scanPayEntity.getProductCount()), scanPayEntity.getProductList());
                break;
        }
    }

    /**
     * 获取支付前信息
     */
    private void getPrePay() {
        // The progress dialog is dismissed by the view callbacks below that handle the reply.
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPUtils.getString(Constants.SP_KEY_TOKEN, ""));
        params.put("payType", payType);
        params.put("orderInfoId", scanPayEntity.getOrderInfoId());
        // Holds at most one id, the coupon chosen or preselected; empty means no coupon.
        params.put("couponIdList", couponIdList);
        // Points and their cash value are sent only when the switch is on, matching whether they
        // were subtracted from payAmount.
        params.put("usePoints", commonpayBingoCoin.getSwitchStatus() ? scanPayEntity.getUsePointsCount() : 0);
        params.put("usePointAmount", commonpayBingoCoin.getSwitchStatus() ? scanPayEntity.getUsePointsAmount() : "0");
        params.put("payAmount", scanPayEntity.getPayableAmount());
        presenter.getPrePayInfo(String.valueOf(payType), this, params);
    }

    /**
     * 显示支付商品的Dialog
     */
    private void showDialot(String title, String des, List<GoodsEntity> data) {
        if (productDetDialog == null) {
            productDetDialog = new ConfirmOrderProductDetDialog.Builder(this).setTitle(title).setDes(des).setProductList(data)
                    .setFlag(flag).setStyle(R.style.dialog).build();
        } else if (productDetDialog != null && !productDetDialog.isShowing()) {
            productDetDialog.setConfirmPayProductDet(title, des, data);
        }
        productDetDialog.show();
    }

    /**
     * 计算获得积分数
     */
    private void getPoints() {
        // Reward points are the integer part of the payable amount times pointsTimes. Example:
        // "12.80" with a multiplier of 2 gives 24. Below 1 the count is 0 and the row keeps its
        // current visibility.
        if (Double.parseDouble(scanPayEntity.getPayableAmount()) >= 1) {
            tvGetPoints.setVisibility(View.VISIBLE);
            getPoints = (int) (Integer.parseInt(scanPayEntity.getPayableAmount().split("\\.")[0]) * 1.0) * scanPayEntity.getPointsTimes();
            tvGetPoints.setText(getResources().getString(R.string.Rewardspoints, getPoints));
        } else {
            getPoints = 0;
            tvGetPoints.setText(getResources().getString(R.string.Rewardspoints, 0));
        }
    }

    /**
     * Reloaded order data replaces the old entity; coupon selection, counts and flags are reset so
     * initViewData rebuilds everything from the new values.
     */
    @Override
    public void refreshUi(ScanPayEntity _scanPayEntity) {
        dismissProgressDialog();
        scanPayEntity = null;
        scanPayEntity = _scanPayEntity;

        getPoints = 0;
        checkPosition = -1;
        couponIdList.clear();
        salesCoupon = 0;
        isCanUserCoupon = false;
        isOnlyLapseStamps = false;
        payProductImgAdapter = null;
        initViewData();
    }

    @Override
    public void confirmOrderDetailFail(String msg) {
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void gotoWxPay(WXPrePaymentEntitiy data) {
        dismissProgressDialog();
        if (data != null) {
            WXUtils.getInstance().wxPay(data, this);
        } else {
            payFail(getResources().getString(R.string.a500));
        }
    }

    @Override
    public void gotoAlipay(String outTradeNo) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(outTradeNo))
            AlipayUtils.getInstance().alipay(outTradeNo, this);
        else
            payFail(getResources().getString(R.string.a500));
    }

    @Override
    public void payFail(String msg) {
        dismissProgressDialog();
        showToast(msg);
        WXUtils.getInstance().removePayListener();
        AlipayUtils.getInstance().removePayListener();
        finish();
    }

    @Override
    public void gotoBoost(MalaBoostPayInfoVOEntity entity) {
        dismissProgressDialog();
        if(entity == null){
            payFail(getResources().getString(R.string.a500));
            return;
        }
        // Boost payment runs in its own app opened through the deep link; if no app can handle it,
        // the exception is caught, a toast is shown and the screen stays open.
        String deepUrl = entity.getDeepLinkUrl();
        if (!TextUtils.isEmpty(deepUrl)) {
            Uri uri = Uri.parse(deepUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ConfirmOrderActivity.this, getResources().getString(R.string.noBoostInstalled), Toast.LENGTH_SHORT).show();
            }
        } else {
            payFail(getResources().getString(R.string.a500));
        }
    }

    @Override
    public void gotoOtherPay(MalaOtherPayInfoVOEntity data) {
        dismissProgressDialog();
        // Code 102 (channel 4) gets the POS text; every other code here gets the generic text for
        // offline payment.
        String tip = payType == 102?getResources().getString(R.string.posPay):getResources().getString(R.string.otherPay);
        Intent intent = new Intent(ConfirmOrderActivity.this, PayTipActivity.class);
        intent.putExtra("textContent",tip);
        intent.putExtra("orderInfoId",scanPayEntity.getOrderInfoId());
        startActivity(intent);
        finish();
    }

    /**
     * Lets the presenter read the order id for its requests.
     */
    @Override
    public String getOrderInfoId() {
        return scanPayEntity.getOrderInfoId();
    }

    @Override
    public void gotoCancel() {
        dismissProgressDialog();
        Intent intent = new Intent(ConfirmOrderActivity.this, ObligationOrderActivity.class);
        intent.putExtra("orderInfoId", scanPayEntity.getOrderInfoId());
        startActivity(intent);
        WXUtils.getInstance().removePayListener();
        AlipayUtils.getInstance().removePayListener();
        finish();
    }

    /**
     * Passes the method label, reward points and paid amount to the success page; the points flag
     * is always true.
     */
    public void gotoPaySuccess() {
        Intent intent = new Intent(ConfirmOrderActivity.this, PaySuccessActivity.class);
        intent.putExtra("orderInfoId", scanPayEntity.getOrderInfoId());
        intent.putExtra("payMethod", payMethod);
        intent.putExtra("canGetPoint", true);
        intent.putExtra("getPoints", getPoints);
        intent.putExtra("payMoney", scanPayEntity.getPayableAmount());
        startActivity(intent);
        WXUtils.getInstance().removePayListener();
        AlipayUtils.getInstance().removePayListener();
        finish();
    }


    @Override
    public void getWxPayFail(String msg) {
        dismissProgressDialog();
        showToast(msg);
    }


    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void zeroPaySuccess(ZeroPayInfoVO data) {
        gotoPaySuccess();
    }

    @Override
    public String getPayAmount() {
        return scanPayEntity.getPayableAmount();
    }


    @Override
    public void productChanged(String msg) {
        // Reports stock or sales-limit problems; an empty message falls back to the default
        // exceeded-count text.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(ConfirmOrderActivity.this, R.layout.dialog_instruction, null);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvMsg = view.findViewById(R.id.tv_dialog_msg);
        TextView tvOk = view.findViewById(R.id.tv_dialog_ok);
        if (TextUtils.isEmpty(msg)) {
            tvTitle.setText(getResources().getString(R.string.productSalesNumber));
            tvMsg.setText(getResources().getString(R.string.exceeSalesCount));
        } else {
            tvTitle.setText(getResources().getString(R.string.productSalesNumber));
            tvMsg.setText(msg);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The view is set after show because AlertDialog installs its own layout when first shown,
        // which would replace an earlier setContentView.
        dialog.show();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogScale);//设置窗口弹出动画
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置对话框背景为透明
        window.setContentView(view);
    }

    @Override
    public void onWxPaySuccess() {
        gotoPaySuccess();
    }

    @Override
    public void onWxPayError() {
        dismissProgressDialog();
        gotoCancel();
    }

    @Override
    public void onWxPayCancel() {
        dismissProgressDialog();
        gotoCancel();
    }

    @Override
    public void onAlipaySuccess() {
        gotoPaySuccess();
    }

    @Override
    public void onAlipayError() {
        dismissProgressDialog();
        gotoCancel();
    }

    /**
     * 处理会员中心与优惠券选择页的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_VIP_CODE:
                // Only result code 20 from the member page means membership changed, which can
                // alter prices, so the order detail is reloaded.
                if (resultCode == 20) {
                    refreshUI();
                }
                break;
            case REQUEST_COUPON_CODE://优惠券信息
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Position -1 means the user cleared the coupon; the bean stays null and
                    // getCouponInfo resets the discount.
                    int selCouponPosition = data.getIntExtra("selCouponPosition", -1);
                    CouponListEntity.ListBean infoBean = null;
                    if (selCouponPosition != -1) {
                        infoBean = scanPayEntity.getCouponList().get(selCouponPosition);
                    }
                    getCouponInfo(infoBean, selCouponPosition, data.getIntExtra("selCouponIndex", -1));
                }
                break;
        }
    }
    private void refreshUI() {
        // Asks the presenter to reload the order detail for this order.
        presenter.getConfirmOrderDetail(this);
    }


    private void requestPermission(Activity activity){
        // On API 23 and above, phone-state permission is requested if missing, otherwise the
        // pre-pay request starts at once; below 23 this does nothing.
        if(Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE},
                        300);
            }else {
                getPrePay();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 300 starts the pre-pay request whether or not the permission was granted.
        if(requestCode == 300){
            getPrePay();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirmorder;
    }

    @Override
    public void gotoLogin() {

    }

    @Override
    public void gotoIpay88(IPay88Entity entity) {

    }
}
