/*
 * Callback pair that AlipayUtils.bindAlipay calls on the main thread, with the auth code or an
 * error.
 */
package com.evberix.binbox.alipay;

/**
 * 支付宝授权结果
 */
public interface IAlipayBindListener {
    void alipayBindSuccess(String authCode);

    void alipayBindError();
}
