/*
 * Describes one order for display. It holds amounts before and after product, coupon, points and
 * full-subtraction discounts; pay status, type, channel and mode; the box and order codes; times;
 * and the ordered and discounted product lists. Every amount and time is text, so nothing here
 * adds, compares or formats them, and callers must parse them as needed. Setters accept any value,
 * including null, and getters return exactly what was stored.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

public class OrderInfoDetailEntity {

    /**
     * The product count is text here, whereas OrderInfoPayEntity keeps its product count as an
     * int. Code that copies between the two must convert.
     */
    private String productCount;
    private String primeOrderAmount;
    private String discountAmount;
    /**
     * payStatus, orderType and scanChannel are plain ints that read 0 when never set. Nothing here
     * limits their values.
     */
    private int payStatus;
    private int orderType;
    private int scanChannel;
    private String paidAmount;
    private String orderCode;
    /**
     * Holds GoodsEntity items by reference. getProductList and setProductList neither copy nor
     * filter them.
     */
    private List<GoodsEntity> productList;
    private String payTime;
    private String scanTime;
    private String boxCode;
    private String productDiscount;
    private String couponDiscount;
    private String usePointsAmount;
    private String payableAmount;
    /**
     * The field itself is named getPointsCount, which is why its accessors are getGetPointsCount
     * and setGetPointsCount. Those accessors refer to it by this exact name.
     */
    private int getPointsCount;
    private String orderInfoId;
    private String createTime;
    private String customerId;
    private String usePointsCount;
    /**
     * fullSubAmount is a discount amount separate from productDiscount and couponDiscount. No
     * total of these amounts is computed here.
     */
    private String fullSubAmount;
    /**
     * This is an Integer rather than an int, so payType is null when never set, unlike payMode,
     * which reads 0. Unboxing a null payType into an int throws NullPointerException.
     */
    private Integer payType;

    /**
     * A second GoodsEntity list, kept apart from productList. Nothing here links the two lists or
     * keeps their items distinct.
     */
    private List<GoodsEntity> discountProductList;

    /**
     * Defaults to 0. Nothing checks it against the size of discountProductList.
     */
    private int proDiscountTypeNum;
    private int nationId;

    public int getNationId() {
        return nationId;
    }

    public void setNationId(int nationId) {
        this.nationId = nationId;
    }

    public int getProDiscountTypeNum() {
        return proDiscountTypeNum;
    }

    public void setProDiscountTypeNum(int proDiscountTypeNum) {
        this.proDiscountTypeNum = proDiscountTypeNum;
    }

    public List<GoodsEntity> getDiscountProductList() {
        return discountProductList;
    }

    public void setDiscountProductList(List<GoodsEntity> discountProductList) {
        this.discountProductList = discountProductList;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public int getScanChannel() {
        return scanChannel;
    }

    public void setScanChannel(int scanChannel) {
        this.scanChannel = scanChannel;
    }

    public String getFullSubAmount() {
        return fullSubAmount;
    }

    public void setFullSubAmount(String fullSubAmount) {
        this.fullSubAmount = fullSubAmount;
    }

    /**
     * Declared among the methods rather than with the other fields, but it behaves like them and
     * defaults to 0.
     */
    private int payMode;

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getPrimeOrderAmount() {
        return primeOrderAmount;
    }

    public void setPrimeOrderAmount(String primeOrderAmount) {
        this.primeOrderAmount = primeOrderAmount;
    }

    public String getProductDiscount() {
        return productDiscount;
    }

    public void setProductDiscount(String productDiscount) {
        this.productDiscount = productDiscount;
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

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public int getGetPointsCount() {
        return getPointsCount;
    }

    public void setGetPointsCount(int getPointsCount) {
        this.getPointsCount = getPointsCount;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUsePointsCount() {
        return usePointsCount;
    }

    public void setUsePointsCount(String usePointsCount) {
        this.usePointsCount = usePointsCount;
    }

    public List<GoodsEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<GoodsEntity> productList) {
        this.productList = productList;
    }
}
