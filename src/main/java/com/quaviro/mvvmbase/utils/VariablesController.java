/*
 * A central table of string keys and integer codes shared across the app, grouped under the
 * feature comments between them. Most members are static final literals, which Java inlines into
 * every class that reads them, so a changed value takes effect only in classes that are
 * recompiled. A few fields are plain mutable statics that act as process-wide state, readable and
 * writable from anywhere.
 */
package com.quaviro.mvvmbase.utils;

/**
 * 该类是存放一些固定变量的常量
 */
public class VariablesController {

    //语言类型
    public static final String CHANGELANGUAGE = "changeLanguage";
    /**
     * Keys are matched by exact text, so changing a value loses any data already saved or sent
     * under the old text.
     */
    public static final String LANGUAGETYPE = "languageType";  //云盒传过来的语言数字化区分
    /**
     * Not final, so these two values can be reassigned at run time and every reader sees the
     * change; they are also not inlined like the constants.
     */
    public static String ENGLISH = "english";
    public static String CHINESE = "chinese";
    //搜索记录
    public static final String SEARCHHISTORYOUTSIDE = "searchHistoryOutside";
    public static final String SEARCHHISTORYINSIDE = "searchHistoryInside";
    public static final String GOTOSTATUS = "gotoStatus"; //从哪个页面跳到登录页面
    /**
     * The value 3 is also used by NEWS, PAYSCANURL and ISOPENWIFI; the overlap matters only if
     * codes from two of these groups are compared against the same value.
     */
    public static final int REQUEST_CODE_GOTOSET = 3; //从哪个页面跳到系统设置页面

    public static final String ISCOMMITED = "isCommited";//预约 是否已经提交过
    public static final String ISSENDCOUPON = "isSendCoupon";//预约 是否已经赠送过优惠券
    public static final String USER_PHONE = "userPhone";//预约 客户手机号
    /**
     * The constant name and its text differ, so code that looks up "customerId" matches USER_ID.
     */
    public static final String USER_ID = "customerId";//客户的id

    //webView
    public static final String TITLE = "title";
    public static final String URL = "url";
    //数据SP
    public static final String SCANTIME = "scanTime";
    public static final String BOX_INFO = "boxInfo";
    public static final String PACKAFEAMIUNT = "packageAmount";
    public static final String COOKIE = "cookie";
    //启动页状态
    public static final int NEWS = 3;
    public static final int VIP=7;
    public static final int WEB = 6;
    public static final int OPEN = 4;
    public static final int USER = 2;
    public static final int SCAN = 1;
    public static final String RESTATUS = "reStatus";
    public static final String IS_VIP ="is_vip";
    //URL
    public static final int OPENDOORSCANURL = 1;
    public static final int OUTDOOROPENSCANURL = 2;
    public static final int PAYSCANURL = 3;
    public static final int PERFECTOWNERSCANURL = 4;
    //第一次进入应用
    public static final String ISFIRSTIN = "isFirstIn";
    //通过分享的链接跳转到微信后再回来跳到首页 弹出获取优惠券的弹窗
    public static final String ISBACK_FROMWX = "isback_fromwx";
    public static final String ISMAIN  = "isMain";
    //扫码开门
    public static final String FIRSTCLASSFICATIONID = "firstClassificationId";
    public static final String ORDERINFOID = "orderInfoId"; //订单ID
    public static final String STATUS = "status";
    public static final String CLASSNAME = "className";
    public static final String ORDERTOTALPOINTS="orderTotalPoints";//订单积分
    public static final String USEPOINTSAMOUNT="usePointsAmount";//使用粉彩数
    public static final String ORDEROVERDUCETIME = "orderOverdueTime";

