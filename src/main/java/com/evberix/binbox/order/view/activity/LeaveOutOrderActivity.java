/*
 * Shows the detail of a withdrawn order record and lets the user pay for it. initEnv reads the
 * record id, order id and status from the launching Intent. initView shows a loading dialog and
 * registers this activity as listener on the WeChat and Alipay singletons, the pay-style picker
 * and the product-count view. initData then asks the presenter for the detail, which answers
 * through refreshUi or getRecoverDetailFail. refreshUi sets up the collapsing header, picks
 * payment options by nationId, fills the shared order-detail layout, and closes the screen if the
 * record is already settled. The pay button turns payType into a method code for getPrePay; the
 * presenter answers through gotoWxPay, gotoAlipay, gotoBoost, notPaystatus or payFail, and SDK
 * success callbacks end in gotoPaySuccess.
 */
package com.evberix.binbox.order.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.bingoUtils.CallPhoneUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.AsyncTaskUtils;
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
import com.evberix.binbox.data.entity.GoodsEntity;
import com.evberix.binbox.data.entity.IPay88Entity;
import com.evberix.binbox.data.entity.MalaBoostPayInfoVOEntity;
import com.evberix.binbox.data.entity.RecoverDetailEntity;
import com.evberix.binbox.data.entity.WXPrePaymentEntitiy;
import com.evberix.binbox.diaog.ConfirmOrderProductDetDialog;
import com.evberix.binbox.order.constract.LeaveOutOrderConstract;
import com.evberix.binbox.order.listener.IProductNumberClickListener;
import com.evberix.binbox.order.presenter.LeaveOutOrderPresenter;
import com.evberix.binbox.pay.listener.IPayStyleListener;
import com.evberix.binbox.pay.view.PaySuccessActivity;
import com.evberix.binbox.wxapi.IWXPayListener;
import com.evberix.binbox.wxapi.WXUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Filename LeaveOutOrderActivity
 * @Description 撤回订单详情
 */
