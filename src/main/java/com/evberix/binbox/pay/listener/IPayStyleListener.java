/*
 * Callback that reports a pay-style button press as an integer pay type.
 */
package com.evberix.binbox.pay.listener;

public interface IPayStyleListener {
  void payStyleBtn(int payType);
}