    public static final String ALREADYPAYORDERINFOID = "alreadyPayOrderInfo";//已经支付的订单
    public static final String RECOVERCODEINFOID = "recoverCodeInfoId";  //已经激活但是未支付的id
    public static final String PAYSCANORDERINFOENTITY = "payScanorderInfoEntity";
    public static final String PAY_TYPE = "payType"; //区分是点击开门按钮返回还是立即支付按钮返回 true表示点击开门按钮返回 false表示点击立即支付按钮返回
    public static final String PAYSTATUS = "payStatus";
    public static final String FACEURL = "faceUrl";
    public static final String USERNAME = "userName";
    public static final String BINDUSERINFO = "bindUserInfo";
    public static final String USERFACEID = "faceId";
    public static final String LATITUDE="latitude";
    /**
     * The stored text is "lontitude", and readers must use this exact spelling to find values
     * saved under it.
     */
    public static final String LONTITUDE="lontitude";
    public static final String NEARBOXLIST = "nearBoxList";
    public static final String CANGETPONINTS="canGetPointsNum";
    public static final String ISPAY = "isPay";
    /**
     * Both are mutable process-wide flags that start false (the second by Java's default).
     */
    public static boolean IS_PAUSE = false; //判断activity是否处于 pause状态
    public static boolean STOP_UPDATESERVICE;
    public static final String ORDERINFO = "orderInfo";
    public static final String TOTALAMOUNTRATE="totalAmountRate";//总金额的积分比例
    public static final String TOTALAMOUNTPOINTS="totalAmountPoints";//总积分数
    public static final String USEPOINTS="usePoints";//多个使用积分数
    public static final String POINTRATE="pointRate";//积分比例
    public static final String ISUSEBLEPOINTS="isUseblePoints";//是否启动积分支付
    /**
     * USERINFO and USER_INFO hold the same text, "userInfo", so either name reaches the same key.
     */
    public static final String USERINFO="userInfo";
    public static final String PARAMS="params";
    public static final String BOX_CODE="boxCode";
    public static final String BOX_ID="boxId";
    public static final String RESPONSE_CODE = "code";
    public static final String COUPON_STATUS = "couponStatus";
    /**
     * Two separate success codes, 200 and 2000; a comparison against one does not match the other.
     */
    public static final int RESPONSE_SUCCESS=200;
    public static final int RESPONSE_SUCCESSTH=2000;
    public static final int RESPONSE_NORESULT=204;
    public static final String RESPONSE_MESSAGE = "msg";
    public static final String ISPULL = "isPull"; //预约取件是否有货柜号
    public static final String USER_TOKEN = "token";
    public static final String USER_INFO = "userInfo";
    public static final String USER_MOBILE = "mobile";

    public static final String SERVICETYPE="serviceType"; //  服务类型
    public static final String ISRECOVERCODE="isRecoverCode";//是否激活   客户提取码

    public static final String PAY_MONEY = "payAmount";
    public static final String MYORDERSTATUS="myOrderStatus";// 我的订单状态

    /**
     * These four codes take the values 1 to 4 but are declared out of numeric order.
     */
    public static final int ISOPENWIFI = 3;

    public static final int ISOPENGPS = 2;

    public static final int ISHAVEBOX = 4;

    public static final int ISHAVEINTERNET = 1;

    /**
     * 服务器返回数据格式
     */
    public static final String RESPONSE_Data = "data";
    /**
     * ONE, TWO and ZERO are plain numbers, while OPENFAIL and PAYFAIL (501 and 502) sit next to
     * RESPONSE_Service (500).
     */
    public static  final   int ONE=1;
    public static  final   int TWO=2;
    public static  final   int OPENFAIL=501;
    public static  final   int PAYFAIL=502;
    public static  final   int ZERO=0;

    /**
     * 服务开启用户已取消
     */
    public static final int ORDERCANCEL=16003;

    /**
     * 用户还有其他支付中的订单
     */
    public static final int OTHERSPAYINGORDER=16004;
    /**
     * 用户在此柜子还有其他有效订单
     */
    public static final int NONETITYORDERINFOID=16005;

    /**
     * 已激活 积分小于0不允许付款
     */
    public static final int POINTSNOTPASSINORDER=16006;

    public static final String APP_TYPE = "BoxLogistics";
    //token失效
    public static final int FAILUSERTOKEN = 401;
    public static final int NOUSEABLESCANURL = 404;
    //柜子余数不足
    public static final int ADVENTER=5;
    //柜子内没有可用型号
    public static final int ISNOBOX=5;
    /**
     * ADVENTER and ISNOBOX just above both hold 5, so a comparison cannot tell them apart.
     */
    public static final int FOURZEROFIVE=405;
    //Service 错误
    public static final int RESPONSE_Service=500;

    /**
     * A fixed Chinese literal rather than a resource, so the text stays the same whatever language
     * the device uses.
     */
    public static final String SERVICE_DIALOG = "服务器出错啦~";

    /**
     * 用于比较位置信息的类型
     */
    public static final String NEAR_BOX_DISTANCE = "nearbox_distance";
    public static final String NEAR_BOX_LN = "nearbox_ln";

    public static final String NEAR_BOX_LA = "nearbox_la";
    public static final String Country = "country";
}
