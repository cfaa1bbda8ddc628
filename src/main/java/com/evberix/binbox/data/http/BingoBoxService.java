/*
 * Declares the main backend API as a Retrofit interface. Each method maps to one HTTP call, and
 * the caller gets an RxJava Observable that yields the server's BaseEntity envelope with the typed
 * payload inside. Most calls are POSTs whose JSON body the caller builds as a Map<String, Object>,
 * so the field names the server expects are set at each call site, not here. The interface keeps
 * no state beyond its base URL constant. It only works when created from a Retrofit instance that
 * has an RxJava 2 call adapter and a converter able to write a Map and read BaseEntity.
 */
package com.evberix.binbox.data.http;

import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.AppAdEntity;
import com.evberix.binbox.data.entity.BannerListEntity;
import com.evberix.binbox.data.entity.BingoCoinEntity;
import com.evberix.binbox.data.entity.BoxDoorEntity;
import com.evberix.binbox.data.entity.BoxEntity;
import com.evberix.binbox.data.entity.BoxListEntity;
import com.evberix.binbox.data.entity.CouponListEntity;
import com.evberix.binbox.data.entity.GoodsCategoryEntity;
import com.evberix.binbox.data.entity.GoodsListEntity;
import com.evberix.binbox.data.entity.GradeBaseInfoEntity;
import com.evberix.binbox.data.entity.GradeListItemEntity;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;
import com.evberix.binbox.data.entity.JudgeActivitysEntity;
import com.evberix.binbox.data.entity.MessageListEntity;
import com.evberix.binbox.data.entity.MessageStatusEntity;
import com.evberix.binbox.data.entity.OpenInvoiceListEntity;
import com.evberix.binbox.data.entity.OrderInfoDetailEntity;
import com.evberix.binbox.data.entity.OrderListEntity;
import com.evberix.binbox.data.entity.PaidMemberEntity;
import com.evberix.binbox.data.entity.PrePaymentEntity;
import com.evberix.binbox.data.entity.QRTypeEntity;
import com.evberix.binbox.data.entity.RecoverDetailEntity;
import com.evberix.binbox.data.entity.ScanPayEntity;
import com.evberix.binbox.data.entity.SearchKeyList;
import com.evberix.binbox.data.entity.SearchResultList;
import com.evberix.binbox.data.entity.ShareActivitiesContensEntity;
import com.evberix.binbox.data.entity.UserEntity;
import com.evberix.binbox.data.entity.VipTaskListEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Paths without a leading slash resolve relative to the Retrofit base URL and keep any path
 * segment it has. prepayVipOrder starts with a slash, so it resolves from the host root instead.
 * Methods that return a raw BaseEntity give the caller only the envelope, with no typed payload.
 * getOrderList has no fixed path and posts to whatever URL the caller passes. getMessageStatus and
 * getUserStatus share one endpoint, as do getHomeBannerList and getBannerList, so a server change
 * to either path affects both methods of the pair. getcustomerInvoiceDetail and getMemberInfo post
 * with no body at all.
 */
public interface BingoBoxService {

    /**
     * Interface fields are implicitly static and final, so Constants.getBaseUrl() is read once,
     * when the interface is initialized. Any later change in what that method returns is not seen
     * here. If this value is given to Retrofit.Builder as the base URL, it must end with a slash,
     * which the builder requires for the relative paths below to join correctly.
     */
    String BASE_URL = Constants.getBaseUrl();

    // 开门
    @POST("api/v2_0/box/openBoxDoor")
    Observable<BaseEntity<BoxDoorEntity>> openDoor(@Body Map<String, Object> stringMap);

    // 扫码开门
    @POST("api/v2_0/box/scanOpenDoor")
    Observable<BaseEntity<BoxDoorEntity>> scanOpenDoor(@Body Map<String, Object> stringMap);

    //订单列表
    @POST
    Observable<BaseEntity<OrderListEntity>> getOrderList(@Url String url, @Body Map<String, Object> stringMap);

    //订单详情
    @POST("api/v2_2/order/orderDetail")
    Observable<BaseEntity<OrderInfoDetailEntity>> getOrderDetail(@Body Map<String, Object> stringMap);

    // 取消待支付的订单
    @POST("api/v2_2/pay/cancelPay")
    Observable<BaseEntity> cancelOrderPay(@Body Map<String, Object> stringMap);

    // 获取消息列表
    @POST("api/v3_0/customer/notice/list")
    Observable<BaseEntity<MessageListEntity>> getMessageList(@Body Map<String, Object> stringMap);

    // 获取消息内容状态
    @POST("api/v2_0/customer/notice/selectNoReadCount")
    Observable<BaseEntity<MessageStatusEntity>> getMessageStatus(@Body Map<String, Object> stringMap);

