/*
 * Holds one order's payment view: amounts before and after discounts, the gap amount, points use
 * and earning, member and sales-limit flags, the coupon and product lists, codes, times and an
 * overdue timestamp. It implements Serializable, but Java serialization of an instance only
 * succeeds when every referenced list and its elements are serializable too. Fields are declared
 * scattered between the accessors; their position has no effect, and each one is reached only
 * through its getter and setter. All amounts and rates are text, so nothing here derives the
 * payable amount from the others.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfoPayEntity implements Serializable {

    private String orderInfoId;
    private String orderAmount;
    private String paidAmount;
    private String discountPrice;
    /**
     * Kept as an int here, while OrderInfoDetailEntity holds its product count as text.
     */
    private int productCount;
    private String primeOrderAmount;
    private String productDiscount;
    private String couponDiscount;

    /**
     * Stays null until set. No method here derives it from the other amounts.
     */
    private String lackMoney;//差距金额

    public String getLackMoney() {
        return lackMoney;
    }

    public void setLackMoney(String lackMoney) {
        this.lackMoney = lackMoney;
    }

    /**
     * The rates and the point account status are held as text and are never parsed here.
     */
    private String totalAmountRate;
    private int payStatus;
    private String boxCode;
    private String pointAccountStatus;
    private String pointRate;

    private String bugMoreLabel;

    private String confirmOrderTips;

    private String afterDiscountsAmount;

    /**
     * A plain int flag that defaults to 0. Nothing here ties it to totalUsablePoints.
     */
    private int isUsable;

    public String getBugMoreLabel() {
        return bugMoreLabel;
    }

    public void setBugMoreLabel(String bugMoreLabel) {
        this.bugMoreLabel = bugMoreLabel;
    }

    public String getConfirmOrderTips() {
        return confirmOrderTips;
    }

    public void setConfirmOrderTips(String confirmOrderTips) {
        this.confirmOrderTips = confirmOrderTips;
    }

    /**
     * The field keeps the "is" prefix while the accessor names drop it. By JavaBeans naming, the
     * property is therefore exceedSalesCount, but tools that read fields directly see
     * isExceedSalesCount.
     */
    public boolean isExceedSalesCount() {
        return isExceedSalesCount;
    }

    public void setExceedSalesCount(boolean exceedSalesCount) {
        isExceedSalesCount = exceedSalesCount;
    }

    /**
     * Declared after its accessors and defaults to false.
     */
    private boolean isExceedSalesCount;

    public int getPointsTimes() {
        return pointsTimes;
    }

    public void setPointsTimes(int pointsTimes) {
        this.pointsTimes = pointsTimes;
    }

    private int pointsTimes;

    /**
     * Follows the same naming pattern as isExceedSalesCount. The setter takes a parameter named
     * paidMember and assigns the isPaidMember field without "this", because the two names differ.
     */
    public boolean isPaidMember() {
        return isPaidMember;
    }

    public void setPaidMember(boolean paidMember) {
        isPaidMember = paidMember;
    }

    private boolean isPaidMember;

    public String getOrderGiftPointRate() {
        return orderGiftPointRate;
    }

    public void setOrderGiftPointRate(String orderGiftPointRate) {
        this.orderGiftPointRate = orderGiftPointRate;
    }

    private String orderGiftPointRate;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * This is a long, unlike createTime, payTime and scanTime, which are text. It reads 0 until
     * set, and nothing here compares it to the current time.
     */
    private long orderOverdueTime;
    private String createTime;

    private String payTime;

    public long getOrderOverdueTime() {
        return orderOverdueTime;
    }

    public void setOrderOverdueTime(long orderOverdueTime) {
        this.orderOverdueTime = orderOverdueTime;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    private String scanTime;

    public String getAfterDiscountsAmount() {
        return afterDiscountsAmount;
    }

    public void setAfterDiscountsAmount(String afterDiscountsAmount) {
        this.afterDiscountsAmount = afterDiscountsAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    private String payableAmount;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    private String customerId;

    /**
     * usePointsCount is an int here but a String in OrderInfoDetailEntity, so copying between the
     * two needs a conversion.
     */
    public int getUsePointsCount() {
        return usePointsCount;
    }

    public void setUsePointsCount(int usePointsCount) {
        this.usePointsCount = usePointsCount;
    }

    private int usePointsCount;

    /**
     *点数使用金额
     */
    public String getUsePointsAmount() {
        return usePointsAmount;
    }

    public void setUsePointsAmount(String usePointsAmount) {
        this.usePointsAmount = usePointsAmount;
    }

    private String usePointsAmount;

    public int getGetPointsCount() {
        return getPointsCount;
    }

    public void setGetPointsCount(int getPointsCount) {
        this.getPointsCount = getPointsCount;
    }

    /**
     * As in OrderInfoDetailEntity, the field name begins with "get", which produces the doubled
     * accessor names getGetPointsCount and setGetPointsCount.
     */
    private int getPointsCount;

    public int getTotalUsablePoints() {
        return totalUsablePoints;
    }

    public void setTotalUsablePoints(int totalUsablePoints) {
        this.totalUsablePoints = totalUsablePoints;
    }

    public int getIsUsable() {
        return isUsable;
    }

    public void setIsUsable(int isUsable) {
        this.isUsable = isUsable;
    }

    public String getPointRate() {
        return pointRate;
    }

    public void setPointRate(String pointRate) {
        this.pointRate = pointRate;
    }

    public String getTotalAmountRate() {
        return totalAmountRate;
    }

    public void setTotalAmountRate(String totalAmountRate) {
        this.totalAmountRate = totalAmountRate;
    }

    public String getPointAccountStatus() {
        return pointAccountStatus;
    }

    public void setPointAccountStatus(String pointAccountStatus) {
        this.pointAccountStatus = pointAccountStatus;
    }

    /**
     * Declared far from its accessors and defaults to 0.
     */
    private int totalUsablePoints;

    public String getPrimeOrderAmount() {
        return primeOrderAmount;
    }

    public void setPrimeOrderAmount(String primeOrderAmount) {
        this.primeOrderAmount = primeOrderAmount;
    }

    /**
     * 商品折扣原总价
     * */
    public String getProductDiscount() {
        return productDiscount;
    }

    public void setProductDiscount(String productDiscount) {
        this.productDiscount = productDiscount;
    }

    /**
     * 优惠券折扣金额
     * */
    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * Holds ProductListItemEntiy items. This is a different element type from the GoodsEntity
     * lists in OrderInfoDetailEntity, so the two product lists cannot be assigned to each other.
     */
    private List<ProductListItemEntiy> productList;

    public List<CouponListEntity.ListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListEntity.ListBean> couponList) {
        this.couponList = couponList;
    }

    /**
     * Coupon entries use the nested ListBean type of CouponListEntity. The list is stored and
     * returned by reference and is null until set.
     */
    private List<CouponListEntity.ListBean> couponList;

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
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

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    private String orderCode;
    /**
     * payType is a primitive int here, so it reads 0 when never set. OrderInfoDetailEntity uses a
     * nullable Integer for the same name.
     */
    private int payType;

    public String getFullSubAmount() {
        return fullSubAmount;
    }

    public void setFullSubAmount(String fullSubAmount) {
        this.fullSubAmount = fullSubAmount;
    }

    /**
     * fullSubAmount is text, like the other amounts, and is only changed through its setter.
     */
    private String fullSubAmount;


    public List<ProductListItemEntiy> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListItemEntiy> productList) {
        this.productList = productList;
    }



}
