/*
 * Carries one pending order read from a payment code, with its goods, discounted goods, usable
 * coupons, amounts and points figures. All money values are Strings while counts and points are
 * ints, so any sum or comparison on money must parse first. Every field has a plain getter and
 * setter except usePointsCount, whose setter narrows a double. Being Serializable lets it travel
 * in an Intent, which also requires GoodsEntity and CouponListEntity.ListBean to be serializable.
 * The list setters keep the given list objects, so edits made through either holder are shared.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 扫码支付码得到的待支付订单（金额均为字符串），由扫码页带给确认订单页
 */
public class ScanPayEntity implements Serializable {

    private String orderInfoId;
    private String boxCode;
    private int nationId;//国家：下标对应 dollarSign
    private int payStatus;//订单支付状态：1 待支付，2 已支付，4 已取消
    private int productCount;//商品总件数
    private int proDiscountTypeNum;//折扣商品种数
    /**
     * The two goods lists are separate lists of the same GoodsEntity type, and nothing here keeps
     * them or proDiscountTypeNum consistent with each other.
     */
    private List<GoodsEntity> productList;
    private List<GoodsEntity> discountProductList;
    /**
     * Coupons reuse the item type of CouponListEntity rather than a type of their own.
     */
    private List<CouponListEntity.ListBean> couponList;
    /**
     * Money is kept as text, so parse it (for example with BigDecimal) before adding or comparing.
     * Text order differs from numeric order: "9.00" sorts after "10.00".
     */
    private String primeOrderAmount;
    private String orderAmount;
    private String payableAmount;
    private String productDiscount;
    private String fullSubAmount;//满减金额
    private String couponDiscount;
    private String usePointsAmount;//积分抵用金额
    private int usePointsCount;//可抵用的积分数
    /**
     * totalUsablePoints is stored apart from usePointsCount, and no code here caps one by the
     * other.
     */
    private int totalUsablePoints;
    private String pointRate;//1 积分抵用的金额
    private int pointsTimes;//每 1 元所得积分倍数
    /**
     * lackMoney is text like the other amounts, so a shortfall check must parse it first.
     */
    private String lackMoney;//还差多少金额可用券
    private String bugMoreLabel;//再买提示
    /**
     * isPaidMember is read through isPaidMember() and written through setPaidMember(); no other
     * field here depends on it.
     */
    private boolean isPaidMember;
    /**
     * The tip texts are stored and returned as given; nothing here builds or checks them.
     */
    private String onlyAmountTips;
    private String confirmOrderTips;

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public int getNationId() {
        return nationId;
    }

    public void setNationId(int nationId) {
        this.nationId = nationId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getProDiscountTypeNum() {
        return proDiscountTypeNum;
    }

    public void setProDiscountTypeNum(int proDiscountTypeNum) {
        this.proDiscountTypeNum = proDiscountTypeNum;
    }

    public List<GoodsEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<GoodsEntity> productList) {
        this.productList = productList;
    }

    public List<GoodsEntity> getDiscountProductList() {
        return discountProductList;
    }

    public void setDiscountProductList(List<GoodsEntity> discountProductList) {
        this.discountProductList = discountProductList;
    }

    public List<CouponListEntity.ListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListEntity.ListBean> couponList) {
        this.couponList = couponList;
    }

    public String getPrimeOrderAmount() {
        return primeOrderAmount;
    }

    public void setPrimeOrderAmount(String primeOrderAmount) {
        this.primeOrderAmount = primeOrderAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getProductDiscount() {
        return productDiscount;
    }

    public void setProductDiscount(String productDiscount) {
        this.productDiscount = productDiscount;
    }

    public String getFullSubAmount() {
        return fullSubAmount;
    }

    public void setFullSubAmount(String fullSubAmount) {
        this.fullSubAmount = fullSubAmount;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getUsePointsAmount() {
        return usePointsAmount;
    }

    public void setUsePointsAmount(String usePointsAmount) {
        this.usePointsAmount = usePointsAmount;
    }

    public int getUsePointsCount() {
        return usePointsCount;
    }

    /**
     * 也接收按积分比例算出的 double，取整数部分
     */
    public void setUsePointsCount(double usePointsCount) {
        // The cast drops the fraction toward zero, so 37.9 gives 37 and -0.5 gives 0. NaN gives 0,
        // and values past the int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
        this.usePointsCount = (int) usePointsCount;
    }

    public int getTotalUsablePoints() {
        return totalUsablePoints;
    }

    public void setTotalUsablePoints(int totalUsablePoints) {
        this.totalUsablePoints = totalUsablePoints;
    }

    public String getPointRate() {
        return pointRate;
    }

    public void setPointRate(String pointRate) {
        this.pointRate = pointRate;
    }

    public int getPointsTimes() {
        return pointsTimes;
    }

    public void setPointsTimes(int pointsTimes) {
        this.pointsTimes = pointsTimes;
    }

    public String getLackMoney() {
        return lackMoney;
    }

    public void setLackMoney(String lackMoney) {
        this.lackMoney = lackMoney;
    }

    public String getBugMoreLabel() {
        return bugMoreLabel;
    }

    public void setBugMoreLabel(String bugMoreLabel) {
        this.bugMoreLabel = bugMoreLabel;
    }

    public boolean isPaidMember() {
        return isPaidMember;
    }

    public void setPaidMember(boolean paidMember) {
        isPaidMember = paidMember;
    }

    public String getOnlyAmountTips() {
        return onlyAmountTips;
    }

    public void setOnlyAmountTips(String onlyAmountTips) {
        this.onlyAmountTips = onlyAmountTips;
    }

    public String getConfirmOrderTips() {
        return confirmOrderTips;
    }

    public void setConfirmOrderTips(String confirmOrderTips) {
        this.confirmOrderTips = confirmOrderTips;
    }
}
