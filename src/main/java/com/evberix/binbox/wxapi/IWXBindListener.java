/*
 * Callbacks WXUtils uses to report the result of a WeChat login bind.
 */
package com.evberix.binbox.wxapi;

public interface IWXBindListener {
    void onWxBindSuccess(String wxCode);  //微信登录成功

    void onWxBindFail();  //微信登录失败

    void onWxBindCancel();  //微信登录被取消
}
