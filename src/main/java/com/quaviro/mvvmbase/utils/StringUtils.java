/*
 * Compares two character sequences by content: the same reference or two nulls give true, one null
 * or different lengths give false before any characters are compared.
 */
package com.quaviro.mvvmbase.utils;

public class StringUtils {
    /**
     * 两个字符序列内容相同时为 true，都为 null 也为 true
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        if (a == null || b == null || a.length() != b.length()) return false;
        // contentEquals compares character by character, so a String and a StringBuilder both
        // holding "ab" are equal.
        return a.toString().contentEquals(b);
    }
}
