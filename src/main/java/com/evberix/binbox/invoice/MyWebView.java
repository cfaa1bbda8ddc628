/*
 * Configures a WebView once, in its XML constructor. Loaded pages run scripts and can be
 * pinch-zoomed with the on-screen zoom buttons hidden. Pages open zoomed out to fit the page
 * width. setUrl then only starts the load.
 */
package com.evberix.binbox.invoice;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an invoice file (a PDF address) inside the picture pager, zoomable and kept in this view.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
    }

    public void setUrl(String url) {
        loadUrl(url);
    }
}
