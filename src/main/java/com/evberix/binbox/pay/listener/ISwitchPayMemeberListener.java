/*
 * Callback that reports a switch's new checked state as a boolean.
 */
package com.evberix.binbox.pay.listener;

public interface ISwitchPayMemeberListener {
  void switchListener(boolean isCheck);
}
