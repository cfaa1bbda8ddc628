/*
 * Sends an issued invoice again to an email address. The address to prefill and the invoice apply
 * id arrive as Intent extras, and the email field offers common domain suffixes. Tapping submit
 * checks that the address is present and well formed, then passes the id and address to the
 * presenter, whose success callback shows a toast and closes the screen while the error callback
 * shows the message.
 */
package com.evberix.binbox.invoice.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MailBoxAssociateTokenizer;
import com.quaviro.widget.MailBoxAssociateView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;
import com.evberix.binbox.invoice.contract.ResendEmailContract;
import com.evberix.binbox.invoice.presenter.ResendEmailPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResendInvoiceActivity extends BaseActivity<ResendEmailContract.presenter> implements ResendEmailContract.view {
    @BindView(R.id.resend_title)
    CommonTitleView resendTitle;
    @BindView(R.id.tv_commit)
    MediumTextView tvCommit;
    @BindView(R.id.mailBoxAssociateView)
    MailBoxAssociateView mailBoxAssociateView;

    /**
     * Address from the email extra, used only to prefill; the user may change it before sending.
     */
    String hintEmail;
    /**
     * Sent unchanged as invoiceApplyId; it is not checked here.
     */
    String invoiceApplyId;

    @Override
    public ResendEmailContract.presenter initPresenter() {
        return new ResendEmailPresenter(this);
    }

    private List<String> nameList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        hintEmail = getIntent().getStringExtra("email");
        invoiceApplyId = getIntent().getStringExtra("invoiceApplyId");
        resendTitle.setTitle(getResources().getString(R.string.resendinvoice_title));
        resendTitle.setHideIcon(false, true);
        // Prefills the field with the address passed by the launching screen.
        mailBoxAssociateView.setText(hintEmail);

        // The same six suffixes and drop-down setup as the invoice detail form.
        nameList.add("@qq.com");
        nameList.add("@126.com");
        nameList.add("@163.com");
        nameList.add("@yahoo.com");
        nameList.add("@sina.com");
        nameList.add("@sohu.com");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, nameList);
        mailBoxAssociateView.setAdapter(adapter);
        mailBoxAssociateView.setThreshold(1);
        mailBoxAssociateView.setDropDownHeight((int) getResources().getDimension(R.dimen.y600));
        mailBoxAssociateView.setDropDownWidth((int) getResources().getDimension(R.dimen.x400));
        mailBoxAssociateView.setTokenizer(new MailBoxAssociateTokenizer());
    }

    @Override
    public void initEnv() {
        super.initEnv();
        resendTitle.setMclicklistener(new CommonTitleView.ClickListener() {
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
    protected int getLayoutId() {
        return R.layout.activity_resend_invoice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Nothing is loaded; all data comes from the Intent.
     */
    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // Unlike the invoice detail form, there is no 50-character limit on the address here.
        String Email = mailBoxAssociateView.getText().toString();
        //邮箱为空
        if (TextUtils.isEmpty(Email)) {
            showToast(getResources().getString(R.string.invoice_email_tishi));
            return;
        }
        //邮箱格式不对
        if (!AppUtils.CheckEmail(Email)) {
            showToast(getResources().getString(R.string.invoice_email_tishi2));
            return;
        }
        resendEmail();
    }

    @Override
    public void reqSendEmailCallBack(String entities) {
        // Success closes the screen after the toast; failures keep it open so the address can be
        // fixed and sent again.
        dismissProgressDialog();
        showToast(getResources().getString(R.string.sendemail_success));
        finish();
    }

    @Override
    public void onErrorCallBack(String msg, int code) {
        dismissProgressDialog();
        showToast(msg);
    }

    private void resendEmail(){
        // Dismissed by either reqSendEmailCallBack or onErrorCallBack.
        showProgressDialog();
        Map<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("invoiceApplyId", invoiceApplyId);
        // Reads the field again rather than reusing the validated value; both reads happen in the
        // same click, so they match.
        parmsMap.put("email", mailBoxAssociateView.getText().toString());
        presenter.reqSendEmail(ResendInvoiceActivity.this, parmsMap);
    }
}
