/*
 * topic and introduction have setters but webpageUrl has only a getter, so the link comes only
 * from whatever fills the object. This class is not Serializable.
 */
package com.evberix.binbox.data.entity;

/**
 * 微信网页分享的内容
 */
public class ShareEntity {
    private String topic;
    private String introduction;
    private String webpageUrl;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }
}
