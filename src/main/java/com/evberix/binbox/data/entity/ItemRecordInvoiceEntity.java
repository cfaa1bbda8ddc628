/*
 * Wraps one page of invoice applications together with the server's totalCount.
 * InvoiceApplyListBean is also the shape of a single invoice detail and of the saved header. The
 * outer class is read-only and not Serializable, while the bean is Serializable. So a single bean,
 * but not the page, can be placed in a Bundle.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of invoice applications. A bean is also the answer of the invoice detail and of the
 * customer's saved invoice header. invoiceStatus and invoiceType are 1-based; headType 0 is a
 * company, 1 a person.
 */
public class ItemRecordInvoiceEntity {
    private int totalCount;
    private List<InvoiceApplyListBean> invoiceApplyList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<InvoiceApplyListBean> getInvoiceApplyList() {
        return invoiceApplyList;
    }

    public static class InvoiceApplyListBean implements Serializable {
        private int invoiceApplyId;
        /**
         * Both codes start at 1, so an unset value reads as 0 and matches no defined code.
         */
        private int invoiceStatus;
        private int invoiceType;
        /**
         * Because 0 means company, a bean with no headType reads as a company header.
         */
        private int headType;
        private String invoiceHead;
        private String taxpayerId;
        private String invoiceContent;
        /**
         * Amount is decimal text; parse it as a decimal before summing across applications.
         */
        private String invoiceAmount;
        private String email;
        private String mobile;
        private String applyTime;
        private String invoiceTime;
        /**
         * Plain int, so an unset value reads as 0.
         */
        private int orderCount;
        /**
         * Null when absent, so check it before iterating.
         */
        private List<String> imgUrlList;

        public int getInvoiceApplyId() {
            return invoiceApplyId;
        }

        public int getInvoiceStatus() {
            return invoiceStatus;
        }

        public int getInvoiceType() {
            return invoiceType;
        }

        public int getHeadType() {
            return headType;
        }

        public String getInvoiceHead() {
            return invoiceHead;
        }

        public String getTaxpayerId() {
            return taxpayerId;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getInvoiceTime() {
            return invoiceTime;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public List<String> getImgUrlList() {
            return imgUrlList;
        }
    }
}
