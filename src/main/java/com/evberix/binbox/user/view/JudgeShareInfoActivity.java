/*
 * Full-window share sheet that sends either a content page or a picture to a chat or to Moments
 * through the WXAPI share SDK. onCreate reads the optional content entity, the haibaoShare flag
 * and the picture path from the intent. It also registers with WXUtils, which reports back through
 * the listener methods until onDestroy unregisters. A click picks the scene and calls share, which
 * loads a bitmap on an IO thread and then builds the request on the main thread. That request is a
 * webpage message or, when the flag is set, an image message built by shareHaiBao.
 */
package com.evberix.binbox.user.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.data.entity.ShareActivitiesContensEntity;
import com.evberix.binbox.wxapi.IWXBindListener;
import com.evberix.binbox.wxapi.WXUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URL;

public class JudgeShareInfoActivity extends Activity implements IWXBindListener {

    @BindView(R.id.iv_weChart)
    TextView ivWeChart;
    @BindView(R.id.iv_friends)
    TextView ivFriends;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_line)
    TextView tvLine;
    /**
     * Optional; when absent, a bundled image is used as the thumbnail and the webpage gets no URL,
     * title or description.
     */
    private ShareActivitiesContensEntity entity;
    private IWXAPI api;
    /**
     * When set, haibaoFilePath is the only image source, so both extras have to be supplied
     * together.
     */
    private boolean isHaiBao;
    private String haibaoFilePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        setContentView(R.layout.acitivyt_dialog_share);
        ButterKnife.bind(this);
        // langType 1 selects the first label set; any other value uses the English labels.
        if (BaseActivity.langType == 1) {
            ivFriends.setText("朋友圈");
            ivWeChart.setText("微信");
            btnCancel.setText("取消");
        } else {
            ivFriends.setText("Moments");
            ivWeChart.setText("WeChat");
            btnCancel.setText("Cancel");
        }
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (getIntent().getSerializableExtra("shareActivitysContent") != null)
            entity = (ShareActivitiesContensEntity) getIntent().getSerializableExtra("shareActivitysContent");
        isHaiBao=getIntent().getBooleanExtra("haibaoShare",false);
        // An empty or absent path leaves haibaoFilePath null.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("haibaoFilePath"))){
            haibaoFilePath=getIntent().getStringExtra("haibaoFilePath");
        }
        // Registering here lets WXUtils call onWxBindSuccess when the SDK reports back.
        WXUtils.getInstance().initWXApi(this);
        WXUtils.getInstance().setIwxBindListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Because the override covers every finish call, cancel and any other exit all use the
        // dialog_exit animation.
        overridePendingTransition(0, R.anim.dialog_exit);
    }

    @OnClick(R.id.btn_cancel)
    void cancel() {
        finish();
    }

    @OnClick(R.id.iv_weChart)
    void weChart() {
        share(2);
    }

    @OnClick(R.id.iv_friends)
    void friend() {
        share(1);
    }

    // type 1 shares to Moments, any other value to a chat session
    private void share(final int type) {
        // Bitmap loading runs on Schedulers.io because the entity image may be fetched over the
        // network; onNext then runs on the main thread to build and send the request.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap thumb;
                if(isHaiBao){
                    // decodeFile returns null when the path is null or the file cannot be decoded.
                    thumb= BitmapFactory.decodeFile(haibaoFilePath);
                }else{
                    if(entity==null){
                        thumb= BitmapFactory.decodeResource(getResources(), R.mipmap.shareimg);
                    }else {
                        URL url = null;
                        try {
                            url = new URL(entity.getImageUrl());
                            // The image URL is opened directly; a failed read leaves thumb null
                            // and the error is only printed.
                            thumb = BitmapFactory.decodeStream(url.openStream());
                        } catch (IOException h) {
                            thumb=null;
                            h.printStackTrace();
                        }

                    }
                }
                // onComplete is never emitted; one value per click is enough since only onNext
                // acts.
                e.onNext(thumb);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Bitmap thumb) {
                        if(isHaiBao){
                            shareHaiBao(type,thumb);
                            return;
                        }
                        // The thumbnail is forced to 150 by 150 pixels whatever the source size,
                        // so a 600x300 picture is stretched into a square.
                        int scale = 150;
                        Bitmap bitmap = Bitmap.createScaledBitmap(thumb, scale, scale, true);
                        // The full-size source is recycled once its scaled copy exists and must
                        // not be used after this line.
                        thumb.recycle();
                        WXWebpageObject webpage = new WXWebpageObject();
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        if (entity != null) {
                            // The link is the web share base URL followed by the customer id saved
                            // in preferences, or by nothing when none is saved; with no entity the
                            // URL, title and description stay unset.
                            webpage.webpageUrl = WebAppUrlConstants.getInstance().getWebShareUrl() + SPUtils.getString(Constants.SP_KEY_CUSTOMERID, "");
                            msg.title = entity.getTopic();
                            msg.description = entity.getIntroduction();
                        }
                        msg.setThumbImage(bitmap);
                        req.message = msg;
                        // Transaction tags are the type plus the current milliseconds, so a share
                        // at 1234 ms gives "webpage1234".
                        req.transaction = buildTransaction("webpage");
                        req.scene = type != 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + String.valueOf(System.currentTimeMillis());
    }

    private void shareHaiBao(int type, Bitmap thumb) {
        // The image object takes the full-size bitmap before it is recycled below, so this order
        // must stay.
        WXImageObject imgObj = new WXImageObject(thumb);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        int scale = 150;
        // Same 150-pixel square thumbnail as the webpage path.
        Bitmap bitmap = Bitmap.createScaledBitmap(thumb, scale, scale, true);
        thumb.recycle();
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = type != 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    @Override
    public void onWxBindSuccess(String wxOpenId) {
        Toast.makeText(this, getResources().getString(R.string.share_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWxBindCancel() {

    }

    @Override
    public void onWxBindFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops WXUtils from calling back into this finished activity.
        WXUtils.getInstance().removeBindListener();
    }
}
