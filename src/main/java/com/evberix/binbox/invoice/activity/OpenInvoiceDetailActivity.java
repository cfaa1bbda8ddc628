/*
 * Collects invoice-issuing details for a set of orders and boxes and submits them. The amount and
 * the JSON lists of order and box ids arrive through the launching Intent, while initData asks the
 * presenter for the customer's saved invoice details, whose callback prefills the form. Tapping
 * submit validates the inputs, copies them into a shared parameters entity and shows a
 * confirmation dialog; the dialog's commit callback turns that entity into a request map for the
 * presenter. On success the invoice record screen opens for a result, and its OK result is passed
 * back to this screen's caller with an isRefresh flag.
 */
package com.evberix.binbox.invoice.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MailBoxAssociateTokenizer;
import com.quaviro.widget.MailBoxAssociateView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;
import com.evberix.binbox.data.entity.MakeOutofInvoiceParmsEntity;
import com.evberix.binbox.invoice.contract.OpenInvoiceDetailContract;
import com.evberix.binbox.invoice.dialog.OpenInvoiceDialog;
import com.evberix.binbox.invoice.presenter.OpenInvoiceDetailPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 *开具发票
 */

public class OpenInvoiceDetailActivity extends BaseActivity<OpenInvoiceDetailContract.presenter> implements OpenInvoiceDetailContract.view {
    @BindView(R.id.OpenInvoiceDeatialTitle)
    CommonTitleView OpenInvoiceDeatialTitle;
    @BindView(R.id.tv_company_head)
    TextView tvCompanyHead;
    @BindView(R.id.tv_self_head)
    TextView tvSelfHead;
    @BindView(R.id.et_invoice_head)
    EditText etInvoiceHead;
    @BindView(R.id.et_taxpayer_code)
    EditText etTaxpayerCode;
    @BindView(R.id.ll_Taxpayer_code)
    LinearLayout llTaxpayerCode;
    @BindView(R.id.Taxpayer_code_line)
    View TaxpayerCodeLine;
    @BindView(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_bottom_tishi)
    TextView tvBottomTishi;
    @BindView(R.id.tv_commit)
    MediumTextView tvCommit;
    @BindView(R.id.tv_invoicetype)
    TextView tvInvoicetype;
    @BindView(R.id.top_shadow)
    View topShadow;
    @BindView(R.id.mailBoxAssociateView)
    MailBoxAssociateView mailBoxAssociateView;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;

    //发票抬头 发票抬头类型。0：企业 1：个人
    private int InvoiceHeadType = 0;

    /**
     * 发票总额
     */
    private String InvoiceMoney;


    /**
     * Refilled on each valid submit tap and read later by reqCommitInvoice, so the request carries
     * what was captured at that tap, not a fresh read of the fields.
     */
    private MakeOutofInvoiceParmsEntity makeOutofInvoiceParmsEntity = new MakeOutofInvoiceParmsEntity();

    //订单id
    private List<String> orderIds = new ArrayList<>();
    //盒子id
    private List<String> boxIds = new ArrayList<>();
    //邮箱后缀
    private List<String> nameList = new ArrayList<>();

