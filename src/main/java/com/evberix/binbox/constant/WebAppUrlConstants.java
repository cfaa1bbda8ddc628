/*
 * Builds the addresses of web pages opened in the app, each as the server root plus "h5/" plus a
 * page name. BINGO_URL is fixed once, when the class is first loaded. The instance getters rebuild
 * their address on every call, so they follow the current server_base_url.
 */
package com.evberix.binbox.constant;

/**
 * H5 页面地址，都建在 Constants.getBaseUrl() 上
 */
public class WebAppUrlConstants {
    /** 盒子商城首页（未知类型的二维码打开它） */
    public static final String BINGO_URL = Constants.getBaseUrl() + "h5/index.html";

    /**
     * Not volatile; getInstance is synchronized instead, so the lazy creation happens only once.
     */
    private static WebAppUrlConstants instance;

    public static synchronized WebAppUrlConstants getInstance() {
        if (instance == null) {
            instance = new WebAppUrlConstants();
        }
        return instance;
    }

    /**
     * Example: with root R/ and page protocol.html this returns R/h5/protocol.html. No encoding is
     * applied to page.
     */
    private String h5(String page) {
        return Constants.getBaseUrl() + "h5/" + page;
    }

    /** 用户协议 */
    public String getPROTOCOL() {
        return h5("protocol.html");
    }

    /** 官网 */
    public String getBingoBoxUrl() {
        return h5("about.html");
    }

    /** 优惠券规则 */
    public String getCOUPON_RULES() {
        return h5("couponRules.html");
    }

    /** 积分规则 */
    public String getCREDITS_RULES() {
        return h5("creditsRules.html");
    }

    /** 常见问题 */
    public String getCommonIssues() {
        return h5("commonIssues.html");
    }

    /** 会员常见问题 */
    public String getVipCommonIssues() {
        return h5("vipCommonIssues.html");
    }

    /** 会员升级规则 */
    public String getUPLVGUIZE() {
        return h5("levelRules.html");
    }

    /** 优惠券规则（会员权益页） */
    public String getYOUHUIQUANGUIZE() {
        return h5("vipCouponRules.html");
    }

    /** 合作伙伴 */
    public String getUrlBingoPartener() {
        return h5("partner.html");
    }

    /** 邀请分享链接前缀，后接 customerId */
    public String getWebShareUrl() {
        // The query text passes through h5 unchanged, so the result ends in "=".
        return h5("share.html?inviterId=");
    }
}
