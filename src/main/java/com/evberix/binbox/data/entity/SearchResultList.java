/*
 * Keeps one nationId for the whole result, so every box entry in a single response shares it. The
 * per-box entries sit in boxproductList, each with its own goods and ladder.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

/**
 * 搜索结果：每个货柜一项，带该货柜的商品和满减阶梯
 */
public class SearchResultList {
    private int nationId;
    private List<BoxGoodsEntity> boxproductList;

    public int getNationId() {
        return nationId;
    }

    public void setNationId(int nationId) {
        this.nationId = nationId;
    }

    public List<BoxGoodsEntity> getBoxproductList() {
        return boxproductList;
    }

    public void setBoxproductList(List<BoxGoodsEntity> boxproductList) {
        this.boxproductList = boxproductList;
    }

    /**
     * A box entry has getters only, so its fields are set from outside by field-level filling.
     * Coordinates and distance are strings and need parsing before any map placement or sorting by
     * distance.
     */
    public static class BoxGoodsEntity {
        private String boxCode;
        private String address;
        private String latitude;
        private String longitude;
        private String distance;
        private int calculationType;
        private List<GoodsEntity> list;
        /**
         * Ladder steps reuse GoodsListEntity.LadderListBean, the same step type that the box goods
         * list uses.
         */
        private List<GoodsListEntity.LadderListBean> ladderList;

        public String getBoxCode() {
            return boxCode;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getDistance() {
            return distance;
        }

        public int getCalculationType() {
            return calculationType;
        }

        public List<GoodsEntity> getList() {
            return list;
        }

        public List<GoodsListEntity.LadderListBean> getLadderList() {
            return ladderList;
        }
    }
}
