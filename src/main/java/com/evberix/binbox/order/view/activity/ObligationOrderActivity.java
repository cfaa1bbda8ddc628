/*
 * Shows one unpaid order, lets the user pay it through WeChat Pay, Alipay or Boost, or cancel it,
 * and cancels it on its own when a countdown from the scan time runs out. initData asks the
 * presenter for the order detail, and refreshUi fills the views and starts the countdown. A pay
 * tap sends a prepay request, and the presenter answers through gotoWxPay, gotoAlipay or
 * gotoBoost, which hand off to the payment SDK or app. The SDK result callbacks either open
 * PaySuccessActivity or show a message. orderDetailEntity, payTypes, payType and isCancel are
 * shared by these steps, and the click handlers and gotoPaySuccess need refreshUi to have stored
 * the entity first.
 */
package com.evberix.binbox.order.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.AsyncTaskUtils;
import com.quaviro.mvvmbase.utils.ConvertUtils;
import com.quaviro.mvvmbase.utils.DoubleUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.mvvmbase.widget.CommonProgressLoadingDialog;
import com.quaviro.widget.MediumTextView;
import com.quaviro.widget.OrderDetailOnePartView;
import com.quaviro.widget.OrderDetailThreePartView;
import com.quaviro.widget.OrderDetailTwoPartView;
import com.quaviro.widget.PayStyleView;
import com.evberix.binbox.R;
import com.evberix.binbox.alipay.AlipayUtils;
import com.evberix.binbox.alipay.IAlipayPayListener;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.PropertyUtils;
import com.evberix.binbox.data.entity.GoodsEntity;
import com.evberix.binbox.data.entity.IPay88Entity;
import com.evberix.binbox.data.entity.MalaBoostPayInfoVOEntity;
import com.evberix.binbox.data.entity.OrderInfoDetailEntity;
import com.evberix.binbox.data.entity.WXPrePaymentEntitiy;
import com.evberix.binbox.diaog.ConfirmOrderProductDetDialog;
import com.evberix.binbox.diaog.DialogLeftClickListener;
import com.evberix.binbox.diaog.TipNoTitleDialog;
import com.evberix.binbox.order.constract.ObligationOrderConstract;
import com.evberix.binbox.order.listener.IProductNumberClickListener;
import com.evberix.binbox.order.presenter.ObligationOrderPresenter;
import com.evberix.binbox.pay.listener.IPayStyleListener;
import com.evberix.binbox.pay.view.PaySuccessActivity;
import com.evberix.binbox.wxapi.IWXPayListener;
import com.evberix.binbox.wxapi.WXUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view and as the listener for the pay style selector, the cancel dialog's
 * left button, both payment SDK results and the product-count tap. The payment listeners are
 * removed on every path that finishes the activity and again in onDestroy.
 */
public class ObligationOrderActivity extends BaseActivity<ObligationOrderConstract.present> implements ObligationOrderConstract.view, IPayStyleListener, DialogLeftClickListener, IWXPayListener, IAlipayPayListener,IProductNumberClickListener {

