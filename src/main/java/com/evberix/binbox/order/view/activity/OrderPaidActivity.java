/*
 * Shows the details of an order that has already been paid. init reads the order id from the
 * intent, initData asks the presenter for the order detail with the stored token, and the
 * presenter answers through refreshUi, or through fail, which shows a toast and closes the screen.
 * refreshUi first measures the header and installs a scroll listener that shrinks the header as
 * the content scrolls. It then fills the status, product, discount, metadata and payment-method
 * views. isM, set from a nonzero nation id, switches each currency prefix between "RM" and "¥".
 * Product lists open in one dialog that is built lazily and reused, while the payment row opens a
 * new instruction dialog on each tap.
 */
package com.evberix.binbox.order.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.DoubleUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.widget.MediumTextView;
import com.quaviro.widget.OrderDetailOnePartView;
import com.quaviro.widget.OrderDetailThreePartView;
import com.quaviro.widget.OrderDetailTwoPartView;
import com.quaviro.widget.PayStyleView;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.GoodsEntity;
import com.evberix.binbox.data.entity.OrderInfoDetailEntity;
import com.evberix.binbox.diaog.ConfirmOrderProductDetDialog;
import com.evberix.binbox.order.constract.OrderPaidConstract;
import com.evberix.binbox.order.listener.IProductNumberClickListener;
import com.evberix.binbox.order.presenter.OrderPaidPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPaidActivity extends BaseActivity<OrderPaidConstract.present> implements OrderPaidConstract.view, IProductNumberClickListener {
    /**
     * Read from the "orderInfoId" intent extra in init and sent unchanged as a request parameter
     * in initData.
     */
    private String orderInfoId;
    /**
     * Stays null until refreshUi receives a non-null entity; productNumberClick checks for null
     * before reading it.
     */
    private OrderInfoDetailEntity orderInfoDetailEntity;
    /**
     * Localized channel names chosen in initView by langType; refreshUi indexes this array with
     * the order's scanChannel.
     */
    String[] channl;
    /**
     * True when the order's nationId is nonzero; picks "RM" over "¥" for every amount and for the
     * product dialog's flag.
     */
    private boolean isM;
    @BindView(R.id.btn_gotoPay)
    MediumTextView btnGotoPay;
    @BindView(R.id.ll_orderDetail_bottom)
    LinearLayout llOrderDetailBottom;
    @BindView(R.id.tv_orderInfo)
    MediumTextView tvOrderInfo;
    @BindView(R.id.ll_orderInfoDetail)
    LinearLayout llOrderInfoDetail;
    @BindView(R.id.orderDetail_status)
    OrderDetailOnePartView orderDetailStatus;
    @BindView(R.id.orderDetail_productInfo)
    OrderDetailTwoPartView orderDetailProductInfo;
    @BindView(R.id.tv_needPay)
    TextView tvNeedPay;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_productDetail)
    LinearLayout llProductDetail;
    @BindView(R.id.view_orderMoney)
    OrderDetailThreePartView viewOrderMoney;
    @BindView(R.id.view_preferentialGoods)
    OrderDetailThreePartView viewPreferentialGoods;
    @BindView(R.id.view_fullSubAmount)
    OrderDetailThreePartView viewFullSubAmount;
    @BindView(R.id.view_coupon)
    OrderDetailThreePartView viewCoupon;
    @BindView(R.id.view_bingoCoin)
    OrderDetailThreePartView viewBingoCoin;
    @BindView(R.id.bottom_shadow)
    View bottomShadow;
    @BindView(R.id.ll_orderPreferentialnformation)
    LinearLayout llOrderPreferentialnformation;
    @BindView(R.id.tv_payRealMoney)
    TextView tvPayRealMoney;
    @BindView(R.id.tv_payBenefit)
    TextView tvPayBenefit;
    @BindView(R.id.tv_boxCode)
    TextView tvBoxCode;
    @BindView(R.id.tv_orderCode)
    TextView tvOrderCode;
    @BindView(R.id.tv_orderCodeCopy)
    TextView tvOrderCodeCopy;
    @BindView(R.id.tv_orderCreateTime)
    TextView tvOrderCreateTime;
    @BindView(R.id.tv_orderFinishedTime)
    TextView tvOrderFinishedTime;
    @BindView(R.id.tv_orderSource)
    TextView tvOrderSource;
    @BindView(R.id.ll_leaveOut_descripte)
    LinearLayout llLeaveOutDescripte;
    @BindView(R.id.tv_leaveOut_describe)
    TextView tvLeaveOutDescribe;
    @BindView(R.id.tv_lines)
    TextView tvLines;
    @BindView(R.id.ll_leaveOut_service)
    LinearLayout llLeaveOutService;
    @BindView(R.id.tv_customerService_phoneNumber)
    TextView tvCustomerServicePhoneNumber;
    @BindView(R.id.btn_cancelOrder)
    MediumTextView btnCancelOrder;
    @BindView(R.id.ll_payment)
    LinearLayout llPayment;
    @BindView(R.id.tv_payMethod)
    TextView tvPayMethod;
    @BindView(R.id.ll_payMethod)
    LinearLayout llPayMethod;
    @BindView(R.id.payMethodSelView)
    PayStyleView payMethodSelView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    /**
     * Set by getHeaderAndScrollHeight and read by the scroll listener; maxScrollDistance is the
     * measured header height minus the scroll view's top margin, so scrolling past it means the
     * header has fully collapsed.
     */
    private int maxHeaderHeight;
    private int rlHeaderHeight;
    private int scrollToTopDistance;
    private int maxScrollDistance;
    /**
     * Built on the first showDialot call and reused afterwards, so its currency flag stays
     * whatever isM was at that first build.
     */
    private ConfirmOrderProductDetDialog productDetDialog;

    @Override
    public OrderPaidConstract.present initPresenter() {
        return new OrderPaidPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only stores the id; the request that uses it is sent later from initData.
        orderInfoId = getIntent().getStringExtra("orderInfoId");
    }

    @Override
    public void initData() {
        // This progress dialog is dismissed at the end of refreshUi or in fail, whichever the
        // presenter calls.
        showProgressDialog();
        Map<String, Object> parms = new HashMap<>();
        // The token comes from shared preferences and falls back to an empty string when none is
        // stored.
        parms.put("token", SPUtils.getString(Constants.SP_KEY_TOKEN, ""));
        parms.put("orderInfoId", orderInfoId);
        // The presenter reports back by calling refreshUi with the entity or fail with a message.
        presenter.getOrderDetail(this, parms);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(getResources().getString(R.string.orderDetails));
        // langType 1 selects the channl array and any other value selects enChannl; both must hold
        // an entry for each scanChannel the server can send.
        if (langType == 1) {
            channl = getResources().getStringArray(R.array.channl);
        } else {
            channl = getResources().getStringArray(R.array.enChannl);
        }
        // Registers this activity so that taps on the product count in the product section reach
        // productNumberClick.
        orderDetailProductInfo.setProductNumberClickListener(this);
    }

    @Override
    public void setBarLightStyle() {
        super.setBarLightStyle();
        // Applies the light text style on top of the base bar style set by the super call.
        setBarTextLightStyle();
    }

    /**
     * The header height tracks the scroll. While scrollY is at most maxScrollDistance, scrollY is
     * subtracted from the measured height. Past that point the height is pinned to the collapsed
     * value scrollToTopDistance + y1. For example, with a measured header of 300 and a top margin
     * of 100, maxScrollDistance is 200, and scrolling from 0 to 50 gives 300 - 50 = 250.
     */
    private void nestedScrollListener() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                if (scrollY <= maxScrollDistance) {
                    LogUtils.e("rlHeaderHeight1: ");
                    rlHeaderHeight = maxHeaderHeight - scrollY;
                } else {
                    LogUtils.e("rlHeaderHeight2: ");
                    rlHeaderHeight = scrollToTopDistance + (int) getResources().getDimension(R.dimen.y1);
                    LogUtils.e("rlHeaderHeight2: " + rlHeaderHeight);
                }

                // The collapsed height from the else branch can exceed the measured height when
                // the header is short, so it is clamped to keep the header from growing past its
                // natural size.
                if (rlHeaderHeight > maxHeaderHeight) {
                    LogUtils.e("rlHeaderHeight3: ");
                    rlHeaderHeight = maxHeaderHeight;
                }
                RelativeLayout.LayoutParams relativeParam = new RelativeLayout
                        .LayoutParams(RelativeLayout.LayoutParams
                        .MATCH_PARENT, rlHeaderHeight);
                // A header at exactly the collapsed height gets the larger y10 elevation so it
                // casts a shadow over the content; any other height uses y5.
                if (rlHeaderHeight == scrollToTopDistance + (int) getResources().getDimension(R.dimen.y1)) {
                    rlHeader.setElevation(getResources().getDimension(R.dimen.y10));
                } else {
                    rlHeader.setElevation(getResources().getDimension(R.dimen.y5));
                }

                rlHeader.setLayoutParams(relativeParam);
                int mHeaderHeightTop = rlHeaderHeight;
                // The title appears once the header is shorter than the top margin plus y8 plus a
                // quarter of the top margin; with a margin of 100 and y8 measuring 8, the
                // threshold is 100 + 8 + 25 = 133.
                int netestedScrollHeightTop = scrollToTopDistance + (int) getResources().getDimension(R.dimen.y8) + scrollToTopDistance/4;
                if (mHeaderHeightTop < netestedScrollHeightTop) {
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                LogUtils.e("rlHeaderHeight: " + rlHeaderHeight);
                LogUtils.e("netestedScrollHeightTop: "+ (scrollToTopDistance + (int) getResources().getDimension(R.dimen.y5)));
            }
        });
    }

    /**
     * Measures the header with UNSPECIFIED specs, so the result is the height the header wants
     * regardless of its parent, and records it as the upper bound. It reads the scroll view's top
     * margin, which requires nestedScrollView to sit in a RelativeLayout; otherwise the cast
     * throws ClassCastException.
     */
    private void getHeaderAndScrollHeight() {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rlHeader.measure(w, h);
        rlHeaderHeight = rlHeader.getMeasuredHeight();
        maxHeaderHeight = rlHeaderHeight;
        scrollToTopDistance = ((RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams()).topMargin;
        LogUtils.e("rlHeaderHeight: " + rlHeaderHeight + ";;;" + scrollToTopDistance);
        maxScrollDistance = rlHeaderHeight - scrollToTopDistance;
    }

    /**
     * Back closes the screen, the payment row shows the instruction dialog, and the
     * discounted-goods row opens the product dialog.
     */
    @OnClick({R.id.iv_back, R.id.ll_payment, R.id.view_preferentialGoods})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_payment:
                showDialogs();
                break;
            case R.id.view_preferentialGoods:
                // The dialog opens only when the discount list is non-empty; the description is
                // left blank when proDiscountTypeNum is zero or less.
                if (orderInfoDetailEntity.getDiscountProductList() != null && orderInfoDetailEntity.getDiscountProductList().size() > 0)
                    showDialot(getResources().getString(R.string.productDiscount),
                            orderInfoDetailEntity.getProDiscountTypeNum() <= 0 ? "" :
                            getResources().getString(R.string.confirmOrderDiscountProductNumber, orderInfoDetailEntity.getProDiscountTypeNum()),
                            orderInfoDetailEntity.getDiscountProductList());
                break;
            default:
                break;
        }
    }

    /**
     * The first call builds the dialog with the title, currency flag, description and list. Later
     * calls push new content only while the dialog is hidden, then show it. For example, opening
     * the discount list and then the order list rebuilds nothing and just swaps the title,
     * description and products.
     */
    private void showDialot(String title, String des, List<GoodsEntity> productList) {
        if (productDetDialog == null) {
            productDetDialog = new ConfirmOrderProductDetDialog.Builder(OrderPaidActivity.this)
                    .setTitle(title)
                    .setFlag(isM ? "RM" : "¥")
                    .setDes(des)
                    .setProductList(productList)
                    .setStyle(R.style.dialog).build();
        } else if (productDetDialog != null && !productDetDialog.isShowing()) {
            productDetDialog.setConfirmPayProductDet(
                    title,
                    des,
                    productList
            );
        }
        productDetDialog.show();
    }


    @Override
    public void refreshUi(OrderInfoDetailEntity orderInfoDetailEntity) {
        // Measuring runs before the listener is installed so the listener never sees zero bounds;
        // setOnScrollChangeListener replaces any earlier listener, so repeated refreshes do not
        // stack listeners.
        getHeaderAndScrollHeight();
        nestedScrollListener();
        if (orderInfoDetailEntity != null) {
            this.orderInfoDetailEntity = orderInfoDetailEntity;
            orderInfoDetailEntity.getPayMode();
            // A nonzero nationId marks the order as an RM order; a zero nationId means ¥.
            if (orderInfoDetailEntity.getNationId() != 0) {
                isM = true;
            } else {
                isM = false;
            }
            // 实付情况
            if (!TextUtils.isEmpty(orderInfoDetailEntity.getDiscountAmount()) && Double.parseDouble(orderInfoDetailEntity.getDiscountAmount()) > 0) {
                tvPayRealMoney.setVisibility(View.VISIBLE);
                tvPayBenefit.setVisibility(View.VISIBLE);
                // 实付金额
                tvPayRealMoney.setText(String.format("%s%s%s", getResources().getString(R.string.reallyPaid), isM == false ? " ¥" : " RM", DoubleUtils.sub(orderInfoDetailEntity.getPayableAmount(), "0")));
                //优惠信息
                tvPayBenefit.setText(String.format("%s%s%s", getResources().getString(R.string.paidBenifit), isM == false ? " ¥" : " RM", DoubleUtils.sub(orderInfoDetailEntity.getDiscountAmount(), "0")));
            }
            //订单状态
            orderDetailStatus.setDetail(2, getResources().getString(R.string.orderFinished),
                    getResources().getString(R.string.paySuccessDetail), orderInfoDetailEntity.getGetPointsCount() == 0 ? "" :
                            getResources().getString(R.string.orderGetBingoCoin, orderInfoDetailEntity.getGetPointsCount()));
            if (isM == true) {
                orderDetailStatus.hidBingoCoin();
            }
            //商品信息
            orderDetailProductInfo.setDefault(
                    String.format("%s%s %s", "No.", orderInfoDetailEntity.getBoxCode(), getResources().getString(R.string.inBoxGoods)),
                    orderInfoDetailEntity.getProductList(),
                    String.format("%s%s", isM == true ? "RM" : "¥", orderInfoDetailEntity.getPaidAmount()),
                    isM == true ? "RM" : "¥",
                    getResources().getString(R.string.paidMoneyName),
                    orderInfoDetailEntity.getProductCount()
            );
            // Both sections become visible only after they have been filled.
            orderDetailStatus.setVisibility(View.VISIBLE);
            llProductDetail.setVisibility(View.VISIBLE);
            //订单金额
            viewOrderMoney.setDefaul(getResources().getString(R.string.orderMoney),
                    String.format("%s%s", isM == true ? "RM" : "¥", orderInfoDetailEntity.getPrimeOrderAmount()), false);
            //优惠商品
            if (!TextUtils.isEmpty(orderInfoDetailEntity.getProductDiscount()) && Double.parseDouble(orderInfoDetailEntity.getProductDiscount()) > 0 && orderInfoDetailEntity.getDiscountProductList().size() > 0) {
                viewPreferentialGoods.setDefaul(getResources().getString(R.string.productDiscount), String.format("%s%s", isM == true ? "-RM" : "-¥", DoubleUtils.sub(orderInfoDetailEntity.getProductDiscount(), "0")),
                        orderInfoDetailEntity.getDiscountProductList() != null && orderInfoDetailEntity.getDiscountProductList().size() > 0);
                viewPreferentialGoods.setProductDiscountNum(orderInfoDetailEntity.getProDiscountTypeNum());
            } else {
                viewPreferentialGoods.setVisibility(View.GONE);
            }
            //满减优惠
            if (!TextUtils.isEmpty(orderInfoDetailEntity.getFullSubAmount()) && Double.parseDouble(orderInfoDetailEntity.getFullSubAmount()) != 0) {
                viewFullSubAmount.setDefaul(getResources().getString(R.string.fullPromos), String.format("%s%s", isM == true ? "-RM" : "-¥", DoubleUtils.sub(orderInfoDetailEntity.getFullSubAmount(), "0")), false);
            } else {
                viewFullSubAmount.setVisibility(View.GONE);
            }
            //优惠券
            if (!TextUtils.isEmpty(orderInfoDetailEntity.getCouponDiscount()) && Double.parseDouble(orderInfoDetailEntity.getCouponDiscount()) != 0) {
                viewCoupon.setDefaul(getResources().getString(R.string.vip_expense_for_coupon), String.format("%s%s", isM == true ? "-RM" : "-¥", orderInfoDetailEntity.getCouponDiscount()), false);
            } else {
                viewCoupon.setVisibility(View.GONE);
            }
            //宾果币
            if (!TextUtils.isEmpty(orderInfoDetailEntity.getUsePointsAmount()) && Double.parseDouble(orderInfoDetailEntity.getUsePointsAmount()) != 0) {
                viewBingoCoin.setDefaul(getResources().getString(R.string.bingoCoinsMoney), String.format("%s%s", isM == true ? "-RM" : "-¥", orderInfoDetailEntity.getUsePointsAmount()), false);
            } else {
                viewBingoCoin.setVisibility(View.GONE);
            }
            // The box, order code, creation time and pay time lines each join a localized label,
            // ": " and the raw server value.
            tvBoxCode.setText(getResources().getString(R.string.BoxNumber) + ": " + orderInfoDetailEntity.getBoxCode());
            tvOrderCode.setText(String.format("%s%s%s", getResources().getString(R.string.OrderSerialNumber), ": ", orderInfoDetailEntity.getOrderCode()));
            tvOrderCreateTime.setText(String.format("%s%s%s", getResources().getString(R.string.orderTime), ": ", orderInfoDetailEntity.getCreateTime()));
            tvOrderFinishedTime.setText(String.format("%s%s%s", getResources().getString(R.string.playTime), ": ", orderInfoDetailEntity.getPayTime()));
            // Orders with orderType 1 show the missing-order label; any other type reads channl at
            // scanChannel, which throws ArrayIndexOutOfBoundsException if the index lies outside
            // the array.
            tvOrderSource.setText(String.format("%s%s%s", getResources().getString(R.string.orderChannl), ": ",
                    (orderInfoDetailEntity.getOrderType() == 1) ?
                            getResources().getString(R.string.missingOrder) : channl[orderInfoDetailEntity.getScanChannel()]));
        }
        //支付方式
        if (orderInfoDetailEntity == null || orderInfoDetailEntity.getPayType() == null || orderInfoDetailEntity.getPayType() == 0
                || TextUtils.isEmpty(orderInfoDetailEntity.getPayableAmount())
                || "0".equals(orderInfoDetailEntity.getPayableAmount())
                || "0.00".equals(orderInfoDetailEntity.getPayableAmount())) {
            tvPayMethod.setVisibility(View.GONE);
        } else if (orderInfoDetailEntity.getPayType() == 1) {
            tvPayMethod.setText(String.format("%s%s%s", getResources().getString(R.string.paymentMethod), " ", getResources().getString(R.string.WeChatPay)));
        } else if (orderInfoDetailEntity.getPayType() == 2) {
            tvPayMethod.setText(String.format("%s%s%s", getResources().getString(R.string.paymentMethod), " ", getResources().getString(R.string.aliPay)));
        } else if (orderInfoDetailEntity.getPayType() == 3) {
            tvPayMethod.setText(String.format("%s%s%s", getResources().getString(R.string.paymentMethod), " ", getResources().getString(R.string.appWeChatPay)));
        } else if (orderInfoDetailEntity.getPayType() == 4) {
            tvPayMethod.setText(String.format("%s%s%s", getResources().getString(R.string.paymentMethod), " ", getResources().getString(R.string.appAliPay)));
        } else if (orderInfoDetailEntity.getPayType() == 5) {
            tvPayMethod.setText(String.format("%s%s%s", getResources().getString(R.string.paymentMethod), " ", getResources().getString(R.string.sdkWeChatPay)));
        } else if (orderInfoDetailEntity.getPayType() == 6) {
            tvPayMethod.setText(String.format("%s%s%s", getResources().getString(R.string.paymentMethod), " ", getResources().getString(R.string.sdkAliPay)));
        } else if (orderInfoDetailEntity.getPayMode() == 7 || orderInfoDetailEntity.getPayType() == 7) {
            tvPayMethod.setText(String.format("%s%s%s", getResources().getString(R.string.paymentMethod), " ", getResources().getString(R.string.ipay88)));
        } else if (orderInfoDetailEntity.getPayType() == 101) {
            tvPayMethod.setText(String.format("%s%s%s", getResources().getString(R.string.paymentMethod), " ", "Boost Pay"));
        } else if (orderInfoDetailEntity.getPayType() == 102) {
            tvPayMethod.setText(String.format("%s%s%s", getResources().getString(R.string.paymentMethod), " ", "Pos Pay"));
        } else if (orderInfoDetailEntity.getPayType() == 103) {
            tvPayMethod.setText(String.format("%s%s%s", getResources().getString(R.string.paymentMethod), " ", "Vcash Pay"));
        } else if (orderInfoDetailEntity.getPayType() == 104) {
            tvPayMethod.setText(String.format("%s%s%s", getResources().getString(R.string.paymentMethod), " ", "Alipay"));
        } else if (orderInfoDetailEntity.getPayType() == 105) {
            tvPayMethod.setText(String.format("%s%s%s", getResources().getString(R.string.paymentMethod), " ", "Mcash Pay"));
        }
        // Runs whether or not an entity arrived, so the progress dialog from initData always
        // closes here.
        dismissProgressDialog();
    }


    /**
     * Closes the screen after showing the message, so a failed load never leaves an empty detail
     * view.
     */
    @Override
    public void fail(String msg) {
        showToast(msg);
        finish();
        dismissProgressDialog();
    }

    /**
     * Finishes directly rather than calling super, so back always closes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The list opens only when there is more than one product; productCount is parsed with
     * Integer.parseInt, which throws NumberFormatException on non-integer text.
     */
    @Override
    public void productNumberClick() {
        if (orderInfoDetailEntity != null && orderInfoDetailEntity.getProductList().size() > 1) {
            showDialot(getResources().getString(R.string.orderProductList),
                    getResources().getString(R.string.confirmOrderProductNumber,
                            Integer.parseInt(orderInfoDetailEntity.getProductCount())),
                    orderInfoDetailEntity.getProductList());
        }
    }

    /**
     * 1.构建对话框
     */
    public void showDialogs() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderPaidActivity.this);
        AlertDialog dialog = builder.create();
        View view = View.inflate(OrderPaidActivity.this, R.layout.dialog_instruction, null);
        //初始化控件
        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_msg = view.findViewById(R.id.tv_dialog_msg);
        TextView tv_dialog_ok = view.findViewById(R.id.tv_dialog_ok);

        // The title and message are fixed strings, so the dialog reads the same for every order.
        tv_dialog_title.setText(getResources().getString(R.string.nonMeeting));
        tv_dialog_msg.setText(getResources().getString(R.string.paidInstruction));

        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss only hides this instance; nothing else keeps a reference to it.
                dialog.dismiss();
            }
        });

        //2.将自定义的布局文件设置给对话框
        dialog.show();
        // The window content is set after show(), because show() lets the AlertDialog install its
        // own layout, which would otherwise replace the custom view; the transparent background
        // leaves only the inflated layout visible.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogScale);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(view);
    }

}
