/*
 * Holds one coupon: its ids, name, amounts, the box codes where it applies, its validity window,
 * the reason it is invalid, and status codes. It also has two booleans, isShow and isCheck, that
 * start false. There is no logic beyond getters and setters. Amounts and times are strings, so any
 * comparison or arithmetic needs parsing first.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;

public class CouponEntitiy implements Serializable{

    /**
     * Two separate long ids; both read 0 when unset.
     */
    private long customerCouponId;
    private long couponId;
    private String couponName;
    /**
     * The amount and the order threshold are text. Compared as strings, "100" sorts before "20",
     * so parse them before comparing.
     */
    private String amount;
    private String useOrderAmount;
    private String reasonOfInvalidity;
    /**
     * All applicable box codes sit in one string; any splitting depends on the format the source
     * sends.
     */
    private String useBoxCodes;
    private String couponStartTime;
    private String couponEndTime;
    private String couponDesc;
    /**
     * The explicit false matches Java's default; these flags can be changed through setShow and
     * setCheck.
     */
    private boolean isShow  = false;
    private boolean isCheck = false;
    /**
     * Use and validity statuses are int codes that this class does not interpret.
     */
    private int useStatus;
    private int validStatus;
    private String getTime;
    /**
     * An int rather than a boolean, so it can hold more than two values.
     */
    private int availableInOrder;
    private String  lastValidityTime;
    private int payMode;

    public long getCustomerCouponId() {
        return customerCouponId;
    }

    public void setCustomerCouponId(long customerCouponId) {
        this.customerCouponId = customerCouponId;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public int getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    /**
     * Like isShow, the accessor drops the field's is prefix, so field-based and property-based
     * mappers see different names.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getUseBoxCodes() {
        return useBoxCodes;
    }

    public void setUseBoxCodes(String useBoxCodes) {
        this.useBoxCodes = useBoxCodes;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getUseOrderAmount() {
        return useOrderAmount;
    }

    public void setUseOrderAmount(String useOrderAmount) {
        this.useOrderAmount = useOrderAmount;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getLastValidityTime() {
        return lastValidityTime;
    }

    public void setLastValidityTime(String lastValidityTime) {
        this.lastValidityTime = lastValidityTime;
    }

    public int getAvailableInOrder() {
        return availableInOrder;
    }

    public void setAvailableInOrder(int availableInOrder) {
        this.availableInOrder = availableInOrder;
    }

    public String getReasonOfInvalidity() {
        return reasonOfInvalidity;
    }

    public void setReasonOfInvalidity(String reasonOfInvalidity) {
        this.reasonOfInvalidity = reasonOfInvalidity;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }
}
