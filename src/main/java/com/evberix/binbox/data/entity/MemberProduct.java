/*
 * One paid membership plan, Serializable so it can be put in a Bundle.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;

/**
 * 付费会员产品（开通/续费的月数与价格）
 */
public class MemberProduct implements Serializable {

    private String paidProductId;
    /**
     * Plain int, so an unset length reads as 0.
     */
    private int timeLength;
    /**
     * Both amounts are decimal text, and the saving is originalAmount minus amount once parsed.
     * Example: "30.00" and "25.00" give 5.00.
     */
    private String amount;
    private String originalAmount;

    public String getPaidProductId() {
        return paidProductId;
    }

    public void setPaidProductId(String paidProductId) {
        this.paidProductId = paidProductId;
    }

    public int getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }
}
