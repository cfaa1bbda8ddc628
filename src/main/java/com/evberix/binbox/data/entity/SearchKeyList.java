/*
 * Wraps the suggestion reply so that its productList is read as SearchKeyEntity items; the list
 * may be null when absent.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

/**
 * 联想词列表
 */
public class SearchKeyList {
    private List<SearchKeyEntity> productList;

    public List<SearchKeyEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<SearchKeyEntity> productList) {
        this.productList = productList;
    }
}
