/*
 * Receives WeChat SDK callbacks for login authorisation and sharing through the shared
 * WXUtils.mWXApi. onCreate and onNewIntent pass each incoming intent to that API, which calls back
 * onReq or onResp. onResp turns the result code into a bind success, cancel or failure call on the
 * WXUtils singleton, which forwards it to the registered IWXBindListener. Each response hides the
 * keyboard and finishes the activity, and onStop detaches and clears the shared API so the next
 * WXUtils action creates a new one.
 */
package com.evberix.binbox.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evberix.binbox.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信登录、分享回调页面
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is created only by WXUtils.initWXApi, so when it is null neither onReq nor
        // onResp is reached.
        if (WXUtils.mWXApi != null) {
            WXUtils.mWXApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent() in step with the intent being handled.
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
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only these three codes notify the listener; any other code just closes the page.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK: //将返回的code交给绑定监听处理
                try {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    // The cast succeeds only for an authorisation response, and prefixing an empty
                    // string turns a null code into the text "null" instead of throwing.
                    WXUtils.getInstance().wxBindSuccess("" + resp.code);
                } catch (Exception e) {
                    // A successful response of another type, such as a share, lands here and
                    // reports the ERR_OK code as text to the bind listener.
                    WXUtils.getInstance().wxBindSuccess("" + baseResp.errCode);
                    closeKeyboard();
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                WXUtils.getInstance().wxBindCancel();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                WXUtils.getInstance().wxBindError();
                break;
        }
        closeKeyboard();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (WXUtils.mWXApi != null) {
            WXUtils.mWXApi.detach();
            WXUtils.mWXApi = null;
        }
    }

    private void closeKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