    // 修改消息内容状态
    @POST("api/v3_0/customer/notice/clearNoticeList")
    Observable<BaseEntity<String>> clearMessage(@Body Map<String, Object> stringMap);

    // 优惠券列表
    @POST("api/v2_0/promotion/unusedCoupon")
    Observable<BaseEntity<CouponListEntity>> getUnUsedCouponList(@Body Map<String, Object> stringMap);

    // 已过期未使用的
    @POST("api/v2_0/promotion/overdueUnusedCoupon")
    Observable<BaseEntity<CouponListEntity>> getOverDueUnusedCouponList(@Body Map<String, Object> stringMap);

    // 已使用的
    @POST("api/v2_0/promotion/usedCoupon")
    Observable<BaseEntity<CouponListEntity>> getUsedCouponList(@Body Map<String, Object> stringMap);

    //补全个人信息，保存生日性别
    @POST("api/v2_0/customer/info/completedPersonalInfo")
    Observable<BaseEntity> completedPersonalInfo(@Body Map<String, Object> stringMap);

    //保存人脸
    @POST("api/v2_0/customer/info/saveFaceUrl")
    Observable<BaseEntity> saveFaceurl(@Body Map<String, Object> stringMap);

    // 更新客户信息
    @POST("api/v2_0/customer/updateHeadPath")
    Observable<BaseEntity<UserEntity>> saveHeadPath(@Body Map<String, Object> stringMap);

    // 更新客户信息
    @POST("api/v2_0/customer/updateNickName")
    Observable<BaseEntity> updateNickName(@Body Map<String, Object> stringMap);

    //附近盒子
    @POST("api/v2_0/box/getNearBox")
    Observable<BaseEntity<BoxListEntity>> getNearBoxList(@Body Map<String, Object> stringMap);

    //好友邀请状态
    @POST("api/v2_0/system/share/text/INVITE")
    Observable<BaseEntity<ShareActivitiesContensEntity>> shareActivitysContents(@Body Map<String, Object> stringMap);

    //判断用户分享活动的状态:有优惠券或者没有
    @POST("api/invite/judgeactivestatus/invite_courtesy")
    Observable<BaseEntity<JudgeActivitysEntity>> getJudgeShare(@Body Map<String, Object> stringMap);

    //开发票
    @POST("api/v2_0/invoice/uninvoicedorder")
    Observable<BaseEntity<OpenInvoiceListEntity>> getInvioceList(@Body Map<String, Object> stringMap);

    //获取发票详情
    @POST("api/v2_0/invoice/invoicedetail")
    Observable<BaseEntity<ItemRecordInvoiceEntity.InvoiceApplyListBean>> getInvoiceDetail(@Body Map<String, Object> stringMap);

    //提交开发票消息
    @POST("api/v2_0/invoice/makeoutofinvoice")
    Observable<BaseEntity<String>> CommitOpenInvoice(@Body Map<String, Object> stringMap);

    //获取已开发票订单列表
    @POST("api/v2_0/invoice/invocerecord")
    Observable<BaseEntity<ItemRecordInvoiceEntity>> getInvoiceRecodeList(@Body Map<String, Object> stringMap);

    //获取发票订单列表
    @POST("api/v2_0/invoice/invoicdorder")
    Observable<BaseEntity<OrderListEntity>> getIncoiceOrder(@Body Map<String, Object> stringMap);

    //开发票后重新发邮件
    @POST("api/v2_0/invoice/resendmail")
    Observable<BaseEntity<String>> ResendEmail(@Body Map<String, Object> stringMap);

    //获取个人信息的配置
    @POST("api/v2_0/invoice/getCustomerInvoiceDetail")
    Observable<BaseEntity<ItemRecordInvoiceEntity.InvoiceApplyListBean>> getcustomerInvoiceDetail();

    //app查询广告入口
    @GET("api/v2_0/app/advertisement/getAppAdvertisement")
    Observable<BaseEntity<List<AppAdEntity>>> getAppAdversition();

    //获取bingo币数量
    @POST("api/v3_0/point/pointInfo")
    Observable<BaseEntity<BingoCoinEntity>> getBingoCoinInfo(@Body Map<String, Object> stringMap);

    //获取用户成长值
    @POST("api/v2_0/member/baseinfo")
    Observable<BaseEntity<GradeBaseInfoEntity>> getMemberInfo();

    //获取用户成长历史
    @POST("api/v2_0/member/growhistory")
    Observable<BaseEntity<GradeListItemEntity>> getGrowHistory(@Body Map<String, Object> stringMap);

