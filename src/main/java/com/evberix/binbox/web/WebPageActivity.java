/*
 * Shows a web page in a WebView under a title bar, driven by the Title, Url and optional
 * packageAmount extras of its intent. init reads the extras. initView binds the views and, when
 * packageAmount is present, shows a first-coupon dialog whose result opens the coupon list.
 * initEnv configures the WebView and initData loads the URL; both use mWebView, so initView must
 * run before them. On pause and destroy the saved language is reapplied, and on destroy the
 * WebView is hidden and destroyed a second later.
 */
package com.evberix.binbox.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaviro.mvvmbase.base.BaseActivity;
import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.utils.AsyncTaskUtils;
import com.quaviro.mvvmbase.utils.LanguageUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.widget.BingoTitleView;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.coupon.activity.CouponListActivity;
import com.evberix.binbox.diaog.FirstCouponDialog;
import com.evberix.binbox.diaog.OnDialogResultCallBack;

public class WebPageActivity extends BaseActivity {

    private BingoTitleView mTitleView;
    private WebView mWebView;
    private String mTitleStr;
    private String mUrl;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Each extra is null when the intent lacks it; mTitleStr is passed to setTitle as is.
        mTitleStr = getIntent().getStringExtra("Title");
        mUrl = getIntent().getStringExtra("Url");
        // packageAmount is declared below but assigned here.
        packageAmount = getIntent().getStringExtra("packageAmount");
    }

    private String packageAmount;

    @Override
    public void initView() {
        super.initView();
        mTitleView = findViewById(R.id.common_title);
        mWebView = findViewById(R.id.web_view);
        mTitleView.setTitle(mTitleStr);
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing or empty amount skips the dialog.
        if(!TextUtils.isEmpty(packageAmount)){
            showFirstCouponDialog(packageAmount);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }


    @Override
    public void initEnv() {
        super.initEnv();
        // Needs mWebView from initView; calling this first throws a NullPointerException.
        WebSettings settings = mWebView.getSettings();
        //如果访问的页面中要与JavaScript交互，则webview必须设置支持JavaScript
        settings.setJavaScriptEnabled(true);
        //缩放至屏幕的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //设置支持缩放
        settings.setSupportZoom(true);
        // 是否可以存储
        settings.setDomStorageEnabled(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置是否显示WebView内置缩放工具（false则WebView不可缩放）
        settings.setBuiltInZoomControls(true);
        // 开启JavaScript(启用js功能)
        settings.setJavaScriptEnabled(true);
        // 很多网站通过JS打开新的网页，如果要响应这个动作，就必须设置WevViewChromeClient了，
        // 并且可能要监听onCreateWindow和onJsAlert
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持通过JS打开新的窗口
        settings.setSupportMultipleWindows(true);
        //本地文件页面中的js不允许跨源访问其他文件或网址
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //启用数据库
        settings.setDatabaseEnabled(true);
        //启用地理定位
        settings.setGeolocationEnabled(true);
        //设置缓存路径
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        //启用缓存
        settings.setAppCacheEnabled(true);

        // The plain WebChromeClient keeps default behaviour. Its onCreateWindow returns false, so
        // a page's request to open a new window gets no new window even though multiple windows
        // are enabled.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void initData() {
        // With no Url extra nothing loads, and the page stays blank.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        // A stored customer id is appended as a query string, e.g. a.html with id 42 loads
        // a.html?customerId=42; an empty id loads the URL unchanged.
        String customerId = SPUtils.getString(Constants.SP_KEY_CUSTOMERID,"");
        if (!TextUtils.isEmpty(mUrl)) {
            if (TextUtils.isEmpty(customerId)) {
                mWebView.loadUrl(mUrl);
            } else {
                mWebView.loadUrl(mUrl + "?customerId=" + customerId);
            }
        }
    }

    /**
     * Only the SSL override adds behaviour; the other overrides defer to WebViewClient.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops loading any page with a certificate error; WebViewClient's own
            // handler also cancels, so the super call changes nothing.
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private void showFirstCouponDialog(String packageAmount) {
        FirstCouponDialog dialog = FirstCouponDialog.newInstance(packageAmount);
        dialog.setOnResultCallBack(new OnDialogResultCallBack() {
            @Override
            public void onResult(Object o) {
                Intent intent = new Intent(WebPageActivity.this, CouponListActivity.class);
                // The callback ignores its argument and starts the coupon list with request code
                // 0.
                startActivityForResult(intent, 0);
            }
        });
        dialog.show(getSupportFragmentManager(), "FirstCouponDialog");
    }

    @Override
    protected void onDestroy() {
        // Reapplies the language stored under "languageType" to the application context, or the
        // device's own when none is stored (-1), as BaseActivity does. onPause does the same.
        LogUtils.e("langugeTyp: "  + SPUtils.getInt("languageType", -1));
        LanguageUtils.changeLanguage(BaseApplication.getContext()
                , SPUtils.getInt("languageType", -1));
        if (mWebView != null) {
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
            // The zoom-controls timeout is only read and printed; the destroy delay is a fixed
            // 1000 ms.
            long time = ViewConfiguration.getZoomControlsTimeout();
            System.out.println("time==" + time);
            AsyncTaskUtils.delayedRunOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread one second later, after super.onDestroy has
                    // returned.
                    mWebView.destroy();
                }
            }, 1000L);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LanguageUtils.changeLanguage(BaseApplication.getContext()
                , SPUtils.getInt("languageType", -1));
    }
}
