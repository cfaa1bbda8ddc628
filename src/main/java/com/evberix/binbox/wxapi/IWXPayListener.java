/*
 * Callbacks WXUtils uses to report that a WeChat payment succeeded, failed or was cancelled.
 */
package com.evberix.binbox.wxapi;

public interface IWXPayListener {
    void onWxPaySuccess();

    void onWxPayError();

    void onWxPayCancel();
}
