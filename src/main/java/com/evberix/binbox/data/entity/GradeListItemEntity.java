/*
 * A page of growth-value records. pointList holds only this page, and totalCount covers all pages.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

/**
 * 成长值记录（分页）
 */
public class GradeListItemEntity {

    private List<PointListBean> pointList;
    /**
     * Gives the page count for a page size p as (totalCount + p - 1) / p. Example: 21 rows at 10
     * per page give 3 pages. An absent value reads as 0.
     */
    private int totalCount;

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointListBean> pointList) {
        this.pointList = pointList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class PointListBean {
        /**
         * changePoints : 成长值变化
         * createTime : 时间
         * flowContent : 内容
         * type : 1 购物, 3 每月定级
         */
        private int changePoints;
        private String createTime;
        private String flowContent;
        /**
         * Only codes 1 and 3 are named, so a reader of type needs a default branch for anything
         * else, including an unset 0.
         */
        private int type;

        public int getChangePoints() {
            return changePoints;
        }

        public void setChangePoints(int changePoints) {
            this.changePoints = changePoints;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFlowContent() {
            return flowContent;
        }

        public void setFlowContent(String flowContent) {
            this.flowContent = flowContent;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
