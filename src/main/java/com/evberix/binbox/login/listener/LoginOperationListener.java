/*
 * One-method callback, gotoSelCountry, with no arguments or return value.
 */
package com.evberix.binbox.login.listener;

public interface LoginOperationListener {
    void gotoSelCountry();
}
