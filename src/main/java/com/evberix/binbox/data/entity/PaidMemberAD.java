/*
 * Holds three text values for a paid membership offer: a points multiple, a product discount and a
 * saving amount. It implements Serializable and has only String fields, so it needs nothing more
 * to serialize. PaidMemberEntity holds one instance of it.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;

public class PaidMemberAD implements Serializable {

    private String pointsMultiple;
    private String productDiscount;
    private String savingAmount;

    public String getSavingAmount() {
        return savingAmount;
    }

    public void setSavingAmount(String savingAmount) {
        this.savingAmount = savingAmount;
    }

    public String getProductDiscount() {
        return productDiscount;
    }

    public void setProductDiscount(String productDiscount) {
        this.productDiscount = productDiscount;
    }

    public String getPointsMultiple() {
        return pointsMultiple;
    }

    public void setPointsMultiple(String pointsMultiple) {
        this.pointsMultiple = pointsMultiple;
    }
}
