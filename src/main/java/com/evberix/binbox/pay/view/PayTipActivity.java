/*
 * Shows a payment tip for one order and lets the user leave or cancel that order. initView reads
 * the tip text and the order id from the launching intent. The cancel button opens a
 * TipNoTitleDialog with this activity as its callback, and onResult then builds the request params
 * and hands them to the presenter. The presenter reports back through cancelSuccess, cancelFail or
 * gotoLogin, and each of these hides the progress dialog that cancelOrder showed.
 */
package com.evberix.binbox.pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.ActivityManager;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.widget.BingoTitleView;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.diaog.OnDialogResultCallBack;
import com.evberix.binbox.diaog.TipNoTitleDialog;
import com.evberix.binbox.home_1.HomePageActivity;
import com.evberix.binbox.pay.constract.PayTipConstract;
import com.evberix.binbox.pay.present.PayTipPresenter;

import java.util.HashMap;
import java.util.Map;

public class PayTipActivity extends BaseActivity<PayTipConstract.present> implements PayTipConstract.view, OnDialogResultCallBack {
    @BindView(R.id.iv_blankImg)
    ImageView ivBlankImg;
    @BindView(R.id.tv_blankContent)
    TextView tvBlankContent;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.btn_gotoMain)
    Button btnGotoMain;
    @BindView(R.id.btn_cancelOrder)
    Button btnCancelOrder;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.shortHeader)
    BingoTitleView shortHeader;
    /**
     * Set from the "orderInfoId" extra in initView. It stays null if the extra is absent, and is
     * then sent as null in the cancel request.
     */
    private String orderId;

    @Override
    public void cancelSuccess() {
        dismissProgressDialog();
        showToast(getResources().getString(R.string.scan_order_has_canceled));
        // Closes the screen only after the order is confirmed cancelled. On failure the user stays
        // here and can try again.
        finish();
    }

    @Override
    public void gotoLogin() {
       // Only hides the progress dialog; this method starts no navigation.
       dismissProgressDialog();
    }

    @Override
    public void cancelFail(String error) {
        dismissProgressDialog();
        showToast(error);
    }

    @Override
    public PayTipConstract.present initPresenter() {
        return new PayTipPresenter(PayTipActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paytip;
    }

    @Override
    public void initView() {
        super.initView();
        String tipContent = getIntent().getStringExtra("textContent");
        orderId = getIntent().getStringExtra("orderInfoId");
        // String concatenation turns a missing "textContent" extra into the text "null", followed
        // by the fixed tip line.
        tvBlankContent.setText(tipContent + "\n" + getResources().getString(R.string.paySuccessTip));
        shortHeader.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's back arrow calls finishAllActivity on the shared ActivityManager
                // before starting HomePageActivity. btn_gotoMain, by contrast, only finishes this
                // screen.
                ActivityManager.getInstance().finishAllActivity();
                Intent intent = new Intent(PayTipActivity.this, HomePageActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_gotoMain, R.id.btn_cancelOrder})
    void click(View view) {
        // One handler serves both buttons bound in PayTipActivity_ViewBinding, so the id decides
        // the action. Any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_gotoMain:
                finish();
                break;
            case R.id.btn_cancelOrder:
                showCanceDialog();
                break;
        }
    }

    private void showCanceDialog() {
        // A new dialog is built on each tap. Registering this activity as the result callback is
        // what routes the dialog's answer to onResult.
        TipNoTitleDialog tipNoTitleDialog = new TipNoTitleDialog();
        tipNoTitleDialog.setTipContent(getResources().getString(R.string.cancelOrderSure));
        tipNoTitleDialog.setmTvCancel(getResources().getString(R.string.toResolve));
        tipNoTitleDialog.setOnResultCallBack(this);
        tipNoTitleDialog.show(getSupportFragmentManager(), "obligationCancelOrderTip");
    }

    @Override
    public void onResult(Object object) {
        // The object passed in is never examined, so any result the dialog delivers starts the
        // cancellation.
        cancelOrder();
    }

    private void cancelOrder() {
        // Shown before the request. Every presenter outcome dismisses it.
        showProgressDialog();
        Map<String,Object> params = new HashMap<>();
        // The token comes from shared preferences and is an empty string when none is stored.
        params.put("token", SPUtils.getString(Constants.SP_KEY_TOKEN,""));
        params.put("orderInfoId",orderId);
        presenter.cancelOrder(PayTipActivity.this,params);
    }
}
