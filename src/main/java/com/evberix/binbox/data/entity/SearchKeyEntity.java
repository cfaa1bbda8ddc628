/*
 * A plain mutable pair with no equals override, so two entries with the same name and barcode are
 * still different objects. Any de-duplication of the history must compare the fields themselves.
 */
package com.evberix.binbox.data.entity;

/**
 * 一条搜索条件：商品名，可带条码（联想词带回），以 JSON 存入搜索历史
 */
public class SearchKeyEntity {
    private String productName;
    private String barCode;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
