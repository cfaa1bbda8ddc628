/*
 * Holds one banner or advert entry with plain getters and setters and no logic. Its fields cover
 * display data (name, image URL, type, status, sort), an active window given as start and end
 * strings, and navigation data (skip URL, skip type, app route and route type, login flag). A box
 * code and a nested BoxEntity tie the entry to a box. Primitive int fields read 0 when the source
 * gives no value, and reference fields read null.
 */
package com.evberix.binbox.data.entity;

public class BannerEntity {
    private int appBannerId;
    private String bannerName;
    private int bannerType;
    private String bannerImageUrl;
    private int status;
    private String skipUrl;
    /**
     * An int flag, not a boolean; its values are not checked here.
     */
    private int needLogin;
    /**
     * Sort is text, so ordering by it without parsing compares characters: "10" comes before "9".
     */
    private String sort;
    /**
     * Start and end times are kept as unparsed strings; any comparison against the current time
     * needs parsing first.
     */
    private String startTime;
    private String endTime;
    private String cityName;
    /**
     * Skip type and route type are int codes that this class does not interpret.
     */
    private int skipType;
    private String appRoute;
    private int appRouteType;

    /**
     * The box code and the nested boxInfo are set independently, and nothing here keeps them
     * consistent with each other.
     */
    private String boxCode;
    private int advertisingType;
    /**
     * Null until set; check it before reading box details.
     */
    private BoxEntity boxInfo;

    public int getAppBannerId() {
        return appBannerId;
    }

    public void setAppBannerId(int appBannerId) {
        this.appBannerId = appBannerId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public String getAppRoute() {
        return appRoute;
    }

    public void setAppRoute(String appRoute) {
        this.appRoute = appRoute;
    }

    public int getAppRouteType() {
        return appRouteType;
    }

    public void setAppRouteType(int appRouteType) {
        this.appRouteType = appRouteType;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public int getAdvertisingType() {
        return advertisingType;
    }

    public void setAdvertisingType(int advertisingType) {
        this.advertisingType = advertisingType;
    }

    public BoxEntity getBoxInfo() {
        return boxInfo;
    }

    public void setBoxInfo(BoxEntity boxInfo) {
        this.boxInfo = boxInfo;
    }
}
