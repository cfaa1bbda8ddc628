/*
 * A page of coupons, Serializable so it can be put in a Bundle. total counts every coupon, while
 * list holds only this page.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表（分页）
 */
public class CouponListEntity implements Serializable {

    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一张优惠券：字段同 CouponEntitiy，另记详情是否展开
     */
    public static class ListBean extends CouponEntitiy {

        /**
         * Client-side state only. It is false on every freshly built item, so a reloaded list
         * starts with every coupon collapsed.
         */
        private boolean isOpened;

        public boolean isOpened() {
            return isOpened;
        }

        public void setOpened(boolean opened) {
            isOpened = opened;
        }
    }
}
