/*
 * Holds one recovered order as a read-only record. It has no setters and no constructor taking
 * values, so its fields can only be filled by field-level means such as deserialization. Any
 * string or list may therefore be null when the source leaves it out.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a leave-out (recovered) order. recoverStatus 0 is still to pay, 1 withdrawn, 2 paid.
 * It travels to the description screen as an intent extra.
 */
public class RecoverDetailEntity implements Serializable {
    private String orderInfoId;
    private String orderCode;
    private String boxCode;
    private int nationId;
    private int recoverStatus;
    /**
     * The amount and the product count are kept as text, so callers must parse them before doing
     * arithmetic or comparing them.
     */
    private String totalAmount;
    private String prodNum;
    private String content;
    private List<GoodsEntity> productList;
    private List<String> imgList;

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public int getNationId() {
        return nationId;
    }

    public int getRecoverStatus() {
        return recoverStatus;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getProdNum() {
        return prodNum;
    }

    public String getContent() {
        return content;
    }

    public List<GoodsEntity> getProductList() {
        return productList;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
