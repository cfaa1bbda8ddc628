/*
 * Carries a customer's coupon list together with counts already used and still left, for today and
 * in total, plus a package name, an amount and a registration flag. It holds no logic: each getter
 * returns the stored value and each setter replaces it.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

public class LeftActivityNumDTO {

    /**
     * The field name starts with a capital letter, unlike its accessors. The list reference is
     * stored and returned as given, with no copy, so changes made through it show up in this
     * object.
     */
    private List<CouponEntitiy> CustomerCouponList;
    private String alreadyTodayNum;
    private String alreadyTotalNum;
    private String leftTotalNum;
    private String leftTodayNum;
    private String packName;
    private String packageAmount;
    /**
     * This is the only primitive field here and reads 0 until it is set. The four counts are text,
     * not numbers.
     */
    private int isRegister;

    public List<CouponEntitiy> getCustomerCouponList() {
        return CustomerCouponList;
    }

    public void setCustomerCouponList(List<CouponEntitiy> customerCouponList) {
        CustomerCouponList = customerCouponList;
    }

    public String getAlreadyTodayNum() {
        return alreadyTodayNum;
    }

    public void setAlreadyTodayNum(String alreadyTodayNum) {
        this.alreadyTodayNum = alreadyTodayNum;
    }

    public String getAlreadyTotalNum() {
        return alreadyTotalNum;
    }

    public void setAlreadyTotalNum(String alreadyTotalNum) {
        this.alreadyTotalNum = alreadyTotalNum;
    }

    public String getLeftTotalNum() {
        return leftTotalNum;
    }

    public void setLeftTotalNum(String leftTotalNum) {
        this.leftTotalNum = leftTotalNum;
    }

    public String getLeftTodayNum() {
        return leftTodayNum;
    }

    public void setLeftTodayNum(String leftTodayNum) {
        this.leftTodayNum = leftTodayNum;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getPackageAmount() {
        return packageAmount;
    }

    public void setPackageAmount(String packageAmount) {
        this.packageAmount = packageAmount;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }
}
