/*
 * Holds a refreshed QR code URL together with its lifetime in seconds.
 */
package com.evberix.binbox.data.entity;

public class RefreshQrcodeEntity {
    private String qrcodeUrl;
    /**
     * Stored as received: it stays 0 when unset, and nothing converts or range-checks it.
     */
    private int expireSeconds;

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public void setExpireSeconds(int expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }
}
