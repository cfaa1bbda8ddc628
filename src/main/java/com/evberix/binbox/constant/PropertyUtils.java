/*
 * Defines the string ids recorded when the user taps tracked buttons, plus the preference key that
 * marks when the current app session began. Each id joins a screen name and a control name with an
 * underscore. The strings are sent exactly as written, so changing a value changes what the server
 * receives even if the constant name stays the same.
 */
package com.evberix.binbox.constant;

/**
 * 埋点 id：按钮点击经 AppUtils.saveBtnID 缓存，由 NetUtils.updateClick 上传
 */
public class PropertyUtils {
    /** SP 键：本次使用应用的开始时间（与 BaseActivity、AppUtils 中的 "AppUsing_Start" 相同） */
    public static final String APPUSING_START = "AppUsing_Start";

    /**
     * Values must stay distinct across the class; two equal ids could not be told apart once
     * uploaded.
     */
    public static final String HOME_MAP = "Home_Map";
    public static final String HOME_CIRCUM = "Home_Circum";
    public static final String MAP_GOODS = "Map_Goods";
    public static final String MAP_BOX = "Map_Box";
    public static final String BOX_SEARCH = "Box_Search";
    public static final String BOX_PROMOTIONGOODS = "Box_PromotionGoods";
    public static final String BOX_SELLINGGOODS_ = "Box_SellingGoods";
    public static final String SEARCH_PARTNER = "Search_Partner";
    public static final String CONFIRM_GOODSMORE_BTN = "Confirm_GoodsMoreBtn";
    public static final String CONFIRM_PAYMENTBTN = "Confirm_PaymentBtn";
    public static final String CONFIRM_COUPON = "Confirm_Coupon";
    public static final String CONFIRM_VIP = "Confirm_Vip";
    public static final String CONFIRM_DISCOUNTS = "Confirm_Discounts";
    public static final String CONFIRM_COINONOFF = "Confirm_CoinOnOff";
    public static final String SUCCESS_BACKHOMEPAGE = "Success_BackHomePage";
    public static final String SUCCESS_VIEWORDER = "Success_ViewOrder";
    public static final String ORDER_CANCELORDER = "Order_CancelOrder";
    public static final String MY_UNFINISHEDORDERSBTN = "My_UnfinishedOrdersBtn";
    public static final String MY_ORDERS = "My_Orders";
    public static final String MY_FACE = "My_Face";
    public static final String MY_SETTING = "My_Setting";
    public static final String MESSAGECENTER_NOTIFICATION = "MessageCenter_Notification";
    public static final String MESSAGECENTER_SERVICE = "MessageCenter_Service";
    public static final String MESSAGECENTER_FAQ = "MessageCenter_Faq";
}
