/*
 * A settable description of one product line. It is Serializable, so whole goods lists can be
 * placed in a Bundle. Prices stay strings exactly as the server sends them, so comparing or
 * summing them needs parsing first. productCount is the quantity on this line.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;

/**
 * 商品：名称、图片、促销标签、优惠类型、售价/原价（字符串金额）、数量、是否在售
 */
public class GoodsEntity implements Serializable {
    private String productName;
    private String productImageUrl;
    private String promtionLabel;
    /**
     * discountType is a numeric code; discountTypeLabel carries the text to display for it.
     */
    private int discountType;
    private String discountTypeLabel;
    /**
     * Both prices are decimal text, so compare them as numbers: as strings, "9.00" is greater than
     * "10.00".
     */
    private String productSellingPrice;
    private String productPrimePrice;
    /**
     * Plain int, so an unset count reads as 0 rather than null.
     */
    private int productCount;
    /**
     * The accessors are isIsOnSale and setIsOnSale. Under JavaBean naming, a bean tool sees the
     * property through them as isOnSale.
     */
    private boolean isOnSale;
    /**
     * An unset nationId reads as 0.
     */
    private int nationId;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getPromtionLabel() {
        return promtionLabel;
    }

    public void setPromtionLabel(String promtionLabel) {
        this.promtionLabel = promtionLabel;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getDiscountTypeLabel() {
        return discountTypeLabel;
    }

    public void setDiscountTypeLabel(String discountTypeLabel) {
        this.discountTypeLabel = discountTypeLabel;
    }

    public String getProductSellingPrice() {
        return productSellingPrice;
    }

    public void setProductSellingPrice(String productSellingPrice) {
        this.productSellingPrice = productSellingPrice;
    }

    public String getProductPrimePrice() {
        return productPrimePrice;
    }

    public void setProductPrimePrice(String productPrimePrice) {
        this.productPrimePrice = productPrimePrice;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public boolean isIsOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(boolean isOnSale) {
        this.isOnSale = isOnSale;
    }

    public int getNationId() {
        return nationId;
    }

    public void setNationId(int nationId) {
        this.nationId = nationId;
    }

}
