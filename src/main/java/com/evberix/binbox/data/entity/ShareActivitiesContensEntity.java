/*
 * Read-only share text: having only getters, it is filled from outside, and being Serializable it
 * can be passed in an Intent.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;

/**
 * 邀请有礼的分享文案
 */
public class ShareActivitiesContensEntity implements Serializable {

    private String topic;
    private String introduction;
    private String imageUrl;

    public String getTopic() {
        return topic;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
