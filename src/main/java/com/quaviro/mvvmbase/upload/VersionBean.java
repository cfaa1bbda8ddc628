/*
 * A serializable data holder for a version-check result: a message, a mandatory flag and a
 * download URL. It has plain getters and setters and no logic, and being Serializable it can be
 * placed in Intent extras or Bundles.
 */
package com.quaviro.mvvmbase.upload;

import java.io.Serializable;

/**
 * 版本检查结果：升级说明、是否强制升级、安装包地址
 */
public class VersionBean implements Serializable {
    private String message;
    private boolean mandatory;
    private String url;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
