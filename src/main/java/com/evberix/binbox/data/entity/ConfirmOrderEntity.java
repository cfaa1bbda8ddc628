/*
 * Holds the data shown when confirming an order. It has the product and coupon lists, several
 * money amounts, order and payment identifiers with their status codes, and points data: points
 * used, points earned, usable balance, rate and account status. It has only getters and setters,
 * so no amount is computed or checked against another here. Every amount is a boxed Double and may
 * be null. Reading one into a primitive double, or using it in arithmetic, throws
 * NullPointerException.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

public class ConfirmOrderEntity {

    private List<ProductListItemEntiy> productList;
    /**
     * Coupons reuse the item type nested in CouponListEntity rather than CouponEntitiy.
     */
    private List<CouponListEntity.ListBean> couponList;
    private Double primeOrderAmount; // 订单原始金额

    /**
     * Unlike its neighbours this amount has no comment, and no code here relates it to
     * primeOrderAmount.
     */
    private Double orderAmount;
    private Double afterDiscountsAmount; // 优惠之后的金额
    private Double payableAmount; // 应付金额
    private Double paidAmount; // 已付金额
    private  Double productDiscount; // 商品优惠
    private  Double couponDiscount ; // 优惠券优惠
    /**
     * Stored separately from productDiscount and couponDiscount; nothing here sums them, so the
     * three can disagree.
     */
    private Double discountPrice; // 优惠金额
    /**
     * A primitive long, so 0 is returned both when no coupon id was given and when it is really 0.
     */
    private  long  customerCouponId;

    private int     productCount;
    private String  boxCode; // 门店编码

    private String   orderCode; // 订单编号
    private String   createTime; // 订单创建时间
    /**
     * Scan time is a long, while createTime and payTime are strings, so they need different
     * handling to compare.
     */
    private long     scanTime; // 订单扫码时间

    /**
     * Pay type and pay status are int codes that this class does not interpret.
     */
    private int     payType;
    private int     payStatus;
    private String  payTime;
    private String  orderInfoId;
    private String customerId;

    //----------积分相关---------
    private int usePointsCount;//订单使用积分
    /**
     * A boxed Double like the other amounts, while the matching points count is a primitive int
     * that defaults to 0.
     */
    private Double usePointsAmount;//订单使用积分抵扣金额
    private int getPointsCount;//订单获取的积分
    //用户对应商铺的可用积分个数
    private int totalUsablePoints;
    //可用标记 false不可用  true 可用
    private boolean   isUsable;
    //积分兑换现金比例
    private Double   pointRate;

    /**
     * Has no comment, and nothing here relates it to pointRate.
     */
    private Double   totalAmountRate;
    /**
     * An int code, 0 when unset.
     */
    private int pointAccountStatus;// 积分账户状态


    public List<ProductListItemEntiy> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListItemEntiy> productList) {
        this.productList = productList;
    }

    public List<CouponListEntity.ListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListEntity.ListBean> couponList) {
        this.couponList = couponList;
    }

    public Double getPrimeOrderAmount() {
        return primeOrderAmount;
    }

    public void setPrimeOrderAmount(Double primeOrderAmount) {
        this.primeOrderAmount = primeOrderAmount;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Double getAfterDiscountsAmount() {
        return afterDiscountsAmount;
    }

    public void setAfterDiscountsAmount(Double afterDiscountsAmount) {
        this.afterDiscountsAmount = afterDiscountsAmount;
    }

    public Double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(Double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public Double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public Double getProductDiscount() {
        return productDiscount;
    }

    public void setProductDiscount(Double productDiscount) {
        this.productDiscount = productDiscount;
    }

    public Double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(Double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public long getCustomerCouponId() {
        return customerCouponId;
    }

    public void setCustomerCouponId(long customerCouponId) {
        this.customerCouponId = customerCouponId;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getScanTime() {
        return scanTime;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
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

    public int getUsePointsCount() {
        return usePointsCount;
    }

    public void setUsePointsCount(int usePointsCount) {
        this.usePointsCount = usePointsCount;
    }

    public Double getUsePointsAmount() {
        return usePointsAmount;
    }

    public void setUsePointsAmount(Double usePointsAmount) {
        this.usePointsAmount = usePointsAmount;
    }

    /**
     * The accessor reads get twice because the field itself is named getPointsCount.
     */
    public int getGetPointsCount() {
        return getPointsCount;
    }

    public void setGetPointsCount(int getPointsCount) {
        this.getPointsCount = getPointsCount;
    }

    public int getTotalUsablePoints() {
        return totalUsablePoints;
    }

    public void setTotalUsablePoints(int totalUsablePoints) {
        this.totalUsablePoints = totalUsablePoints;
    }

    /**
     * The getter and setter drop the is prefix of the field isUsable. A mapper that works from
     * bean properties sees usable, while one that works from fields sees isUsable.
     */
    public boolean isUsable() {
        return isUsable;
    }

    public void setUsable(boolean usable) {
        isUsable = usable;
    }

    public Double getPointRate() {
        return pointRate;
    }

    public void setPointRate(Double pointRate) {
        this.pointRate = pointRate;
    }

    public Double getTotalAmountRate() {
        return totalAmountRate;
    }

    public void setTotalAmountRate(Double totalAmountRate) {
        this.totalAmountRate = totalAmountRate;
    }

    public int getPointAccountStatus() {
        return pointAccountStatus;
    }

    public void setPointAccountStatus(int pointAccountStatus) {
        this.pointAccountStatus = pointAccountStatus;
    }
}
