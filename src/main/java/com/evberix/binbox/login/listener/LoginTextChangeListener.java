/*
 * Callback pair, each method taking a single String and returning nothing.
 */
package com.evberix.binbox.login.listener;

public interface LoginTextChangeListener {
    void changeListener(String s);

    void changeBtnStyleListener(String s);
}
