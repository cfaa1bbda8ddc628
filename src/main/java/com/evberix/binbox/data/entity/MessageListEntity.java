/*
 * One page of notices with counts, all read-only. noticeList holds this page's notices,
 * noReadCount counts the unread ones and totalPage bounds how many pages exist. firstTime is
 * passed on as text.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

/**
 * 消息通知列表的一页：未读的排在前面，noReadCount 条
 */
public class MessageListEntity {

    private List<MessageEntity> noticeList;
    private String firstTime;
    private int noReadCount;
    /**
     * Loading can stop once the next page number exceeds totalPage. With totalPage 0 there is
     * nothing to load.
     */
    private int totalPage;

    public List<MessageEntity> getNoticeList() {
        return noticeList;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * One notice. The id fields are strings and may each be null; which ones are filled varies by
     * notice, so check before use.
     */
    public static class MessageEntity {
        /**
         * 1新人红包 2优惠券 3加币券 4币抵扣 5帮我暂离 6平台输入 7发票 8支付异常 9支付成功
         */
        private int type;
        private String title;
        private String createTime;
        private String noticeDescription;
        private String recoverRecordId;
        private String invoiceApplyId;
        private String noticeId;
        private String remark;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNoticeDescription() {
            return noticeDescription;
        }

        public String getRecoverRecordId() {
            return recoverRecordId;
        }

        public String getInvoiceApplyId() {
            return invoiceApplyId;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public String getRemark() {
            return remark;
        }
    }
}
