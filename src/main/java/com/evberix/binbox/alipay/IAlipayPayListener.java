/*
 * Callback pair that AlipayUtils.alipay calls on the main thread once the payment resolves.
 */
package com.evberix.binbox.alipay;

/**
 * 支付宝支付结果
 */
public interface IAlipayPayListener {
    void onAlipaySuccess();

    void onAlipayError();
}