    @BindView(R.id.btn_cancelOrder)
    MediumTextView btnCancelOrder;   //取消订单
    @BindView(R.id.btn_gotoPay)
    MediumTextView btnGotoPay;   //支付
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.orderDetail_status)
    OrderDetailOnePartView orderDetailStatus;
    @BindView(R.id.orderDetail_productInfo)
    OrderDetailTwoPartView orderDetailProductInfo;
    @BindView(R.id.view_orderMoney)
    OrderDetailThreePartView viewOrderMoney;
    @BindView(R.id.view_preferentialGoods)
    OrderDetailThreePartView viewPreferentialGoods;
    @BindView(R.id.view_fullSubAmount)
    OrderDetailThreePartView viewFullSubAmount;
    @BindView(R.id.view_bingoCoin)
    OrderDetailThreePartView viewBingoCoin;
    @BindView(R.id.view_coupon)
    OrderDetailThreePartView viewCoupon;
    @BindView(R.id.tv_boxCode)
    TextView tvBoxCode;
    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;
    @BindView(R.id.tv_orderCodeCopy)
    TextView tvOrderCodeCopy;
    @BindView(R.id.tv_orderCreateTime)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_payMethod)
    TextView tvPayMethod;
    @BindView(R.id.tv_orderSource)
    TextView tvOrderSource;
    @BindView(R.id.tv_orderFinishedTime)
    TextView tvOrderFinishedTime;
    @BindView(R.id.ll_productDetail)
    LinearLayout llProductDetail;
    @BindView(R.id.ll_payMethod)
    LinearLayout llPayMethod;
    @BindView(R.id.ll_orderDetail_bottom)
    LinearLayout llOrderDetailBottom;
    @BindView(R.id.bottom_shadow)
    View bottomShadow;
    @BindView(R.id.payMethodSelView)
    PayStyleView payMethodSelView;
    /**
     * Channel picked in PayStyleView, as the pay click reads it: 1 is WeChat, 2 is Alipay and 3 is
     * Boost. It starts at 2, and refreshUi sets it to 3 when nationId is 1.
     */
    public int payTypes = 2;
    @BindView(R.id.ll_orderInfoDetail)
    LinearLayout llOrderInfoDetail;
    @BindView(R.id.tv_needPay)
    MediumTextView tvNeedPay;
    @BindView(R.id.tv_lines)
    TextView tvLines;
    @BindView(R.id.tv_haveDiscount)
    TextView tvHaveDiscount;
    @BindView(R.id.tv_payBenefit)
    TextView tvPayBenefit;
    @BindView(R.id.tv_payRealMoney)
    TextView tvPayRealMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_orderPreferentialnformation)
    LinearLayout llOrderPreferentialnformation;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;

    private String orderInfoId;//订单id
    private OrderInfoDetailEntity orderDetailEntity;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Order source labels, indexed by the detail's scanChannel. initView picks the array by
     * langType.
     */
    String[] channl;
    private int nationId;
    /**
     * Currency sign taken from the dollarSign array by nationId. It prefixes every amount shown
     * and is passed to the product dialog.
     */
    private String flag;

    private int rlHeaderHeight;  //头部高度
    private int maxHeaderHeight; //头部最大高度
    private int scrollToTopDistance;  //nestedScrollView到头部的距离
    private int maxScrollDistance; //nestedSCrollView可以滚动的最大距离
    /**
     * Scan time in milliseconds, parsed from the detail. The countdown is measured from it.
     */
    private long scanTimeL;
    /**
     * Whole seconds elapsed since the scan, computed once in refreshUi.
     */
    private int second;
    /**
     * Timeout in seconds that the elapsed time is compared against.
     */
    private int overdueTime;
    /**
     * Payable amount copied from the detail and sent as payAmount in the prepay request.
     */
    private String payAmount;

    /**
     * Message code for countdown ticks. The handler ignores messages with any other code.
     */
    private final int FLAG_TIMER = 0x101;
    private boolean isHidLine = true; //是否隐藏线
    /**
     * Each tick carries the remaining seconds in arg1. The handler shows them as mm:ss, then posts
     * the next tick with arg1 minus one a second later. A single chain therefore runs once
     * refreshUi posts the first tick, and reaching zero cancels the order.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == FLAG_TIMER) {
                //倒计时
                int times = msg.arg1;
                if (times > 0) {
                    // Example: arg1 125 gives minutes "2" and seconds "5", which are padded to
                    // "02" and "05" and shown as "02:05" followed by the autoCancellation text.
                    String minutes = (times / 60) + "";
                    String seconds = (times % 60) + "";

                    String minute = minutes.length() == 1 ? "0" + minutes : minutes;
                    String second = seconds.length() == 1 ? "0" + seconds : seconds;

                    orderDetailStatus.setOrderOnePart(String.format("%s%s%s%s", minute, ":", second, getResources().getString(R.string.autoCancellation)));
                    Message messageTimer = Message.obtain();
                    messageTimer.what = FLAG_TIMER;
                    messageTimer.arg1 = times - 1;
                    // onDestroy sets uiHandler to null, so this check stops the chain from posting
                    // another tick after the activity is destroyed.
                    if (uiHandler != null)
                        uiHandler.sendMessageDelayed(messageTimer, 1000);
                } else {
                    // Time is up, so the cancel request goes to the server, which also sets
                    // isCancel.
                    cancelOrder();
                }
            }
        }
    };
    /**
     * Set as soon as a cancel request is sent. From then on the pay button does nothing.
     */
    private boolean isCancel = false;
    /**
     * Channel code sent to the server: 1 for WeChat, 2 for Alipay, 101 for Boost.
     */
    private int payType;
    /**
     * Payment method label passed to PaySuccessActivity.
     */
    private String payMethod;
    /**
     * Status extra from the caller, forwarded to PaySuccessActivity as isOrder.
     */
    private int typeStatus;
    /**
     * Extra loading dialog, built on first use and then reused alongside the base class's dialog.
     */
    private CommonProgressLoadingDialog mLoading;
    private ConfirmOrderProductDetDialog productDetDialog;  //产品详情dialog
    @BindView(R.id.tv_customerService_phoneNumber)
    TextView tvCustomerServicePhoneNumber;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.ll_leaveOut_service)
    LinearLayout llLeaveOutService;
    @BindView(R.id.ll_leaveOut_descripte)
    LinearLayout llLeaveOutDescripte;
    @BindView(R.id.tv_leaveOut_describe)
    TextView tvLeaveOutDescribe;

    @Override
    public ObligationOrderConstract.present initPresenter() {
        return new ObligationOrderPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The status extra defaults to 0 and is also saved in SPUtils under "typeStatus".
        orderInfoId = getIntent().getStringExtra("orderInfoId");
        typeStatus = getIntent().getIntExtra("status", 0);
        SPUtils.saveInt("typeStatus", typeStatus);
    }

    @Override
    public void initData() {
        // The request needs the saved token, or an empty string if none is saved, and the order id
        // from the intent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getString(Constants.SP_KEY_TOKEN, ""));
        map.put("orderInfoId", orderInfoId);
        presenter.getOrderDetail(this, map);
    }

    @Override
    public void setBarLightStyle() {
        super.setBarLightStyle();
        setBarTextLightStyle();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides the keyboard 200 ms after every resume, on the main thread.
        AsyncTaskUtils.delayedRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                closeKeyboard();
            }
        }, 200);

    }

    /**
     * Hides the soft keyboard for the decor view's window. If the input service is null, nothing
     * happens.
     */
    private void closeKeyboard() {
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    @Override
    public void initView() {
        super.initView();
        // This loading dialog stays up until refreshUi or getOrderDetailFail dismisses it.
        showProgressDialog();
        payMethodSelView.setIPayStyleListener(this);
        // Registers this activity with WXUtils and AlipayUtils. getOrderDetailFail, cancelSuccess,
        // cancelFail, gotoPaySuccess and onDestroy remove these registrations.
        WXUtils.getInstance().setIwxPayListener(this);
        AlipayUtils.getInstance().setAlipayPayListener(this);
        // langType comes from BaseActivity. A value of 1 selects the channl array, and anything
        // else selects enChannl.
        if (langType == 1) {
            channl = getResources().getStringArray(R.array.channl);
        } else {
            channl = getResources().getStringArray(R.array.enChannl);
        }

        orderDetailProductInfo.setProductNumberClickListener(this);

    }


    /**
     * 监听nestedScrollView滚动
     */
    private void nestedScrollListener() {
        // Collapses the header as the content scrolls. It depends on the sizes that
        // getHeaderAndScrollHeight stores, so that method has to run first.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

                // While scrollY is within maxScrollDistance, the header shrinks by the distance
                // scrolled and grows back when scrolling up. Past that point it is pinned at the
                // scroll view's top margin plus y1.
                if (scrollY <= maxScrollDistance) {

                    LogUtils.e("rlHeaderHeight1: ");

                    // Example: a measured header of 200 and a top margin of 80 give a
                    // maxScrollDistance of 120. scrollY 50 then makes the header 150, and scrollY
                    // 130 pins it at 80 plus y1.
                    rlHeaderHeight = maxHeaderHeight - scrollY;
                } else {

                    LogUtils.e("rlHeaderHeight2: ");

                    rlHeaderHeight = scrollToTopDistance + (int) getResources().getDimension(R.dimen.y1);

                    LogUtils.e("rlHeaderHeight2: " + rlHeaderHeight);
                }

                // Keeps the header from growing past its measured height, for example when scrollY
                // is negative.
                if (rlHeaderHeight > maxHeaderHeight) {
                    LogUtils.e("rlHeaderHeight3: ");
                    rlHeaderHeight = maxHeaderHeight;
                }

                RelativeLayout.LayoutParams layoutParamsHead = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rlHeaderHeight);

                // The higher elevation applies only while the header is exactly at its pinned
                // height.
                if (rlHeaderHeight == scrollToTopDistance + (int) getResources().getDimension(R.dimen.y1)) {

                    rlHeader.setElevation(getResources().getDimension(R.dimen.y10));
                } else {

                    rlHeader.setElevation(getResources().getDimension(R.dimen.y5));
                }

                rlHeader.setLayoutParams(layoutParamsHead);

                // The title appears once the header is shorter than the top margin plus y8 plus a
                // quarter of the top margin. With a margin of 80 the threshold is 80 + y8 + 20.
                if (rlHeaderHeight < (scrollToTopDistance + (int) getResources().getDimension(R.dimen.y8) + scrollToTopDistance / 4)) {
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }

                LogUtils.e("rlHeaderHeight: " + rlHeaderHeight);
                LogUtils.e("netestedScrollHeightTop: " + (scrollToTopDistance + (int) getResources().getDimension(R.dimen.y5)));
            }
        });
    }

    /**
     * Measures the header with unspecified specs to get its natural height, which becomes the
     * maximum. It reads the scroll view's top margin as the pinned distance, and the difference
     * between the two is the scroll range over which the header shrinks.
     */
    private void getHeaderAndScrollHeight() {

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        rlHeader.measure(w, h);
        rlHeaderHeight = rlHeader.getMeasuredHeight();

        maxHeaderHeight = rlHeaderHeight;

        RelativeLayout.LayoutParams layoutParamsScroll = (RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams();
        // The cast assumes the scroll view sits in a RelativeLayout.
        scrollToTopDistance = layoutParamsScroll.topMargin;

        LogUtils.e("rlHeaderHeight: " + rlHeaderHeight + ";;;" + scrollToTopDistance);

        maxScrollDistance = rlHeaderHeight - scrollToTopDistance;

    }

    /**
     * Only stores the choice. Nothing is sent until the pay button is tapped.
     */
    @Override  //支付方式点击事件
    public void payStyleBtn(int payTypes) {

        this.payTypes = payTypes;
    }


    @OnClick({R.id.btn_cancelOrder, R.id.btn_gotoPay, R.id.iv_back, R.id.view_preferentialGoods})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_preferentialGoods://优惠商品
                // Opens the dialog only when the discount list is non-empty. It reads
                // orderDetailEntity, which refreshUi sets.
                if (orderDetailEntity.getDiscountProductList() != null && orderDetailEntity.getDiscountProductList().size() > 0)
                    showProductDialot(getResources().getString(R.string.productDiscount),
                            getResources().getString(R.string.confirmOrderDiscountProductNumber, orderDetailEntity.getProDiscountTypeNum()), orderDetailEntity.getDiscountProductList());
                break;

            case R.id.btn_cancelOrder://取消订单
                AppUtils.saveBtnID(PropertyUtils.ORDER_CANCELORDER);
                showCanceDialog();
                break;
            // The back arrow asks for the same confirmation as the cancel button, and so does
            // onBackPressed.
            case R.id.iv_back:
                showCanceDialog();
                break;

            case R.id.btn_gotoPay: //支付
                // Once a cancel request has been sent, pay taps are ignored.
                if (isCancel) return;

                // Maps the selector code to the server code and label. For Alipay and WeChat a
                // missing app stops the flow here, before the loading dialog is shown.
                if (payTypes == 2) {
                    payType = 2;
                    payMethod = getResources().getString(R.string.alipayName);
                    if (!AlipayUtils.getInstance().checkAliPayInstalled(getApplicationContext())) {
                        showToast(getResources().getString(R.string.noAlipayInstalled));
                        return;
                    }
                } else if (payTypes == 1) {
                    payType = 1;
                    payMethod = getResources().getString(R.string.weChat);
                    if (!WXUtils.getInstance().isWxInstalled(getApplicationContext())) {
                        showToast(getResources().getString(R.string.noWeChatInstalled));
                        return;
                    }
                } else if (payTypes == 3) {
                    payType = 101;
                    payMethod = "BoostPay";
                }

                // The loading dialog is dismissed by gotoWxPay, gotoAlipay, gotoBoost or payFail.
                showProgressDialog();

                if (payType == 2) {
                    getPrePay();
                } else {
                    getPrePay();
                }

                break;
        }
    }

    /**
     * 展示产品详情dialog
     */
    private void showProductDialot(String title, String des, List<GoodsEntity> productList) {

        if (productDetDialog == null) {
            productDetDialog = new ConfirmOrderProductDetDialog.Builder(ObligationOrderActivity.this)
                    .setTitle(title)
                    .setDes(des)
                    .setFlag(flag)
                    .setProductList(productList)
                    .setStyle(R.style.dialog)
                    .build();
        } else if (productDetDialog != null && !productDetDialog.isShowing()) {
            productDetDialog.setConfirmPayProductDet(title, des, productList);
        }
        productDetDialog.show();

    }


    /**
     * 取消订单提示
     */
    private void showCanceDialog() {

        // A new dialog is created on each call. Its left-button callback, cancelClick, cancels the
        // order.
        TipNoTitleDialog mCancelOrderSureBuilder = new TipNoTitleDialog();
        mCancelOrderSureBuilder.setTipContent(getResources().getString(R.string.cancelOrderSure));
        mCancelOrderSureBuilder.setmTvComfir(getResources().getString(R.string.thinkAgain));
        mCancelOrderSureBuilder.setmTvCancel(getResources().getString(R.string.toResolve));
        mCancelOrderSureBuilder.setDialogLeftClickListener(this);

        mCancelOrderSureBuilder.show(getSupportFragmentManager(),"obligationCancelOrderTip");
    }

    @Override
    public void refreshUi(OrderInfoDetailEntity orderDetailEntity) {
        dismissProgressDialog();

        nationId = orderDetailEntity.getNationId();

        // The country code picks which payment options PayStyleView shows. Code 1 also selects
        // channel 3, so a pay tap goes to Boost without the user choosing.
        if (nationId == 0) {// 中国
            payMethodSelView.showOrHidView(1, true);
            payMethod = getResources().getString(R.string.weChat);
        } else if (nationId == 1) {//马来西亚
            payMethodSelView.showOrHidView(4, true);
            payTypes = 3;
            payMethod = "Boost";
        }

        if (orderDetailEntity != null) {

            // Header measuring and the scroll listener are set up before the status checks, even
            // for orders that close right away.
            getHeaderAndScrollHeight();
            nestedScrollListener();

            // A paid order (2) or a cancelled one (4) shows a toast and closes with RESULT_OK. No
            // countdown is started.
            if (orderDetailEntity.getPayStatus() == 2) { //已支付
                showToast(getResources().getString(R.string.a16002));
                setResult(Activity.RESULT_OK);
                finish();
                return;
            } else if (orderDetailEntity.getPayStatus() == 4) {  //订单被取消
                showToast(getResources().getString(R.string.a16003));
                setResult(Activity.RESULT_OK);
                finish();
                return;
            }
            // nationId must be a valid index into the dollarSign array.
            flag = getResources().getStringArray(R.array.dollarSign)[nationId];
            // Stored here. The click handlers, getPrePay and gotoPaySuccess read it from this
            // field.
            this.orderDetailEntity = orderDetailEntity;
            //订单状态
            orderDetailStatus.setDetail(1, getResources().getString(R.string.orderDetailUnfinished), "", orderDetailEntity.getGetPointsCount() == 0 ? "" : getResources().getString(R.string.orderGetBingoCoin, orderDetailEntity.getGetPointsCount()));
            // The bingo coin line is shown only when nationId is 0.
            if (nationId != 0) {
                orderDetailStatus.hidBingoCoin();
            }

            //商品列表
            orderDetailProductInfo.setDefault(String.format("%s%s%s", "NO.", orderDetailEntity.getBoxCode(), getResources().getString(R.string.inBoxGoods)),
                    orderDetailEntity.getProductList(),
                    flag + DoubleUtils.sub(orderDetailEntity.getPrimeOrderAmount(), "0"),
                    flag,
                    getResources().getString(R.string.OrderSerialNumbers),
                    orderDetailEntity.getProductCount());

            //优惠商品
            if (orderDetailEntity.getDiscountProductList().size() > 0 && !TextUtils.isEmpty(orderDetailEntity.getProductDiscount()) && Double.parseDouble(orderDetailEntity.getProductDiscount()) != 0 && nationId == 0) {
                isHidLine = false;
                viewPreferentialGoods.setDefaul(getResources().getString(R.string.productDiscount),
                        String.format("%s%s", "-" + flag, DoubleUtils.sub(orderDetailEntity.getProductDiscount(), "0")), orderDetailEntity.getDiscountProductList() != null && orderDetailEntity.getDiscountProductList().size() > 0);
                viewPreferentialGoods.setProductDiscountNum(orderDetailEntity.getProDiscountTypeNum());
            } else {
                viewPreferentialGoods.setVisibility(View.GONE);
            }

            //满减优惠金额
            if (!TextUtils.isEmpty(orderDetailEntity.getFullSubAmount()) && Double.parseDouble(orderDetailEntity.getFullSubAmount()) != 0 && nationId == 0) {
                isHidLine = false;
                viewFullSubAmount.setDefaul(getResources().getString(R.string.fullPromos),
                        String.format("%s%s", "-" + flag, DoubleUtils.sub(orderDetailEntity.getFullSubAmount(), "0")), false);
            } else {
                viewFullSubAmount.setVisibility(View.GONE);
            }

            //优惠券优惠金额
            if (!TextUtils.isEmpty(orderDetailEntity.getCouponDiscount()) && Double.parseDouble(orderDetailEntity.getCouponDiscount()) != 0 && nationId == 0) {
                isHidLine = false;
                viewCoupon.setDefaul(getResources().getString(R.string.vip_expense_for_coupon),
                        String.format("%s%s", "-" + flag, orderDetailEntity.getCouponDiscount()), false);
            } else {
                viewCoupon.setVisibility(View.GONE);
            }

            //bingo币优惠金额
            if (!TextUtils.isEmpty(orderDetailEntity.getUsePointsAmount()) && Double.parseDouble(orderDetailEntity.getUsePointsAmount()) != 0 && nationId == 0) {
                isHidLine = false;
                viewBingoCoin.setDefaul(getResources().getString(R.string.bingoCoinsMoney),
                        String.format("%s%s", "-" + flag, orderDetailEntity.getUsePointsAmount()), false);
            } else {
                viewBingoCoin.setVisibility(View.GONE);
            }

            // The divider is hidden when no discount row was shown.
            if (isHidLine) tvLines.setVisibility(View.GONE);

            //实付
            tvNeedPay.setText(getResources().getString(R.string.pableMoneyName) + " " + flag + DoubleUtils.sub(orderDetailEntity.getPayableAmount(), "0"));

            //已优惠
            if (!DoubleUtils.sub(orderDetailEntity.getPrimeOrderAmount(), orderDetailEntity.getPayableAmount()).equals("0.00") && nationId == 0) {
                tvHaveDiscount.setText(String.format("%s%s%s", getResources().getString(R.string.alreadyPromos), ": " + flag, DoubleUtils.sub(orderDetailEntity.getPrimeOrderAmount(), orderDetailEntity.getPayableAmount())));
            } else {
                tvHaveDiscount.setVisibility(View.GONE);
            }

            //订单内容
            tvBoxCode.setText(String.format("%s%s%s", getResources().getString(R.string.BoxNumber), ": ", orderDetailEntity.getBoxCode()));
            tvOrderCode.setText(String.format("%s%s%s", getResources().getString(R.string.OrderSerialNumber), ": ", orderDetailEntity.getOrderCode()));
            tvOrderCreateTime.setText(String.format("%s%s%s", getResources().getString(R.string.orderTime), ": ", orderDetailEntity.getCreateTime()));
            // orderType 1 shows the missingOrder label. Any other type shows the channl label at
            // scanChannel.
            tvOrderSource.setText(String.format("%s%s%s", getResources().getString(R.string.orderChannl), ": ", orderDetailEntity.getOrderType() == 1 ? getResources().getString(R.string.missingOrder) : channl[orderDetailEntity.getScanChannel()]));

            // Fields that only apply to paid orders are hidden.
            viewOrderMoney.setVisibility(View.GONE);//隐藏
            tvOrderFinishedTime.setVisibility(View.GONE); //隐藏
            tvPayMethod.setVisibility(View.GONE);  //支付方式


            orderDetailStatus.setVisibility(View.VISIBLE);
            llProductDetail.setVisibility(View.VISIBLE);
            llPayMethod.setVisibility(View.VISIBLE);
            llOrderDetailBottom.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);


            scanTimeL = ConvertUtils.strTimeChangeLongTime(orderDetailEntity.getScanTime());

            //扫码后已过去的秒数
            second = (int) ((System.currentTimeMillis() - scanTimeL) / 1000);

            //超时时间固定为5分钟
            overdueTime = 0x12c;

            if (overdueTime == 0) {
                overdueTime = 0x12c;
            }

            payAmount = orderDetailEntity.getPayableAmount();      //支付金额

            // If overdueTime minus second is 200, ticking starts at 03:20. A negative remainder
            // only shows the cancelled toast. A remainder from 0 to 3 cancels at once.
            if (overdueTime - second > 3) {  //剩余时间足够，开始倒计时
                Message messageTimer = Message.obtain();
                messageTimer.what = FLAG_TIMER;
                messageTimer.arg1 = overdueTime - second;
                uiHandler.sendMessage(messageTimer);

            } else if ((overdueTime - second) < 0) { //已超时，提示订单已取消
                showToast(getResources().getString(R.string.a16003));
            } else {//剩余时间不足，取消订单
                cancelOrder();
            }
        }

    }


    /**
     * Sets isCancel before sending. The result arrives in cancelSuccess or cancelFail, and both
     * finish the activity.
     */
    private void cancelOrder() {
        showProgressDialog();

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getString(Constants.SP_KEY_TOKEN, ""));
        map.put("orderInfoId", orderInfoId);
        isCancel = true;
        presenter.cancelOrder(this, map);
    }

    /**
     * Builds the prepay request from the token, payType, order id, payAmount and the detail's
     * order code, with the coupon and points keys sent as null. It needs orderDetailEntity to be
     * set.
     */
    private void getPrePay() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", SPUtils.getString(Constants.SP_KEY_TOKEN, ""));
        map.put("payType", payType);
        map.put("orderInfoId", orderInfoId);
        map.put("couponIdList", null);
        map.put("usePoints", null);
        map.put("usePointAmount", null);
        map.put("payAmount", payAmount);
        map.put("orderCode", orderDetailEntity.getOrderCode());


        // The presenter also gets the channel code as a string next to the map.
        presenter.getPrePay("" + payType, this, map);
    }

    /**
     * Unregisters from both payment helpers and closes with RESULT_OK.
     */
    @Override
    public void getOrderDetailFail(String message) {
        dismissProgressDialog();
        showToast(message);
        WXUtils.getInstance().removePayListener();
        AlipayUtils.getInstance().removePayListener();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void gotoWxPay(WXPrePaymentEntitiy wxPrePaymentEntitiy) {
        dismissProgressDialog();
        if (wxPrePaymentEntitiy == null) {
            payFail(getResources().getString(R.string.a500));
            return;
        }

        WXUtils.getInstance().wxPay(wxPrePaymentEntitiy, this);
    }

    @Override
    public void gotoAlipay(String aliPayData) {
        dismissProgressDialog();
        if (TextUtils.isEmpty(aliPayData)) {
            payFail(getResources().getString(R.string.a500));
            return;
        }

        AlipayUtils.getInstance().alipay(aliPayData, this);
    }

    @Override
    public void payFail(String message) {
        dismissProgressDialog();
        showToast(message);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void gotoIpay88(IPay88Entity ipay88Entity) {

    }

    @Override
    public void gotoBoost(MalaBoostPayInfoVOEntity malaBoostPayInfoVOEntity) {
        dismissProgressDialog();
        if (malaBoostPayInfoVOEntity == null) {
            payFail(getResources().getString(R.string.a500));
            return;
        }

        if (TextUtils.isEmpty(malaBoostPayInfoVOEntity.getDeepLinkUrl())) {
            payFail(getResources().getString(R.string.a500));
            return;
        }

        Uri boostPayUrl = Uri.parse(malaBoostPayInfoVOEntity.getDeepLinkUrl());
        Intent boostIntent = new Intent(Intent.ACTION_VIEW, boostPayUrl);
        //在新的任务栈中打开
        boostIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(boostIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.noBoostInstalled), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void cancelSuccess() {
        dismissProgressDialog();
        setResult(Activity.RESULT_OK);
        WXUtils.getInstance().removePayListener();
        AlipayUtils.getInstance().removePayListener();
        finish();
    }

    @Override
    public void cancelFail(String message) {
        dismissProgressDialog();
        showToast(message);
        setResult(Activity.RESULT_OK);
        WXUtils.getInstance().removePayListener();
        AlipayUtils.getInstance().removePayListener();
        finish();
    }

    @Override
    public void getWxPayFail(String message) {
        dismissProgressDialog();
        showToast(message);
    }

    /**
     * 微信支付成功
     */
    @Override
    public void onWxPaySuccess() {
        // WeChat and Alipay success both lead to the same success screen.
        gotoPaySuccess();
    }

    /**
     * 微信支付失败
     */
    @Override
    public void onWxPayError() {
        dismissProgressDialog();
        showToast(getResources().getString(R.string.vip_pay_fail));
    }

    /**
     * 微信支付取消
     */
    @Override
    public void onWxPayCancel() {
        dismissProgressDialog();
        showToast(getResources().getString(R.string.cancelledPayment));
    }

    @Override
    public void onAlipaySuccess() {
        gotoPaySuccess();
    }

    @Override
    public void onAlipayError() {
        dismissProgressDialog();
        showToast(getResources().getString(R.string.cancelledPayment));
    }

    /**
     * Passes the order id, method label, payable amount, points and typeStatus to
     * PaySuccessActivity, then unregisters and finishes.
     */
    private void gotoPaySuccess() {
        Intent intent = new Intent(ObligationOrderActivity.this, PaySuccessActivity.class);
        intent.putExtra("orderInfoId", orderDetailEntity.getOrderInfoId());
        intent.putExtra("canGetPoint", true);
        intent.putExtra("payMethod", payMethod);
        intent.putExtra("payMoney", orderDetailEntity.getPayableAmount());
        intent.putExtra("getPoints", orderDetailEntity.getGetPointsCount());
        intent.putExtra("isOrder", typeStatus);
        startActivity(intent);

        //销毁
        WXUtils.getInstance().removePayListener();
        AlipayUtils.getInstance().removePayListener();
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the field set to null, the tick handler does not post the next tick.
        if (uiHandler != null) uiHandler = null;
        dismissProgressDialog();

        AlipayUtils.getInstance().removePayListener();
        WXUtils.getInstance().removePayListener();
    }

    @Override   //取消订单
    public void cancelClick() {
        cancelOrder();
    }

    @Override
    public void onBackPressed() {
        showCanceDialog();
    }

    @Override
    protected void dismissProgressDialog() {
        super.dismissProgressDialog();
        if (mLoading != null) mLoading.dismiss();
    }

    @Override
    protected void showProgressDialog() {
        super.showProgressDialog();
        if (mLoading == null) {
            mLoading = new CommonProgressLoadingDialog.Builder(this).build();
            mLoading.show();
        } else {
            mLoading.show();
        }
    }

    /**
     * 产品列表点击事件
     */
    @Override
    public void productNumberClick() {
        // The dialog opens only for more than one product. productCount is a string and is parsed
        // as an int for the description.
        if (orderDetailEntity.getProductList() != null && orderDetailEntity.getProductList().size() > 1) {
            showProductDialot(getResources().getString(R.string.orderProductList),
                    getResources().getString(R.string.confirmOrderProductNumber, Integer.parseInt(orderDetailEntity.getProductCount()))
                    , orderDetailEntity.getProductList());
        }
    }

    /**
     * 请求读取手机状态权限
     */
    private void requestPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= 23) {
            // 未授予权限时先请求权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        context,
                        new String[]{
                                Manifest.permission.READ_PHONE_STATE

                        },
                        0x12c
                );
                return;
            }
            getPrePay();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 0x12c triggers the prepay request whatever grantResults contain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0x12c) {
            getPrePay();
        }
    }
}
