/*
 * One-method callback, finishTimer, with no arguments or return value.
 */
package com.evberix.binbox.login.listener;

public interface FinishTimerListener {
    void finishTimer();
}
