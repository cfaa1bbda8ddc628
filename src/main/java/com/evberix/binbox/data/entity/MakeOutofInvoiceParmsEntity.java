/*
 * A settable holder for an invoice request. The form sets each field, and the same object later
 * supplies both the confirmation view and the submitted values. Anything changed between those two
 * reads is sent as changed.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

/**
 * What the invoice form sends to makeoutofinvoice, kept so the confirmation dialog can show it
 * first.
 */
public class MakeOutofInvoiceParmsEntity {
    /**
     * Both codes are plain ints, and unset values read as 0.
     */
    private int invoiceType;
    private int headType;
    private String invoiceHead;
    private String taxpayerId;
    private String invoiceContent;
    /**
     * Decimal text, carried as entered; no numeric check happens here.
     */
    private String invoiceAmount;
    private String email;
    private String mobile;
    /**
     * The two lists are independent. If they are built in parallel, index i of each belongs to the
     * same order, and nothing here checks that their lengths match.
     */
    private List<String> orderIds;
    private List<String> boxIds;

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getHeadType() {
        return headType;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<String> getOrderIds() {
        return orderIds;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up here too.
     */
    public void setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds;
    }

    public List<String> getBoxIds() {
        return boxIds;
    }

    public void setBoxIds(List<String> boxIds) {
        // Like setOrderIds, this keeps the caller's list rather than a copy.
        this.boxIds = boxIds;
    }
}
