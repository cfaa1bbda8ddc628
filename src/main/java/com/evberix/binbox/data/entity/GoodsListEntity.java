/*
 * Holds a product listing response: a nation id, a calculation type code, a total count, and a
 * list of discount ladder steps. It also has four separate GoodsEntity lists, for liked, on-sale,
 * promoted and general products. There is only plain storage; every list is null until set, and
 * the int fields default to 0.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsListEntity implements Serializable{
    private int nationId;
    /**
     * An int code that this class does not interpret.
     */
    private int calculationType;
    /**
     * Set on its own; nothing ties it to the size of any list here.
     */
    private int totalCount;
    /**
     * Each step pairs an order amount with a discount, both as strings.
     */
    private List<LadderListBean> ladderList;
    /**
     * Four independent lists; a product may appear in more than one.
     */
    private List<GoodsEntity> likeProductList;
    private List<GoodsEntity> saleProductList;
    private List<GoodsEntity> promProductList;
    private List<GoodsEntity> productList;

    public int getNationId() {
        return nationId;
    }

    public void setNationId(int nationId) {
        this.nationId = nationId;
    }

    public int getCalculationType() {
        return calculationType;
    }

    public void setCalculationType(int calculationType) {
        this.calculationType = calculationType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<LadderListBean> getLadderList() {
        return ladderList;
    }

    public void setLadderList(List<LadderListBean> ladderList) {
        this.ladderList = ladderList;
    }

    public List<GoodsEntity> getLikeProductList() {
        return likeProductList;
    }

    public void setLikeProductList(List<GoodsEntity> likeProductList) {
        this.likeProductList = likeProductList;
    }

    public List<GoodsEntity> getSaleProductList() {
        return saleProductList;
    }

    public void setSaleProductList(List<GoodsEntity> saleProductList) {
        this.saleProductList = saleProductList;
    }

    public List<GoodsEntity> getPromProductList() {
        return promProductList;
    }

    public void setPromProductList(List<GoodsEntity> promProductList) {
        this.promProductList = promProductList;
    }

    public List<GoodsEntity> getProductList() {
        return productList;
    }

    public void setProductList(List<GoodsEntity> productList) {
        this.productList = productList;
    }

    /**
     * A static nested class, so it can be created without an outer instance. It is Serializable so
     * that ladderList entries can be serialized with the outer object.
     */
    public static class LadderListBean implements Serializable {

        /**
         * Amounts are strings; parse them before comparing steps, since "100" sorts before "20" as
         * text.
         */
        private String orderAmount;
        private String discountPrice;

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }
    }

}
