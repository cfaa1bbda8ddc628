/*
 * Carries a splash advertisement: the image to show, a title and where a tap leads. All fields are
 * read-only.
 */
package com.evberix.binbox.data.entity;

/**
 * 开屏广告
 */
public class AppAdEntity {
    private String imageUrl;
    private String title;
    private int skipType;//0 h5  1 原生
    /**
     * Read together with skipType, which says whether the target is a web page or a native screen.
     */
    private String skipUrl;
    /**
     * needLogin is a plain int, and an unset value reads as 0.
     */
    private int needLogin;
    private int appRouteType;
    private String boxCode;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public int getAppRouteType() {
        return appRouteType;
    }

    public String getBoxCode() {
        return boxCode;
    }
}
