/*
 * Carries the content of a payment-exception notice: an image URL, a template name, a creation
 * time and a description. It is Serializable, so it can be put in a Bundle or Intent extra.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;

/**
 * 支付异常通知的内容
 */
public class H5PaymentExceptionInfo implements Serializable {

    private String noticeImageUrl;
    private String templateName;
    /**
     * createTime is text as received; no parsing or time zone is applied here.
     */
    private String createTime;
    private String description;

    public String getNoticeImageUrl() {
        return noticeImageUrl;
    }

    public void setNoticeImageUrl(String noticeImageUrl) {
        this.noticeImageUrl = noticeImageUrl;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
