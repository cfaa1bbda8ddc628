/*
 * Read-only; list is null when absent, so check it before adding its rows.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

/**
 * One page of an order list: the server's total and the rows of this page.
 */
public class OrderListEntity {
    private int total;
    private List<OrderListItemEntity> list;

    public int getTotal() {
        return total;
    }

    public List<OrderListItemEntity> getList() {
        return list;
    }
}
