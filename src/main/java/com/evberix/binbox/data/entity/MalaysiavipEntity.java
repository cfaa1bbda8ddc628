/*
 * Read-only flag; an absent isVip reads as false.
 */
package com.evberix.binbox.data.entity;

/**
 * 马来西亚活动用户查询结果
 */
public class MalaysiavipEntity {
    private boolean isVip;

    public boolean isVip() {
        return isVip;
    }
}