    /**
     * The payload is a bare JSON array. Retrofit takes the full List<GoodsCategoryEntity> type
     * from this signature and hands it to the converter. If the server answers with a single
     * object instead of an array, parsing fails and the failure reaches the subscriber through
     * onError, not as an empty list.
     */
    @POST("api/v3_0/product/queryproductcategory")
    Observable<BaseEntity<List<GoodsCategoryEntity>>> getGoodsCategory(@Body Map<String, Object> stringMap);

    /**
     * GoodsListEntity is also the payload type of getMapGoodsList and getHomeBoxGoodsInfo, so
     * changing that entity's fields changes how all three responses are parsed. With the RxJava 2
     * adapter, nothing is sent until someone subscribes, and each new subscription issues a fresh
     * request.
     */
    @POST("api/v3_0/product/queryproductlist")
    Observable<BaseEntity<GoodsListEntity>> getGoodsList(@Body Map<String, Object> stringMap);

    // 热搜
    @POST("api/v2_2/product/inputsearch")
    Observable<BaseEntity<SearchKeyList>> getSearchKeyList(@Body Map<String, Object> stringMap);

    // 商品搜索
    @POST("api/v3_0/product/searchproductresult")
    Observable<BaseEntity<SearchResultList>> getSearchResult(@Body Map<String, Object> stringMap);

    //预支付接口
    @POST("api/v2_2/pay/prePayment")
    Observable<BaseEntity<PrePaymentEntity>> getRecoverPrePayment(@Body Map<String, Object> stringMap);

    // 预支付连续订单
    @POST("api/v2_2/pay/prePaymentOrder")
    Observable<BaseEntity<PrePaymentEntity>> getPrePaymentOrder(@Body Map<String, Object> stringMap);

    //连续订单提示不在盒子上的接口
    @POST("api/v2_2/pay/prePaymentOrderNotConform")
    Observable<BaseEntity<PrePaymentEntity>> getPRePaymentOrderNotConform(@Body Map<String, Object> stringMap);

    //获取首页banner,新接口
    @POST("api/v3_0/banner/list")
    Observable<BaseEntity<BannerListEntity>> getHomeBannerList(@Body Map<String, Object> stringMap);

    //地图上的list
    @POST("api/v3_0/product/mapProductPage")
    Observable<BaseEntity<GoodsListEntity>> getMapGoodsList(@Body Map<String, Object> stringMap);

    //地图上存在盒子信息的list
    @POST("api/v3_0/product/mapBoxInfoList")
    Observable<BaseEntity<List<BoxEntity>>> getMapBoxList(@Body Map<String, Object> stringMap);

    //订单回收详情
    @POST("api/v3_0/order/recoverDetailByOrderId")
    Observable<BaseEntity<RecoverDetailEntity>> getRecoverDetail(@Body Map<String, Object> stringMap);

    //好友会员信息接口
    @POST("api/v3_0/member/paidMemberCenter")
    Observable<BaseEntity<PaidMemberEntity>> getVipInfo(@Body Map<String, Object> stringMap);

    //预支付接口会员专用
    @POST("/api/v2_0/member/prepaymentmemberorder")
    Observable<BaseEntity<PrePaymentEntity>> prepayVipOrder(@Body Map<String, Object> stringMap);

    //扫码支付
    @POST("api/v3_0/pay/scanPayCode")
    Observable<BaseEntity<ScanPayEntity>> scanPay(@Body Map<String, Object> stringMap);

    //我的好友模块
    //好友成长任务订单列表
    @POST("api/v3_0/member/paidMemberOrderTask")
    Observable<BaseEntity<List<VipTaskListEntity.VipTaskEntity>>> getVipTaskList(@Body Map<String, Object> stringMap);

    //获取banner列表
    @POST("api/v3_0/banner/list")
    Observable<BaseEntity<BannerListEntity>> getBannerList(@Body Map<String, Object> stringMap);

    //首页盒子询问弹框信息
    @POST("api/v3_0/product/firstPageProduct")
    Observable<BaseEntity<GoodsListEntity>> getHomeBoxGoodsInfo(@Body Map<String, Object> stringMap);

    // info
    @POST("api/v3_0/customer/info/personCenter")
    Observable<BaseEntity<UserEntity>> getUserInfo(@Body Map<String, Object> stringMap);

    // 消息状态
    @POST("api/v2_0/customer/notice/selectNoReadCount")
    Observable<BaseEntity<MessageStatusEntity>> getUserStatus(@Body Map<String, Object> stringMap);

    //刷新二维码Token
    @POST("api/v2_0/app/queryQRCode")
    Observable<BaseEntity<QRTypeEntity>> queryQRCode(@Body Map<String, Object> stringMap);



    //支付宝签约同时免密支付第一次注册获取信息
    @POST("api/app/getInfo")
    Observable<BaseEntity<String>> getAlipaySingStr(@Body Map<String, Object> stringMap);


}
