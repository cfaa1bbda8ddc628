/*
 * Read-only description of one order: its ids, status codes, times, amounts as text and the goods
 * it contains.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

/**
 * One order row. orderType 0 is a normal order, 1 a leave-out (recovered) one; payStatus 2 is
 * paid, 3 waiting to be paid. Times are "yyyy-MM-dd HH:mm:ss".
 */
public class OrderListItemEntity {
    private String orderInfoId;
    private String recoverRecordId;
    private int orderType;
    /**
     * An unset payStatus reads as 0, which matches neither 2 nor 3.
     */
    private int payStatus;
    private int nationId;
    private String boxCode;
    private String orderCode;
    /**
     * The three times share one fixed-width format, so as text they compare in chronological
     * order.
     */
    private String scanTime;
    private String orderTime;
    private String payTime;
    private String payableAmount;
    /**
     * paidAmount and payableAmount are separate text values; parse both before comparing them.
     */
    private String paidAmount;
    /**
     * Text here, while GoodsEntity keeps its count as an int.
     */
    private String productCount;
    /**
     * Each line reuses GoodsEntity. The list may be null, so check it before iterating.
     */
    private List<GoodsEntity> orderDetail;

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public String getRecoverRecordId() {
        return recoverRecordId;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getNationId() {
        return nationId;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getScanTime() {
        return scanTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getProductCount() {
        return productCount;
    }

    public List<GoodsEntity> getOrderDetail() {
        return orderDetail;
    }
}
