/*
 * Pairs an item with its uppercase pinyin and a group letter taken from that pinyin. Items are
 * ordered by group first, then by full pinyin.
 */
package com.evberix.binbox.login.cn;

/**
 * 一条数据和它的拼音：按首字母、再按整串拼音排序
 */
public class CNPinyin<T extends CN> implements Comparable<CNPinyin<T>> {

    public final T data;
    /**
     * 全拼（大写），非汉字原样保留
     */
    final String pinyin;
    private char firstChar;

    CNPinyin(T data, String pinyin) {
        this.data = data;
        this.pinyin = pinyin;
        char c = pinyin.length() == 0 ? '#' : pinyin.charAt(0);
        // An empty pinyin, or one starting with anything but A–Z, falls in the '#' group.
        // setFirstChar can replace the group later. A non-letter group then sorts by its char
        // value after the letters but still before '#'.
        this.firstChar = (c >= 'A' && c <= 'Z') ? c : '#';
    }

    public char getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(char firstChar) {
        this.firstChar = firstChar;
    }

    @Override
    public int compareTo(CNPinyin<T> o) {
        // '#' 组排在字母之后
        if (firstChar != o.firstChar) {
            if (firstChar == '#') return 1;
            if (o.firstChar == '#') return -1;
            return firstChar - o.firstChar;
        }
        return pinyin.compareTo(o.pinyin);
    }
}
