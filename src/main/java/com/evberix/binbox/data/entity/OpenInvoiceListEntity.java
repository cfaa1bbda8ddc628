/*
 * A page of orders that can still be invoiced, with totalCount covering all pages. Each row
 * carries the ids and amount needed for an invoice request. selected is the only settable field.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

/**
 * One page of the orders not yet invoiced. selected is kept on the client only.
 */
public class OpenInvoiceListEntity {
    private int totalCount;
    private List<InvoiceOrderListBean> invoiceOrderList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<InvoiceOrderListBean> getInvoiceOrderList() {
        return invoiceOrderList;
    }

    public static class InvoiceOrderListBean {
        private String orderInfoId;
        private String boxId;
        /**
         * Decimal text; sum selected rows as decimals. Example: "12.50" and "7.50" make 20.00.
         */
        private String payableAmount;
        private String createTime;
        private String productName;
        /**
         * False on every newly built row, so a reloaded page starts with nothing selected.
         */
        private boolean selected;

        public String getOrderInfoId() {
            return orderInfoId;
        }

        public String getBoxId() {
            return boxId;
        }

        public String getPayableAmount() {
            return payableAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getProductName() {
            return productName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
