/*
 * Holds the box name, order code and payment time of an order whose payment went wrong. It is
 * Serializable, so it can be placed in a Bundle or Intent extra.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;

/**
 * 支付异常对应的订单信息
 */
public class AppPaymentExceptionInfo implements Serializable {

    private String boxName;
    private String orderCode;
    /**
     * payTime is kept as text exactly as received; no date parsing happens here.
     */
    private String payTime;

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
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
}