public class LeaveOutOrderActivity extends BaseActivity<LeaveOutOrderConstract.present> implements
        LeaveOutOrderConstract.view, IPayStyleListener, IWXPayListener, IAlipayPayListener, IProductNumberClickListener {
    /**
     * Both ids come from the launching Intent and go into the detail request; orderInfoId is also
     * forwarded to OrderPaidActivity when the server reports the order as paid.
     */
    private String recoverRecordId; //撤回记录ID
    private String orderInfoId;     //订单ID
    /**
     * Selected payment channel: 1 WeChat, 2 Alipay, 3 Boost. It starts at 2, is changed by
     * payStyleBtn, and is forced to 3 when refreshUi sees nationId 1.
     */
    public int payType=2;
    /**
     * Last detail passed to refreshUi. getPrePay, gotoPaySuccess and productNumberClick read it
     * without a null check, so they rely on refreshUi having stored a non-null entity first.
     */
    private RecoverDetailEntity recoverDetailEntity;
    /**
     * Method code sent as "payType" in the prepayment request and handed to the presenter. onClick
     * sets it to "1", "2" or "101" just before the request.
     */
    private String payMethod;
    boolean isM=false;
    /**
     * Human-readable channel name, forwarded to PaySuccessActivity as "payMethod".
     */
    private String payMethods ="微信";
    /**
     * Currency sign picked from the dollarSign array by nationId. It prefixes every amount and is
     * passed to the product dialog.
     */
    private String flag;
    /**
     * Built on the first showProgressDialog call and reused afterwards.
     */
    private CommonProgressLoadingDialog mLoading;
    /**
     * refreshUi branches on this. When true, a withdrawn record closes the screen at once. When
     * false, a withdrawn or paid record closes it after 500 ms.
     */
    private boolean isPull;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built once in showProductDialot and reused, so later opens only replace its contents.
     */
    private ConfirmOrderProductDetDialog productDetDialog;
    /**
     * Region code from the detail: 0 selects the WeChat option and first service number, 1 selects
     * Boost and the second. It also indexes the currency-sign array.
     */
    private int nationId; //国家ID
    /**
     * Status extra from the Intent, 0 when absent. It is persisted under "typeStatus" and later
     * sent to PaySuccessActivity as "isOrder".
     */
    private int typeStatus;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.orderDetail_status)
    OrderDetailOnePartView orderDetailStatus;
    @BindView(R.id.orderDetail_productInfo)
    OrderDetailTwoPartView orderDetailProductInfo;
    @BindView(R.id.payMethodSelView)
    PayStyleView payMethodSelView;
    @BindView(R.id.btn_cancelOrder)
    MediumTextView btnCancelOrder;
    @BindView(R.id.btn_gotoPay)
    MediumTextView btnGotoPay;
    @BindView(R.id.view_preferentialGoods)
    OrderDetailThreePartView viewPreferentialGoods;
    @BindView(R.id.view_coupon)
    OrderDetailThreePartView viewCoupon;
    @BindView(R.id.view_fullSubAmount)
    OrderDetailThreePartView viewFullSubAmount;
    @BindView(R.id.tv_lines)
    TextView tvLines;
    @BindView(R.id.view_bingoCoin)
    OrderDetailThreePartView viewBingoCoin;
    @BindView(R.id.view_orderMoney)
    OrderDetailThreePartView viewOrderMoney;
    @BindView(R.id.tv_payBenefit)
    TextView tvPayBenefit;
    @BindView(R.id.tv_payRealMoney)
    TextView tvPayRealMoney;
    @BindView(R.id.tv_needPay)
    TextView tvNeedPay;
    @BindView(R.id.tv_haveDiscount)
    TextView tvHaveDiscount;
    @BindView(R.id.bottom_shadow)
    View bottomShadow;
    @BindView(R.id.ll_productDetail)
    LinearLayout llProductDetail;
    @BindView(R.id.ll_payMethod)
    LinearLayout llPayMethod;
    @BindView(R.id.ll_orderDetail_bottom)
    LinearLayout llOrderDetailBottom;
    @BindView(R.id.tv_customerService_phoneNumber)
    TextView tvCustomerServicePhoneNumber;
    @BindView(R.id.tv_leaveOut_describe)
    TextView tvLeaveOutDescribe;
    @BindView(R.id.tv_boxCode)
    TextView tvBoxCode;
    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;
    @BindView(R.id.tv_orderSource)
    TextView tvOrderSource;
    @BindView(R.id.tv_payMethod)
    TextView tvPayMethod;
    @BindView(R.id.tv_orderCreateTime)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_orderFinishedTime)
    TextView tvOrderFinishedTime;
    @BindView(R.id.tv_orderCodeCopy)
    TextView tvOrderCodeCopy;
    @BindView(R.id.tv_orderInfo)
    MediumTextView tvOrderInfo;
    @BindView(R.id.ll_orderInfoDetail)
    LinearLayout llOrderInfoDetail;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.ll_orderPreferentialnformation)
    LinearLayout llOrderPreferentialnformation;
    @BindView(R.id.ll_leaveOut_service)
    LinearLayout llLeaveOutService;
    @BindView(R.id.ll_leaveOut_descripte)
    LinearLayout llLeaveOutDescripte;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Header geometry filled by getHeaderAndScrollHeight and read on every scroll event. Heights
     * are in pixels; scrollToTopDistance is the scroll view's top margin.
     */
    private int scrollToTopDistance;
    private int maxHeaderHeight; //头部的最大高度
    private int rlHeaderHeight;
    private int maxScrollDistance;


    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        // The layout is shared with other order-detail screens, which is why refreshUi hides the
        // coupon, points and discount sections it does not use.
        return R.layout.activity_common_order_detail;
    }

    @Override
    public LeaveOutOrderConstract.present initPresenter() {
        return new LeaveOutOrderPresenter(this);
    }

    @Override
    public void initEnv() {
        super.initEnv();
        // A missing extra leaves these ids null, and they go into the request map as null.
        recoverRecordId = getIntent().getStringExtra("recoverRecordId");
        orderInfoId = getIntent().getStringExtra("orderInfoId");
        typeStatus = getIntent().getIntExtra("status",0);
        // Persisted so code outside this activity can read the status after it has been passed in.
        SPUtils.saveInt("typeStatus",typeStatus);
    }

    @Override
    public void setBarLightStyle() {
        super.setBarLightStyle();
        setBarTextLightStyle();
    }

    @Override
    public void initView() {
        super.initView();
        // Stays visible until the presenter answers through refreshUi, getRecoverDetailFail or one
        // of the payment callbacks.
        showProgressDialog();
        // The payment helpers are singletons holding a reference to this activity. Every exit path
        // removes it again, onDestroy included.
        WXUtils.getInstance().setIwxPayListener(this);
        AlipayUtils.getInstance().setAlipayPayListener(this);
        payMethodSelView.setIPayStyleListener(this);
        orderDetailProductInfo.setProductNumberClickListener(this);
    }

    @Override
    public void initData() {
        Map<String,Object> map = new HashMap<>();
        // The stored login token is sent; an empty string is used when none is saved.
        map.put("token", SPUtils.getString(Constants.SP_KEY_TOKEN,""));
        map.put("recoverRecordId",recoverRecordId);
        map.put("orderInfoId",orderInfoId);
        presenter.getleaveOutOrderDetail(this,map);
    }

    /**
     * Shrinks the header as the content scrolls. While scrollY is within maxScrollDistance the
     * header loses exactly the scrolled pixels. Beyond that it stays pinned at the scroll view's
     * top margin plus dimen y1.
     */
    private void nestedScrollListener() {
        //监听滚动
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // Example: header 300 px, top margin 100 px gives maxScrollDistance 200. A scrollY
                // of 50 makes the header 250 px; a scrollY of 250 pins it at 100 plus y1.
                if (scrollY <= (maxScrollDistance)) {
                    LogUtils.e("rlHeaderHeight1: ");

                    rlHeaderHeight = maxHeaderHeight - scrollY;
                } else {
                    LogUtils.e("rlHeaderHeight2: ");
                    rlHeaderHeight = scrollToTopDistance+(int)getResources().getDimension(R.dimen.y1);
                    LogUtils.e("rlHeaderHeight2: "+rlHeaderHeight);

                }
                //头部高度不超过最大高度
                if (rlHeaderHeight > maxHeaderHeight) {
                    LogUtils.e("rlHeaderHeight3: ");

                    rlHeaderHeight = maxHeaderHeight;
                }
                // A fresh full-width LayoutParams is built on every event, so any earlier header
                // params are replaced.
                RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, rlHeaderHeight);
                // Matching the pinned height exactly means the header is fully collapsed, so it
                // gets the larger y10 elevation. Partial states use y5.
                if(rlHeaderHeight==scrollToTopDistance+(int)getResources().getDimension(R.dimen.y1)){
                    rlHeader.setElevation(LeaveOutOrderActivity.this.getResources().getDimension(R.dimen.y10));

                }else {
                    rlHeader.setElevation(LeaveOutOrderActivity.this.getResources().getDimension(R.dimen.y5));

                }
                rlHeader.setLayoutParams(headerParams);

                // The title shows only once the header is below the top margin plus y8 plus a
                // quarter of the margin. With a 100 px margin that is under 125 + y8 pixels.
                if (rlHeaderHeight<(scrollToTopDistance+(int)getResources().getDimension(R.dimen.y8)+scrollToTopDistance/4)){
                    tvTitle.setVisibility(View.VISIBLE);
                }else{
                    tvTitle.setVisibility(View.GONE);
                }
                LogUtils.e("rlHeaderHeight: "+rlHeaderHeight);
                LogUtils.e("netestedScrollHeightTop: "+(scrollToTopDistance+(int)getResources().getDimension(R.dimen.y5)));
            }
        });
    }

    //获取头部高度的最大值和 nestedScrollView 的 topMargin（距离顶部高度）
    private void getHeaderAndScrollHeight() {
        // Measuring with UNSPECIFIED specs gives the header's natural height, whatever the
        // parent's size. That height becomes the expanded maximum.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rlHeader.measure(w, h);

        rlHeaderHeight = rlHeader.getMeasuredHeight();
        maxHeaderHeight=rlHeaderHeight;

        //获取 nestedScrollView 的 topMargin
        RelativeLayout.LayoutParams nestedParams = (RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams();

        // The scroll view's top margin is the height the header collapses to, less dimen y1.
        scrollToTopDistance = nestedParams.topMargin;
        LogUtils.e("rlHeaderHeight: "+rlHeaderHeight+";;;"+scrollToTopDistance);

        // Scroll distance over which the header shrinks pixel for pixel before it pins. It is zero
        // or negative when the margin is at least the header height.
        maxScrollDistance = rlHeaderHeight - scrollToTopDistance;


    }

    @Override
    public void payStyleBtn(int payType) {
        // Called by PayStyleView when the user picks a channel; it only records the choice until
        // the pay button is pressed.
        this.payType = payType;
    }
    @OnClick({R.id.btn_gotoPay,R.id.iv_back,R.id.ll_leaveOut_service,R.id.ll_leaveOut_descripte,
            R.id.tv_orderCodeCopy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_gotoPay:
                // Each branch sets the request code and display name. Missing WeChat or Alipay
                // apps show a toast and return before any request is made.
                if (payType==2){
                    payMethod = "2";
                    payMethods = getResources().getString(R.string.alipayName);
                    if (!AlipayUtils.getInstance().checkAliPayInstalled(this.getApplicationContext())) {
                        showToast(getResources().getString(R.string.noAlipayInstalled));
                        return;
                    }
                }else if (payType==1){
                    payMethod = "1";
                    payMethods = getResources().getString(R.string.weChat);
                    if (!WXUtils.getInstance().isWxInstalled(this.getApplicationContext())){
                        showToast(getResources().getString(R.string.noWeChatInstalled));
                        return;
                    }

                }else if(payType==3){//boost pay
                    payMethod="101";
                    payMethods = "BoostPay";
                }
                // Any payType outside 1 to 3 keeps the payMethod set by refreshUi and still
                // requests prepayment.
                if (payType==2){
                    getPrePay();
                }else{
                    getPrePay();
                }
                break;
            case R.id.iv_back:
                WXUtils.getInstance().removePayListener();
                AlipayUtils.getInstance().removePayListener();
                // -1 equals Activity.RESULT_OK, the result this screen returns on every exit
                // except gotoPaySuccess.
                setResult(-1);
                finish();
                break;
            case R.id.ll_leaveOut_service:
                // nationId 0 dials the first service number; any other value dials the second.
                CallPhoneUtils.getInstance().CallPhone(this,getSupportFragmentManager(),nationId==0?"4008830680":"6055415414");
                break;
            case R.id.ll_leaveOut_descripte:
                Intent intent = new Intent(this, LeaveOutOrderDescripteActivity.class);
                // Passes the whole detail to the description screen; it is null if refreshUi has
                // not yet stored one.
                intent.putExtra("recoverInfo",recoverDetailEntity);
                startActivity(intent);
                break;
            case R.id.tv_orderCodeCopy:
                // Copies the full text of the order-code view, including the label prefix that
                // refreshUi added.
                copyContent(tvOrderCode.getText().toString());
                break;
            default:

                break;
        }

    }
    /**
     * Builds the dialog on the first call. Later calls refresh its title, subtitle and list only
     * while it is hidden, then always show it.
     */
    private void showProductDialot(String currentPayTotalMoney,String totalMoney,List<GoodsEntity> productList){
        if(productDetDialog==null){
            productDetDialog = new ConfirmOrderProductDetDialog.Builder(this)
                    .setTitle(currentPayTotalMoney)
                    .setDes(totalMoney)
                    .setProductList(productList)
                    .setStyle(R.style.dialog)
                    .setFlag(flag)
                    .build();
        }else{
            if (productDetDialog!=null&&!productDetDialog.isShowing()){
                productDetDialog.setConfirmPayProductDet(currentPayTotalMoney,totalMoney,productList);
            }
        }
        productDetDialog.show();
    }
    /**
     * 复制单号
     */
    private boolean copyContent(String content) {
        // 得到剪贴板管理器
        boolean result = true;
        // An empty string skips the clipboard and returns false with the failure toast. Otherwise
        // the text is set and the success toast shown.
        if (content.length() > 0) {
            try {
                ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(content);
            } catch (NoClassDefFoundError e) {
                ClipboardManager cmb = (ClipboardManager) getApplicationContext()
                        .getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(content);
            }
        } else {
            result = false;
        }
        if (result) {
            showToast(getResources().getString(R.string.copy_success));

        } else {
            showToast(getResources().getString(R.string.copy_fail));

        }
        return result;
    }

    @Override
    public void refreshUi(RecoverDetailEntity recoverDetailEntity) {

        // Runs even when the entity is null, so the header is measured and the scroll listener
        // installed on every response. Each call replaces the previous listener.
        dismissProgressDialog();
        getHeaderAndScrollHeight();
        nestedScrollListener();
        if (recoverDetailEntity!=null){
            this.recoverDetailEntity = recoverDetailEntity;
            // A withdrawn record (status 1) with isPull set closes the screen immediately, before
            // any views are filled.
            if(isPull&&recoverDetailEntity.getRecoverStatus()==1){
                tvTitle.setText(getResources().getString(R.string.messageCancel));
                showToast(getResources().getString(R.string.messageCancel));

                WXUtils.getInstance().removePayListener();
                AlipayUtils.getInstance().removePayListener();
                setResult(-1);
                finish();
                return;
            }
            //地区<0--中国><1--马来西亚>
            nationId = recoverDetailEntity.getNationId();
            // Only nationId 0 and 1 configure payments; other values leave payType and the phone
            // text unchanged.
            if(nationId==0){
                payMethodSelView.showOrHidView(1,true);
                payMethod = getResources().getString(R.string.weChat);
                tvCustomerServicePhoneNumber.setText("4008830680");
            }else if(nationId==1){
                payMethodSelView.showOrHidView(4,true);
                payType=3;
                payMethod = "Boost";
                tvCustomerServicePhoneNumber.setText("6055415414");
            }
            // nationId must be a valid index into the dollarSign array, or this throws
            // ArrayIndexOutOfBoundsException.
            flag = getResources().getStringArray(R.array.dollarSign)[nationId];
            orderDetailStatus.setDetail(0,getResources().getString(R.string.orderDetailUnfinished),"",
                    getResources().getString(R.string.leaveOrderDetailWarning));
            // The section title is "NO." plus the box code plus the in-box suffix; the total
            // amount is shown with the currency sign in front.
            orderDetailProductInfo.setDefault(String.format("%s%s%s","NO.",recoverDetailEntity.getBoxCode(),getResources().getString(R.string.inBoxGoods)),
                    recoverDetailEntity.getProductList(),flag+recoverDetailEntity.getTotalAmount(),
                    flag,getResources().getString(R.string.OrderSerialNumbers),recoverDetailEntity.getProdNum());
            // Content longer than 100 characters is cut to its first 100. Null content becomes an
            // empty string.
            String text = recoverDetailEntity.getContent();
            if(text!=null&&text.length()>100){
                text = text.substring(0,100);
            }else{
                text = recoverDetailEntity.getContent()==null?"":recoverDetailEntity.getContent();
            }
            // "..." and the read-details label are always appended. For 150 characters of content
            // the grey span covers 0 to 103 and the orange span covers 103 to the end.
            String showStr = String.format("%s%s%s",text,"...",getResources().getString(R.string.readDetails));
            SpannableStringBuilder ssb = new SpannableStringBuilder(showStr);
            ForegroundColorSpan textCorlorSpan = new ForegroundColorSpan(Color.parseColor("#9b9b9b"));
            ssb.setSpan(textCorlorSpan,0,(text.length()+3),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan uploadColorSpan = new ForegroundColorSpan(Color.parseColor("#fd6127"));
            ssb.setSpan(uploadColorSpan,(text.length()+3),showStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvLeaveOutDescribe.setText(ssb);
            // An empty total shows "0"; otherwise the amount goes through DoubleUtils.sub with
            // zero before display.
            tvNeedPay.setText(String.format("%s%s%s",getString(R.string.pableMoneyName),flag+" ",
                    TextUtils.isEmpty(recoverDetailEntity.getTotalAmount())?"0":
                            DoubleUtils.sub(recoverDetailEntity.getTotalAmount(),"0")));
            tvBoxCode.setText(String.format("%s%s%s",getResources().getString(R.string.BoxNumber)
                    ,": ",recoverDetailEntity.getBoxCode()));
            tvOrderCode.setText(String.format("%s%s%s",getResources().getString(R.string.OrderSerialNumber)
                    , ": ",recoverDetailEntity.getOrderCode()));
            // Shows the sections this screen uses and hides the discount, coupon, points and time
            // rows of the shared layout.
            orderDetailStatus.setVisibility(View.VISIBLE);
            llProductDetail.setVisibility(View.VISIBLE);
            llPayMethod.setVisibility(View.VISIBLE);
            llOrderDetailBottom.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);
            llLeaveOutService.setVisibility(View.VISIBLE);
            llLeaveOutDescripte.setVisibility(View.VISIBLE);
            tvOrderCodeCopy.setVisibility(View.VISIBLE);
            tvBoxCode.setVisibility(View.VISIBLE);
            tvOrderCode.setVisibility(View.VISIBLE);
            tvOrderSource.setVisibility(View.INVISIBLE);
            tvOrderCreateTime.setVisibility(View.INVISIBLE);
            btnCancelOrder.setVisibility(View.GONE);
            tvHaveDiscount.setVisibility(View.GONE);
            tvOrderFinishedTime.setVisibility(View.GONE);
            tvPayMethod.setVisibility(View.GONE);
            viewPreferentialGoods.setVisibility(View.GONE);
            viewCoupon.setVisibility(View.GONE);
            viewBingoCoin.setVisibility(View.GONE);
            viewFullSubAmount.setVisibility(View.GONE);
            viewOrderMoney.setVisibility(View.GONE);
            tvLines.setVisibility(View.GONE);

            // Status 1 means withdrawn, 2 means paid; any other value prompts the user to pay.
            if (recoverDetailEntity.getRecoverStatus()==1){
                showToast(getResources().getString(R.string.orderHasBeenWithdrawn));
            }else if (recoverDetailEntity.getRecoverStatus()==2){
                showToast(getResources().getString(R.string.orderHasBeenPaid));
            }else {
                showToast(getResources().getString(R.string.plsPayFirst));

            }
            // Without isPull, a withdrawn or paid record closes the screen 500 ms later, after the
            // status toast has been posted.
            if(!isPull&&(recoverDetailEntity.getRecoverStatus()==2||recoverDetailEntity.getRecoverStatus()==1)) {
                AsyncTaskUtils.delayedRunOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        WXUtils.getInstance().removePayListener();
                        AlipayUtils.getInstance().removePayListener();
                        setResult(-1);
                        finish();

                    }
                }, 500);
            }

        }
    }
    /**
     * 请求预支付信息
     */
    private void getPrePay() {
        // Coupons and points are sent as null, and the payable amount is the record's full total.
        showProgressDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("token", SPUtils.getString(Constants.SP_KEY_TOKEN,""));
        map.put("payType",payMethod);
        map.put("orderInfoId",recoverDetailEntity.getOrderInfoId());
        map.put("couponIdList",null);
        map.put("usePoints",null);
        map.put("usePointAmount",null);
        map.put("payAmount",recoverDetailEntity.getTotalAmount());
        // payMethod is passed separately so the presenter can choose which channel callback
        // receives the prepayment data.
        presenter.getRecoverPrePayment(payMethod,this,map);

    }
    @Override
    public void getRecoverDetailFail(String rMessage) {
        dismissProgressDialog();
        showToast(rMessage);
        setResult(-1);
        finish();
    }


    @Override
    public void gotoWxPay(WXPrePaymentEntitiy weChatPayMentEntity) {
        dismissProgressDialog();
        // Null prepayment data is routed through payFail, which also closes the screen.
        if (weChatPayMentEntity!=null) {
            WXUtils.getInstance().wxPay(weChatPayMentEntity, this);
        } else {
            payFail(getResources().getString(R.string.a500));
        }
    }

    @Override
    public void gotoAlipay(String alipayMentEntity) {
        dismissProgressDialog();
        // The Alipay order string must be non-empty; null or empty goes to payFail.
        if (!TextUtils.isEmpty(alipayMentEntity)){
            AlipayUtils.getInstance().alipay(alipayMentEntity,this);
        }else{
            payFail(getResources().getString(R.string.a500));
        }
    }
    //马来西亚支付
    @Override
    public void gotoBoost(MalaBoostPayInfoVOEntity malaBoostPayInfoVOEntity) {
        dismissProgressDialog();
        // Both a null response and an empty deep link fail through payFail. A valid link is opened
        // as a new task with ACTION_VIEW.
        if (malaBoostPayInfoVOEntity==null){
            payFail(getResources().getString(R.string.a500));
            return;
        }
        if (TextUtils.isEmpty(malaBoostPayInfoVOEntity.getDeepLinkUrl())){
            payFail(getResources().getString(R.string.a500));
            return;
        }
        Uri uri = Uri.parse(malaBoostPayInfoVOEntity.getDeepLinkUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.noBoostInstalled),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void gotoIpay88(IPay88Entity iPay88Entity) {

    }

    @Override
    public void notPaystatus(int status) {
        // Status 2 also opens OrderPaidActivity for this order. Every status value, 1, 2 or other,
        // then finishes this screen.
        if (status==1){
            showToast(getResources().getString(R.string.orderHasBeenWithdrawn));
        }else if(status==2){
            showToast(getResources().getString(R.string.orderHasBeenPaid));

            Intent intent = new Intent(this, OrderPaidActivity.class);
            intent.putExtra("orderInfoId",orderInfoId);
            startActivity(intent);
        }
        setResult(-1);
        finish();
    }

    @Override
    public void payFail(String rMessage) {
        // Closes the screen, whereas getWxPayFail below only reports the message and keeps it
        // open.
        dismissProgressDialog();
        showToast(rMessage);
        setResult(-1);
        finish();
    }

    @Override
    public void getWxPayFail(String rMessage) {
        dismissProgressDialog();
        showToast(rMessage);
    }

    @Override
    public void onWxPaySuccess() {
        gotoPaySuccess();
    }

    @Override
    public void onWxPayError() {
        // Dismisses the dialog without a toast, unlike the cancel and Alipay error paths.
        dismissProgressDialog();
    }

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
     * 跳转到支付成功界面携带参数
     */
    private void gotoPaySuccess(){
        Intent it = new Intent(this, PaySuccessActivity.class);
        it.putExtra("orderInfoId", recoverDetailEntity.getOrderInfoId());
        it.putExtra("payMethod",payMethods);
        it.putExtra("canGetPoint",false);
        it.putExtra("payMoney",recoverDetailEntity.getTotalAmount());
        it.putExtra("isOrder",typeStatus);//状态传递
        startActivity(it);
        WXUtils.getInstance().removePayListener();
        AlipayUtils.getInstance().removePayListener();
        finish();
    }
    @Override
    protected void dismissProgressDialog() {
        // Also closes this activity's own loading dialog, which the base class does not know
        // about.
        super.dismissProgressDialog();
        if(mLoading!=null){
            mLoading.dismiss();
        }
    }
    @Override
    protected void showProgressDialog() {
        super.showProgressDialog();
        // Creates the dialog lazily and reuses it, so repeated calls show the same instance.
        if (mLoading==null){
            mLoading = new CommonProgressLoadingDialog.Builder(this).build();
            mLoading.show();
        }else{
            mLoading.show();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key always returns RESULT_OK. The pay listeners are
        // removed later in onDestroy.
        setResult(-1);
        finish();
    }

    /**
     * 查看商品列表
     */
    @Override
    public void productNumberClick() {
        // The list dialog opens only for more than one product. prodNum is parsed with
        // Integer.parseInt, so a non-numeric value throws NumberFormatException.
        if (recoverDetailEntity.getProductList()!=null&&recoverDetailEntity.getProductList().size()>1){
            showProductDialot(getResources().getString(R.string.orderProductList),getResources().getString(R.string.confirmOrderProductNumber, Integer.parseInt(recoverDetailEntity.getProdNum())),recoverDetailEntity.getProductList());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 300 matches requestPermission and repeats the prepayment request whether or not
        // permission was granted. Code 3000 is forwarded to CallPhoneUtils.
        if (requestCode == 300) {
            getPrePay();
        }else if(requestCode == 3000){
            CallPhoneUtils.getInstance().onRequestPermisionRequestResult(this,3000,grantResults);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the payment singletons so they keep no reference after it is
        // destroyed.
        WXUtils.getInstance().removePayListener();
        AlipayUtils.getInstance().removePayListener();
    }
    /**
     * 请求权限
     */
    private void requestPermission(Activity activity) {
        // Below Android M nothing happens. On M and above, prepayment starts at once if
        // READ_PHONE_STATE is held; otherwise it is requested with code 300, which
        // onRequestPermissionsResult handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 300);
            }else{
                getPrePay();
            }
        }
    }
}
