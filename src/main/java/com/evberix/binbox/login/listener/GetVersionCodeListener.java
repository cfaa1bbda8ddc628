/*
 * One-method callback, getVerificationCode, with no arguments or return value.
 */
package com.evberix.binbox.login.listener;

public interface GetVersionCodeListener {
    void getVerificationCode();
}
