/*
 * Wraps the points summary and two paged flow lists, all read-only. One of the two pages may be
 * absent, so check both for null before reading.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

/**
 * 积分信息：积分首页汇总 + 积分流水分页（全部/收入/支出）或过期流水分页
 */
public class BingoCoinEntity {

    private PointHomePageVOEntity pointHomePageVO;
    private FlowPageEntity pointFlowPage;
    private FlowPageEntity pointExpireFlowPage;

    public PointHomePageVOEntity getPointHomePageVO() {
        return pointHomePageVO;
    }

    public FlowPageEntity getPointFlowPage() {
        return pointFlowPage;
    }

    public FlowPageEntity getPointExpireFlowPage() {
        return pointExpireFlowPage;
    }

    /**
     * Shared by both flow kinds. total counts rows across all pages, while list holds only the
     * rows of this page and may be null.
     */
    public static class FlowPageEntity {
        private int total;
        private List<BingoCoinFlowItemEntity> list;

        public int getTotal() {
            return total;
        }

        public List<BingoCoinFlowItemEntity> getList() {
            return list;
        }
    }
}