    @Override
    public OpenInvoiceDetailContract.presenter initPresenter() {
        return new OpenInvoiceDetailPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Shown with a ¥ prefix and sent unchanged as invoiceAmount; no numeric parsing happens
        // here.
        InvoiceMoney = getIntent().getStringExtra("InvoiceMoney");
        String orderIdsStr = getIntent().getStringExtra("orderIdsStr");
        String boxIdsStr = getIntent().getStringExtra("boxIdsStr");
        // Both extras are JSON string arrays; the parsed lists replace the empty initial lists and
        // are later sent as orderIds and boxIds.
        orderIds = JSON.parseArray(orderIdsStr, String.class);
        boxIds = JSON.parseArray(boxIdsStr, String.class);
        OpenInvoiceDeatialTitle.setTitle(getResources().getString(R.string.invoicedetail_title));
        OpenInvoiceDeatialTitle.setHideIcon(false, true);
        // Starts with the company title selected, so the taxpayer row stays visible until a tap or
        // the saved details change it.
        ChangeInvoiceHead(0);
        if (!TextUtils.isEmpty(InvoiceMoney)) {
            tvInvoiceMoney.setText("¥" + InvoiceMoney);
        }
        SpannableString spannableString = CommonWidgetUtils.getTextSpanValue(OpenInvoiceDetailActivity.this,
                getResources().getString(R.string.bottom_special_tishi),
                getResources().getString(R.string.bottom_tishi), R.style.invoicedetail_str_size38_tishi_9b9b9b, R.style.invoicedetail_str_size38_tishi_fd6127);
        tvBottomTishi.setText(spannableString, TextView.BufferType.SPANNABLE);
        // Defaults to the first entry of the invoice type array; reqCustomerInvoiceDetailCallBack
        // may replace it.
        tvInvoicetype.setText(getResources().getStringArray(R.array.Electronic_invoice)[0]);

        // Six fixed email domain suffixes offered as suggestions while the address is typed.
        nameList.add("@qq.com");
        nameList.add("@126.com");
        nameList.add("@163.com");
        nameList.add("@yahoo.com");
        nameList.add("@sina.com");
        nameList.add("@sohu.com");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, nameList);
        mailBoxAssociateView.setAdapter(adapter);
        // Suggestions may appear from the first typed character; the drop-down size comes from
        // dimension resources.
        mailBoxAssociateView.setThreshold(1);
        mailBoxAssociateView.setDropDownHeight((int) getResources().getDimension(R.dimen.y600));
        mailBoxAssociateView.setDropDownWidth((int) getResources().getDimension(R.dimen.x400));
        mailBoxAssociateView.setTokenizer(new MailBoxAssociateTokenizer());
        // Prefills the phone from the value stored under SP_KEY_PHONE, or empty; the detail
        // callback may override it.
        etPhone.setText(SPUtils.getString(Constants.SP_KEY_PHONE, ""));
    }

    @Override
    public void initEnv() {
        super.initEnv();
        OpenInvoiceDeatialTitle.setMclicklistener(new CommonTitleView.ClickListener() {
            @Override
            public void leftclicklistener() {
                // The left title icon closes the screen without submitting; the right icon does
                // nothing.
                finish();
            }

            @Override
            public void rightclicklistener() {

            }
        });
    }

    @Override
    public void initData() {
        // Loads the customer's saved invoice details so the form can be prefilled; the result
        // arrives in reqCustomerInvoiceDetailCallBack.
        reqInvoiceDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_invoice_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * One handler for both title choices and submit; the clicked view's id picks the branch.
     */
    @OnClick({R.id.tv_company_head, R.id.tv_self_head, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //公司抬头
            case R.id.tv_company_head:
                ChangeInvoiceHead(0);
                break;
            //个人抬头
            case R.id.tv_self_head:
                ChangeInvoiceHead(1);
                break;
            //提交
            case R.id.tv_commit:
                //检查输入内容
                if (CheckEditextContent()) {
                    //开票的参数
                    makeOutofInvoiceParmsEntity.setInvoiceType(1);
                    // Head type is whatever the last title tap or the saved details set.
                    makeOutofInvoiceParmsEntity.setHeadType(InvoiceHeadType);
                    makeOutofInvoiceParmsEntity.setInvoiceContent(getResources().getString(R.string.detail));
                    makeOutofInvoiceParmsEntity.setInvoiceAmount(InvoiceMoney);
                    makeOutofInvoiceParmsEntity.setMobile(etPhone.getText().toString());
                    makeOutofInvoiceParmsEntity.setEmail(mailBoxAssociateView.getText().toString());
                    makeOutofInvoiceParmsEntity.setBoxIds(boxIds);
                    makeOutofInvoiceParmsEntity.setOrderIds(orderIds);
                    makeOutofInvoiceParmsEntity.setInvoiceHead(etInvoiceHead.getText().toString());
                    // A personal title never sends a taxpayer id, even if text is still left in
                    // the hidden field.
                    makeOutofInvoiceParmsEntity.setTaxpayerId(InvoiceHeadType == 0 ? etTaxpayerCode.getText().toString() : "");
                    // Nothing is sent yet; the dialog shows the entity and only its doCommit
                    // callback triggers the request.
                    OpenInvoiceDialog openInvoiceDialog = new OpenInvoiceDialog();
                    openInvoiceDialog.setMakeOutofInvoiceParmsEntity(makeOutofInvoiceParmsEntity);
                    openInvoiceDialog.show(getSupportFragmentManager(), "OpenInvoiceDialog");
                    openInvoiceDialog.setCommitInterface(new OpenInvoiceDialog.CommitInterface() {
                        @Override
                        public void doCommit() {
                            reqCommitInvoice();
                        }
                    });

                }
                break;
        }
    }

    /**
     * 切换发票抬头
     *
     * @param InvoiceType 0：公司抬头 1：个人抬头
     */
    private void ChangeInvoiceHead(int InvoiceType) {
        // Besides toggling the icons, this sets the head type used by validation and submission;
        // any value other than 0 counts as personal, so a saved head type of 2 shows the personal
        // layout.
        InvoiceHeadType = InvoiceType;
        Drawable selected = getResources().getDrawable(R.mipmap.ic_pay_selected);
        Drawable not_selected = getResources().getDrawable(R.mipmap.ic_pay_not_selected);
        if (InvoiceType == 0) {
            tvCompanyHead.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null);
            tvSelfHead.setCompoundDrawablesWithIntrinsicBounds(not_selected, null, null, null);
            // The taxpayer row and its divider show only for a company title, matching the
            // head-type check in CheckEditextContent.
            llTaxpayerCode.setVisibility(View.VISIBLE);
            TaxpayerCodeLine.setVisibility(View.VISIBLE);
        } else {
            tvCompanyHead.setCompoundDrawablesWithIntrinsicBounds(not_selected, null, null, null);
            tvSelfHead.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null);
            llTaxpayerCode.setVisibility(View.GONE);
            TaxpayerCodeLine.setVisibility(View.GONE);
        }
    }

    /**
     * 检查输入内容
     */
    private boolean CheckEditextContent() {
        //返回true会弹框，false 不会
        String InvoiceHead = etInvoiceHead.getText().toString();
        // Read even for a personal title, but only checked when the head type is 0.
        String TaxpayerId = etTaxpayerCode.getText().toString();
        String Email = mailBoxAssociateView.getText().toString();
        // Checks run in form order and stop at the first failure with one toast: title, taxpayer
        // id for a company, email, then phone. For example, an empty email with a bad phone
        // reports only the email.
        String Phone = etPhone.getText().toString();
        //抬头为空
        if (TextUtils.isEmpty(InvoiceHead)) {
            showToast(getResources().getString(R.string.invoice_head_tishi));
            return false;
        }
        //字符超过50
        if (InvoiceHead.length() > 50) {
            // The limit is inclusive: 50 characters pass, 51 trigger this toast.
            showToast(getResources().getString(R.string.invoice_head_tishi2));
            return false;
        }
        //是公司抬头 纳税人识别号
        if (InvoiceHeadType == 0) {
            if (TextUtils.isEmpty(TaxpayerId)) {
                showToast(getResources().getString(R.string.Taxpayer_code_tishi));
                return false;
            }
            //字符超过50
            if (TaxpayerId.length() > 50) {
                showToast(getResources().getString(R.string.Taxpayer_code_tishi2));
                return false;
            }
        }
        //邮箱为空
        if (TextUtils.isEmpty(Email)) {
            showToast(getResources().getString(R.string.invoice_email_tishi));
            return false;
        }
        //邮箱格式不对
        if (!AppUtils.CheckEmail(Email)) {
            // Format is checked before length, so a long malformed address gets the format message
            // rather than the length one.
            showToast(getResources().getString(R.string.invoice_email_tishi2));
            return false;
        }
        //邮箱超过50个字符
        if (Email.length() > 50) {
            showToast(getResources().getString(R.string.invoice_email_tishi3));
            return false;
        }
        //手机号码为空
        if (TextUtils.isEmpty(Phone)) {
            showToast(getResources().getString(R.string.invoice_phone_tishi));
            return false;
        }
        //手机号格式不对
        if (!(AppUtils.CheckPhone(Phone))) {
            // Phone has no length cap here; acceptance rests on AppUtils.CheckPhone.
            showToast(getResources().getString(R.string.invoice_phone_tishi2));
            return false;
        }
        // True lets onViewClicked build the parameters and open the confirmation dialog.
        return true;
    }

    /**
     * 提交开具发票
     */
    private void reqCommitInvoice() {
        // The progress dialog is dismissed by either reqCommitInvoiceCallBack or onErrorCallBack.
        showProgressDialog();
        // Keys are the request field names; values come from the entity filled at the submit tap,
        // with the id lists put in as lists.
        Map<String, Object> parmsMap = new ArrayMap<>();
        parmsMap.put("invoiceType", makeOutofInvoiceParmsEntity.getInvoiceType());
        parmsMap.put("headType", makeOutofInvoiceParmsEntity.getHeadType());
        parmsMap.put("invoiceHead", makeOutofInvoiceParmsEntity.getInvoiceHead());
        parmsMap.put("taxpayerId", makeOutofInvoiceParmsEntity.getTaxpayerId());
        parmsMap.put("invoiceContent", makeOutofInvoiceParmsEntity.getInvoiceContent());
        parmsMap.put("invoiceAmount", makeOutofInvoiceParmsEntity.getInvoiceAmount());
        parmsMap.put("email", makeOutofInvoiceParmsEntity.getEmail());
        parmsMap.put("mobile", makeOutofInvoiceParmsEntity.getMobile());
        parmsMap.put("orderIds", makeOutofInvoiceParmsEntity.getOrderIds());
        parmsMap.put("boxIds", makeOutofInvoiceParmsEntity.getBoxIds());
        presenter.reqCommitInvoice(OpenInvoiceDetailActivity.this, parmsMap);
    }

    @Override
    public void reqCommitInvoiceCallBack(String entities) {
        dismissProgressDialog();
        //发票记录
        Intent intent = new Intent(OpenInvoiceDetailActivity.this, InvoiceRecodeActivity.class);
        intent.putExtra("isFromInvoiceDetail", true);
        startActivityForResult(intent, 2000);
    }

    @Override
    public void reqCustomerInvoiceDetailCallBack(ItemRecordInvoiceEntity.InvoiceApplyListBean entities) {
        dismissProgressDialog();
        // The server's invoice type is 1-based: 1 picks index 0 and 2 picks index 1, while 0 or a
        // negative value falls back to index 0.
        tvInvoicetype.setText(getResources().getStringArray(R.array.Electronic_invoice)[entities.getInvoiceType() > 0 ? entities.getInvoiceType() - 1 : 0]);
        // Restores the saved title type, which also shows or hides the taxpayer row.
        ChangeInvoiceHead(entities.getHeadType());
        etInvoiceHead.setText(TextUtils.isEmpty(entities.getInvoiceHead()) ? "" : entities.getInvoiceHead());
        etTaxpayerCode.setText(TextUtils.isEmpty(entities.getTaxpayerId()) ? "" : entities.getTaxpayerId());
        // Empty saved content falls back to the same detail string that is always sent as
        // invoiceContent.
        tvInvoiceContent.setText(TextUtils.isEmpty(entities.getInvoiceContent()) ? getResources().getString(R.string.detail) : entities.getInvoiceContent());
        LogUtils.e("电子邮箱", "entities.getEmail()=" + entities.getEmail());
        mailBoxAssociateView.setText(TextUtils.isEmpty(entities.getEmail()) ? "" : entities.getEmail());
        // An empty saved mobile keeps the locally stored phone instead of clearing the field.
        etPhone.setText(TextUtils.isEmpty(entities.getMobile()) ? SPUtils.getString(Constants.SP_KEY_PHONE, "") : entities.getMobile());
    }

    @Override
    public void onErrorCallBack(String msg, int code) {
        dismissProgressDialog();
        // Submit failures show the server message; a failed detail load goes to
        // onreqCustomerInvoiceDetailError instead and stays silent.
        showToast(msg);
    }

    @Override
    public void onreqCustomerInvoiceDetailError(String msg, int code) {
        // Only hides the progress; the form keeps its defaults and stays usable.
        dismissProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the record screen launched with code 2000 closes this screen,
        // passing isRefresh back so the caller can reload.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("isRefresh", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * 获取发票详情的内容
     */
    private void reqInvoiceDetail() {
        // Dismissed in either reqCustomerInvoiceDetailCallBack or onreqCustomerInvoiceDetailError.
        showProgressDialog();
        presenter.reqCustomerInvoiceDetail(OpenInvoiceDetailActivity.this);
    }
}
