/*
 * Read-only answer of the invite-reward check; any status besides 1 and 0 matches neither state.
 */
package com.evberix.binbox.data.entity;

/**
 * 邀请有礼活动状态：1 开启，0 关闭
 */
public class JudgeActivitysEntity {

    private int status;

    public int getStatus() {
        return status;
    }
}
