/*
 * Receives WeChat payment results through the shared WXUtils.mWXApi and relays them to the
 * registered IWXPayListener through the WXUtils singleton. Each intent from onCreate or
 * onNewIntent is passed to that API, which calls onResp. The result code becomes a success, cancel
 * or error notification, and then the activity finishes. The shared API is detached and cleared on
 * stop.
 */
package com.evberix.binbox.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.evberix.binbox.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final int REQUEST_CODE_SUCESS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If WXUtils has not created an API beforehand, the payment intent is ignored and the page
        // stays open.
        if (WXUtils.mWXApi != null) {
            WXUtils.mWXApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (WXUtils.mWXApi != null) {
            WXUtils.mWXApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            case 4: // 微信发来的展示消息请求
                try {
                    WXAppExtendObject appInfo = (WXAppExtendObject) ((ShowMessageFromWX.Req) baseReq).message.mediaObject;
                } catch (Exception e) {
                    Toast.makeText(this, getResources().getString(R.string.tiaozhuanshibai), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any code other than ERR_OK or ERR_USER_CANCEL, including auth denied or send failure, is
        // reported as a payment error.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                WXUtils.getInstance().paySuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                WXUtils.getInstance().payCancel();
                break;
            default:
                WXUtils.getInstance().payError();
                break;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity closes only when a child started with request code 1 returns RESULT_OK; any
        // other result leaves the page open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SUCESS) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (WXUtils.mWXApi != null) {
            // Cleared as in WXEntryActivity, so the next pay builds a fresh API instead of a detached one.
            WXUtils.mWXApi.detach();
            WXUtils.mWXApi = null;
        }
    }
}
