/*
 * Shows the details of one invoice application and links to its orders, a resend screen and an
 * invoice picture screen. pageType, read from the launching intent in setBarLightStyle, picks the
 * title text, status label and header style in initView. initData sends invoiceApplyId to the
 * presenter, which answers through reqInvoiceDetailCallBack or onErrorCallBack. A non-null reply
 * replaces itemRecordInvoiceEntity and UpdateView fills the text views from it. A null reply or an
 * error shows one blank view whose button repeats the request.
 */
package com.evberix.binbox.invoice.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;
import com.evberix.binbox.invoice.contract.InvoiceDetailContract;
import com.evberix.binbox.invoice.presenter.InvoiceDetailPresenter;
import com.evberix.binbox.order.view.activity.InvoiceOrderListActivity;

import java.util.HashMap;
import java.util.Map;

public class InvoiceDetailActivity extends BaseActivity<InvoiceDetailContract.presenter> implements InvoiceDetailContract.view {

    @BindView(R.id.invoiceDetailTitle)
    CommonTitleView invoiceDetailTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_invoice_status)
    TextView tvInvoiceStatus;
    @BindView(R.id.ll_toptime)
    LinearLayout llToptime;
    @BindView(R.id.tv_waitopen)
    MediumTextView tvWaitopen;
    @BindView(R.id.waitopne_line)
    View waitopneLine;
    @BindView(R.id.tv_invoice_catogry)
    TextView tvInvoiceCatogry;
    @BindView(R.id.tv_invoice_head)
    TextView tvInvoiceHead;
    @BindView(R.id.tv_invoice_taxpayercode)
    TextView tvInvoiceTaxpayercode;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_invoice_amount)
    TextView tvInvoiceAmount;
    @BindView(R.id.tv_invoice_requiretime)
    TextView tvInvoiceRequiretime;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.ll_lookorder)
    LinearLayout llLookorder;

    @BindView(R.id.tv_commit)
    MediumTextView tvCommit;
    @BindView(R.id.ll_resend)
    LinearLayout llResend;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Index into the title and status string arrays and a style switch: 0 gives the orange title
     * with white text and hides the time and resend rows, and any other value shows them. It is
     * assigned only in setBarLightStyle, so initView sees 0 unless that method has already run.
     */
    private int pageType = 0;
    /**
     * Starts as the "entity" extra and is replaced by every non-null reply; UpdateView and all
     * click targets read from it.
     */
    private ItemRecordInvoiceEntity.InvoiceApplyListBean itemRecordInvoiceEntity;
    /**
     * Taken from the intent with a default of 0; it is the only parameter the detail request
     * sends.
     */
    private int invoiceApplyId;

    @Override
    public InvoiceDetailContract.presenter initPresenter() {
        return new InvoiceDetailPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        itemRecordInvoiceEntity = (ItemRecordInvoiceEntity.InvoiceApplyListBean) getIntent().getSerializableExtra("entity");
        invoiceApplyId = getIntent().getIntExtra("invoiceApplyId", 0);
        // The same pageType indexes both arrays, so each array needs an entry for every pageType
        // the launching screen passes.
        invoiceDetailTitle.setTitle(getResources().getStringArray(R.array.invoicedetail_title)[pageType]);
        tvWaitopen.setText(getResources().getStringArray(R.array.invoice_status)[pageType]);
        if (pageType == 0) {
            invoiceDetailTitle.setTitleBg(R.drawable.rect_fc5415_ff8659);
            invoiceDetailTitle.setTitleTextColor(R.color.colorffffff);
            tvWaitopen.setVisibility(View.VISIBLE);
            waitopneLine.setVisibility(View.VISIBLE);
            llToptime.setVisibility(View.GONE);
            llResend.setVisibility(View.GONE);
            invoiceDetailTitle.setImageIcon(R.mipmap.ic_back_withe, 0);
        } else {
            invoiceDetailTitle.setTitleBg(R.color.colorffffff);
            invoiceDetailTitle.setTitleTextColor(R.color.color2c3239);
            tvWaitopen.setVisibility(View.GONE);
            waitopneLine.setVisibility(View.GONE);
            llToptime.setVisibility(View.VISIBLE);
            llResend.setVisibility(View.VISIBLE);
            invoiceDetailTitle.setImageIcon(R.mipmap.ic_back_black, 0);
        }
        // Applied after either branch, so both styles get the same icon visibility.
        invoiceDetailTitle.setHideIcon(false, true);
    }

    @Override
    public void initEnv() {
        super.initEnv();

        // The left title button closes the screen, and the right one does nothing.
        invoiceDetailTitle.setMclicklistener(new CommonTitleView.ClickListener() {
            @Override
            public void leftclicklistener() {
                finish();
            }

            @Override
            public void rightclicklistener() {

            }
        });
    }

    @Override
    public void initData() {
        // Called once at start-up; the blank view's retry buttons call the same method again.
        reqInvoiceDetail();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @SuppressLint("SetTextI18n")
    private void UpdateView() {
        // An empty or missing issue time is shown as an empty string rather than passed through.
        tvTime.setText(TextUtils.isEmpty(itemRecordInvoiceEntity.getInvoiceTime()) ? "" : itemRecordInvoiceEntity.getInvoiceTime());
        tvInvoiceCatogry.setText(getResources().getString(R.string.invoice_type) + "：" + getResources().getStringArray(R.array.Electronic_invoice)[0]);
        // Statuses count from 1, so status 1 shows entry 0 of invoice_status and status 3 shows
        // entry 2.
        tvInvoiceStatus.setText(getResources().getStringArray(R.array.invoice_status)[itemRecordInvoiceEntity.getInvoiceStatus() - 1]);
        tvInvoiceContent.setText(getResources().getString(R.string.invoice_content) + "：" + getResources().getString(R.string.detail));
        // The full label text and the "¥"+amount part are passed separately with two styles. An
        // amount of 12.5 gives the full text "<invoice_money>：¥12.5" with "¥12.5" as the
        // separately styled part.
        tvInvoiceAmount.setText(CommonWidgetUtils.getTextSpanValue(this, "¥" + itemRecordInvoiceEntity.getInvoiceAmount(), getResources().getString(R.string.invoice_money) + "：¥" + itemRecordInvoiceEntity.getInvoiceAmount(), R.style.invoicedetail_str_size40_3c4350, R.style.invoicedetail_str_size40_tishi_fd6127), TextView.BufferType.SPANNABLE);
        tvInvoiceRequiretime.setText(getResources().getString(R.string.applytime) + "：" + itemRecordInvoiceEntity.getApplyTime());
        tvEmail.setText(getResources().getString(R.string.invoice_email) + "：" + itemRecordInvoiceEntity.getEmail());
        tvPhone.setText(getResources().getString(R.string.telephone_number) + "：" + itemRecordInvoiceEntity.getMobile());
        // contain_orders is a format string that takes the order count as its argument.
        tvOrderNum.setText(getResources().getString(R.string.contain_orders, itemRecordInvoiceEntity.getOrderCount()));
        // Head type 0 shows the stored head and the taxpayer id. Any other value hides the
        // taxpayer row and shows the fixed invoicecatogry text as the head.
        if (itemRecordInvoiceEntity.getHeadType() == 0) {
            tvInvoiceHead.setText(getResources().getString(R.string.invoice_header_type) + "：" + itemRecordInvoiceEntity.getInvoiceHead());
            tvInvoiceTaxpayercode.setText(getResources().getString(R.string.Taxpayer_code) + "：" + itemRecordInvoiceEntity.getTaxpayerId());
            tvInvoiceTaxpayercode.setVisibility(View.VISIBLE);
        } else {
            tvInvoiceTaxpayercode.setVisibility(View.GONE);
            tvInvoiceHead.setText(getResources().getString(R.string.invoice_header_type) + "：" + getResources().getString(R.string.invoicecatogry));
        }
    }

    /**
     * Holds the blank view while it is on screen, so repeated failures reuse it instead of adding
     * another; it is set back to null once the view is hidden.
     */
    CommonBlankView commonBlankView;

    @OnClick({R.id.ll_lookorder, R.id.ll_resend, R.id.ll_toptime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_lookorder:
                Intent intent = new Intent(this, InvoiceOrderListActivity.class);
                // The id is sent as a String, for example 42 becomes "42", read from the loaded
                // entity rather than from the invoiceApplyId field.
                intent.putExtra("invoiceApplyId", itemRecordInvoiceEntity.getInvoiceApplyId() + "");
                startActivity(intent);
                break;
            case R.id.ll_resend:
                Intent intent1 = new Intent(this, ResendInvoiceActivity.class);
                intent1.putExtra("email", itemRecordInvoiceEntity.getEmail());
                intent1.putExtra("invoiceApplyId", itemRecordInvoiceEntity.getInvoiceApplyId() + "");
                startActivity(intent1);
                break;
            case R.id.ll_toptime:
                Intent intent2 = new Intent(this, LookTickPictureActivity.class);
                intent2.putExtra("invoiceApplyId", itemRecordInvoiceEntity.getInvoiceApplyId() + "");
                Bundle bundle = new Bundle();
                // The whole entity goes along as a Serializable under "detaildata" together with
                // the id string.
                bundle.putSerializable("detaildata", itemRecordInvoiceEntity);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    public void reqInvoiceDetailCallBack(ItemRecordInvoiceEntity.InvoiceApplyListBean entity) {
        // The dialog opened in reqInvoiceDetail is dismissed on both the data path and the empty
        // path.
        dismissProgressDialog();
        if (entity != null) {
            itemRecordInvoiceEntity = entity;
            UpdateView();
            // Any blank view left by an earlier failure is removed, and clearing the field lets a
            // later failure create a new one.
            hideBlank(llNodata, commonBlankView);
            commonBlankView = null;
        } else {
            // A blank view is created only if none is showing; its button repeats the request.
            if (commonBlankView == null) {
                commonBlankView = showBlank(llNodata, getResources().getString(R.string.noBingoCoin), R.mipmap.ic_banner_nodata, 0);
                commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reqInvoiceDetail();
                    }
                });
            }
        }
    }

    @Override
    public void onErrorCallBack(String errorMsg, int type) {
        dismissProgressDialog();
        // Same single-blank-view rule as the empty reply, but the caller's message and type are
        // passed to showBlank.
        if (commonBlankView == null) {
            commonBlankView = showBlank(llNodata, errorMsg, R.mipmap.ic_banner_nodata, type);
            commonBlankView.setBtnLoadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reqInvoiceDetail();
                }
            });
        }
        // The toast appears on every error, even when a blank view is already showing.
        showToast(errorMsg);
    }

    private void reqInvoiceDetail() {
        showProgressDialog();
        Map<String, Object> param = new HashMap<>();
        // Every request sends only this key, holding the int from the intent.
        param.put("invoiceApplyId", invoiceApplyId);
        presenter.reqInvoiceDetail(this, param);
    }

    @Override
    public void setBarLightStyle() {
        // pageType is stored here before the check, and only pageType 0 switches to the light bar
        // style.
        pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 0) {
            super.setBarLightStyle();
            setBarTextLightStyle();
        }
    }
}
