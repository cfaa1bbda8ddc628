/*
 * Callback for CommonNotificationDialog's regular button, fired after dismissal.
 */
package com.evberix.binbox.diaog;

/**
 * Description：确认按钮的点击监听器
 */

public interface DialogCommonNotifactionListener {
    void commonNotifactionKnow();
}
