/*
 * Declares one callback, gotoMain, for a view to implement.
 */
package com.evberix.binbox.wxapi;

public interface IWxLoginView {
    void gotoMain();
}
