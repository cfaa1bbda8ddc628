/*
 * One read-only row of the points history, with every value, amounts included, held as display
 * text.
 */
package com.evberix.binbox.data.entity;

/**
 * 一条积分流水；过期流水用 expireTime / expirePoints
 */
public class BingoCoinFlowItemEntity {

    private String eventName;
    private String content;
    private String createTime;
    /**
     * Includes its sign, so it displays without formatting. Strip or parse it before doing
     * arithmetic.
     */
    private String pointsWithSign;
    private String expireTime;
    private String expirePoints;

    public String getEventName() {
        return eventName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPointsWithSign() {
        return pointsWithSign;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getExpirePoints() {
        return expirePoints;
    }
}
