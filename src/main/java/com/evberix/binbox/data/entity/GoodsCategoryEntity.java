/*
 * Pairs a first-level classification id with a category name, using plain accessors only.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;

public class GoodsCategoryEntity implements Serializable{

    /**
     * A primitive, so it reads 0 when unset.
     */
    private int firstClassificationId;
    private String categoryName;

    public int getFirstClassificationId() {
        return firstClassificationId;
    }

    public void setFirstClassificationId(int firstClassificationId) {
        this.firstClassificationId = firstClassificationId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
