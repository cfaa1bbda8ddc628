/*
 * Callback through which one nickname string is passed on to be saved.
 */
package com.evberix.binbox.user.listener;

public interface EditUserNickNameListener {
    void saveNickName(String nickName);
}
