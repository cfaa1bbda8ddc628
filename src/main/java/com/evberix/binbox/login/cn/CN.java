/*
 * Implementations supply the text that CNPinyinFactory turns into a sort key.
 */
package com.evberix.binbox.login.cn;

/**
 * 可按拼音排序的对象：chinese() 给出用来取拼音的文字
 */
public interface CN {
    String chinese();
}
