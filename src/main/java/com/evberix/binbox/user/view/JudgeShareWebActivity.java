/*
 * Loads the invite page for the stored customer id in a WebView and asks the presenter for share
 * content. The share bar stays hidden until getShareContent stores that content. Both share
 * buttons open JudgeShareInfoActivity with it. The poster button first draws the WebView into a
 * JPEG in the cache directory, then passes the file path and a poster flag.
 */
package com.evberix.binbox.user.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.data.entity.ShareActivitiesContensEntity;
import com.evberix.binbox.user.constract.ShareActivityContract;
import com.evberix.binbox.user.present.ShareActivitiesPresenter;
import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.widget.BingoTitleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 邀请有礼：页面显示邀请活动，取到分享文案后才显示分享栏：分享链接，或把页面存成海报分享（JudgeShareInfoActivity）
 */
public class JudgeShareWebActivity extends BaseActivity<ShareActivityContract.present> implements ShareActivityContract.view, View.OnClickListener {
    private WebView mWebView;
    /**
     * Set by getShareContent, the same call that makes the share bar visible.
     */
    private ShareActivitiesContensEntity mShareEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_judge_share_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    public ShareActivityContract.present initPresenter() {
        return new ShareActivitiesPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        BingoTitleView titleView = findViewById(R.id.judge_title);
        titleView.setTitle(getIntent().getStringExtra("title"));
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = findViewById(R.id.web_judge);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // The customer id from SP is appended directly to the share page address.
        mWebView.loadUrl(WebAppUrlConstants.getInstance().getWebShareUrl() + SPUtils.getString(Constants.SP_KEY_CUSTOMERID, ""));
        findViewById(R.id.tv_share_link).setOnClickListener(this);
        findViewById(R.id.tv_share_poster).setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter.getShare(this, new HashMap<String, Object>());
    }

    @Override
    public void getShareContent(ShareActivitiesContensEntity data) {
        mShareEntity = data;
        findViewById(R.id.ll_share).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, JudgeShareInfoActivity.class);
        intent.putExtra("shareActivitysContent", mShareEntity);
        // Only the poster button adds the poster flag and file path; the link button sends the
        // share content alone.
        if (v.getId() == R.id.tv_share_poster) {
            intent.putExtra("haibaoShare", true);
            intent.putExtra("haibaoFilePath", savePoster());
        }
        startActivity(intent);
        overridePendingTransition(R.anim.dialog_enter, 0);
    }

    /**
     * 把邀请页画成海报图片，返回文件路径
     */
    private String savePoster() {
        // createBitmap rejects a zero width or height, so a view not yet laid out still yields a
        // 1×1 bitmap. The bitmap holds only what the view draws at its current size.
        Bitmap poster = Bitmap.createBitmap(Math.max(1, mWebView.getWidth()), Math.max(1, mWebView.getHeight()), Bitmap.Config.ARGB_8888);
        mWebView.draw(new Canvas(poster));
        // The same cache file name is reused, so each poster overwrites the previous one.
        File file = new File(getCacheDir(), "invite_poster.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            poster.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // When the write fails, the returned path is null and is passed on as the extra
            // unchanged.
            return null;
        }
        return file.getPath();
    }
}
