/*
 * Holds WeChat login, share and payment calls around one lazily created IWXAPI kept in the static
 * mWXApi. Each public action first calls initWXApi to create and register the API if it is null,
 * then builds an SDK request and sends it. WeChat answers through WXEntryActivity or
 * WXPayEntryActivity. These call the singleton's bind and pay relay methods, which forward to the
 * one registered listener of each kind. The activities clear mWXApi on stop, so the next action
 * rebuilds it.
 */
package com.evberix.binbox.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evberix.binbox.data.entity.ShareEntity;
import com.evberix.binbox.data.entity.WXPrePaymentEntitiy;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、分享、支付等api管理类
 */
public class WXUtils {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_KEY = "YOUR_WX_APP_KEY";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile WXUtils instance;
    private IWXBindListener iwxBindListener;
    private IWXPayListener iwxPayListener;

    private WXUtils() {
    }

    /**
     * The first check runs without the lock to stay cheap, and the second check inside the lock
     * stops two racing threads from both creating an instance.
     */
    public static WXUtils getInstance() {
        if (instance == null) {
            synchronized (WXUtils.class) {
                if (instance == null) {
                    instance = new WXUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first listener sticks; later calls are ignored until removeBindListener clears the
     * slot.
     */
    public void setIwxBindListener(IWXBindListener iwxBindListener) {
        if (this.iwxBindListener == null) {
            this.iwxBindListener = iwxBindListener;
        }
    }

    /**
     * The same first-wins rule as the bind listener applies, so removePayListener must run before
     * another screen can register.
     */
    public void setIwxPayListener(IWXPayListener iwxPayListener) {
        if (this.iwxPayListener == null) {
            this.iwxPayListener = iwxPayListener;
        }
    }

    /**
     * 微信api实例
     */
    static IWXAPI mWXApi;

    //微信登录授权作用域
    private String WEIXIN_SCOPE = "snsapi_userinfo";
    private String WEIXIN_STATE = "wechat_sdk_demo_test";

    private boolean isInside;

    /**
     * 绑定微信账户
     */
    public void bindWX(boolean isLogin, Context context) {
        isInside = isLogin;
        initWXApi(context);
        //发起微信授权请求
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WEIXIN_SCOPE;
        req.state = WEIXIN_STATE;
        // The reply arrives later in WXEntryActivity.onResp rather than as a return value, so a
        // bind listener has to be registered before this call.
        mWXApi.sendReq(req);
    }

    public void initWXApi(Context context) {
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(context, WX_APP_ID);
            mWXApi.registerApp(WX_APP_ID);
            mWXApi.registerApp(WX_APP_ID);
        }
    }

    /**
     * The API is created here if needed, so the check works before any other action has run.
     */
    public boolean isWxInstalled(Context context) {
        initWXApi(context);
        return mWXApi.isWXAppInstalled();
    }

    public void wxBindSuccess(String wxCode) {
        if (iwxBindListener != null) {
            iwxBindListener.onWxBindSuccess(wxCode);
        }
    }

    public void wxBindError() {
        if (iwxBindListener != null) {
            iwxBindListener.onWxBindFail();
        }
    }

    public void wxBindCancel() {
        if (iwxBindListener != null) {
            iwxBindListener.onWxBindCancel();
        }
    }

    /**
     * 微信分享（链接）
     *
     * @param url         分享链接
     * @param shareEntity 分享内容
     * @param bmps        缩略图
     * @param wxShareFlag 1.好友 其他 朋友圈
     */
    public void shareWebWX(String url, ShareEntity shareEntity, Bitmap bmps, int wxShareFlag, Context context) {
        initWXApi(context);
        //创建一个WXWebpageObject对象，用于封装要发送的Url
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        //用WXWebpageObject对象初始化一个WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webPage);
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        msg.title = shareEntity.getTopic();
        msg.description = shareEntity.getIntroduction();

        // A non-empty webpage URL in the entity replaces the url argument; otherwise url is shared
        // as given.
        if (!TextUtils.isEmpty(shareEntity.getWebpageUrl()))
            webPage.webpageUrl = shareEntity.getWebpageUrl();
        if (bmps != null)
            msg.setThumbImage(bmps);

        req.message = msg;
        // Flag 1 sends to a chat session, and any other value posts to the timeline.
        req.scene = wxShareFlag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        mWXApi.sendReq(req);
    }

    /*
         * 构造一个用于请求的唯一标识
         */
    private String buildTransaction(final String type) {
        // A null type gives just the current millisecond count; otherwise the type is prefixed, so
        // "img" at millisecond 123 gives "img123".
        return (type == null) ? String.valueOf(System
                .currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信分享(图片)
     */
    public void shareImg(Bitmap bmp, int wxShareFlag, Context context) {
        // bmp is recycled inside this method once the 150 by 150 thumbnail is made, so callers
        // must not draw or reuse it afterwards.
        initWXApi(context);
        //利用Bitmap对象创建一个WXImageObject对象
        WXImageObject imageObject = new WXImageObject(bmp);
        //然后用mediaObject创建一个WXMediaMessage对象
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        //创建缩放后的bitmap用于设置缩略图
        Bitmap thumbmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        //前面的bmp对象不需要了，可以调用该对象的recycle()方法回收内存了。
        bmp.recycle();
        // 再用mediaObject初始化完成的WXMediaMessage对象，为其添加缩略图
        mediaMessage.setThumbImage(thumbmp);
        //创建一个Req对象，这里设置了唯一的标识字符串，然后就由Api进行发送出去了
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = mediaMessage;
        // Here flag 1 posts to the timeline, and any other value sends to a chat session.
        req.scene = wxShareFlag == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }


    public void wxPay(WXPrePaymentEntitiy wxEntity, Context context) {
        initWXApi(context);
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        // partnerId, prepayId, nonceStr, timeStamp and sign are taken as given from the prepayment
        // entity; this method computes no signature.
        req.partnerId = wxEntity.getPartnerId();
        req.prepayId = wxEntity.getPrepayId();
        req.nonceStr = wxEntity.getNonceStr();
        req.timeStamp = wxEntity.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = wxEntity.getSign();
        req.extData = "app data";
        mWXApi.registerApp(req.appId);
        // The result comes back in WXPayEntryActivity.onResp, which calls paySuccess, payCancel or
        // payError.
        mWXApi.sendReq(req);
    }

    /**
     * Each pay and bind relay does nothing when no listener is registered.
     */
    public void paySuccess() {
        if (iwxPayListener != null) {
            iwxPayListener.onWxPaySuccess();
        }
    }

    public void payError() {
        if (iwxPayListener != null) {
            iwxPayListener.onWxPayError();
        }
    }

    public void payCancel() {
        if (iwxPayListener != null) {
            iwxPayListener.onWxPayCancel();
        }
    }

    public void removePayListener() {
        if (iwxPayListener != null) {
            iwxPayListener = null;
        }
    }

    public void removeBindListener() {
        if (iwxBindListener != null) {
            iwxBindListener = null;
        }
    }
}
