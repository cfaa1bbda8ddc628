/*
 * Serializable holder for the outcome of a pre-payment step. It has one slot for each payment
 * channel, plus the order detail, a recover status and a sales-count flag. Each accessor pair
 * reads or writes its field directly, with no checks, so nothing ties the channel slots together:
 * several can be set at once, or all can be left null.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;

/**
 * Serializing an instance also writes every non-null field, so each referenced object type must
 * itself be Serializable, or writing fails with NotSerializableException.
 */
public class PrePaymentEntity implements Serializable {
    private MalaOtherPayInfoVOEntity malaOtherPayInfoVO;
    private MalaBoostPayInfoVOEntity malaBoostPayInfoVO;
    private ZeroPayInfoVO zeroPayInfoVO;
    /**
     * Reads 0 when never set, because int fields default to zero; the class gives no meaning to
     * particular values.
     */
    private int recoverStatus;
    private IPay88Entity ipay88Info;
    private OrderInfoPayEntity orderDetail;

    /**
     * The field keeps the is prefix, but the accessor pair below follows the bean property name
     * exceedSalesCount, so field-based and property-based mappers see different key names; it
     * defaults to false.
     */
    private boolean isExceedSalesCount;

    public boolean isExceedSalesCount() {
        return isExceedSalesCount;
    }

    public void setExceedSalesCount(boolean exceedSalesCount) {
        isExceedSalesCount = exceedSalesCount;
    }

    public OrderInfoPayEntity getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(OrderInfoPayEntity orderDetail) {
        this.orderDetail = orderDetail;
    }

    public IPay88Entity getIpay88Info() {
        return ipay88Info;
    }

    public void setIpay88Info(IPay88Entity ipay88Info) {
        this.ipay88Info = ipay88Info;
    }

    public int getRecoverStatus() {
        return recoverStatus;
    }

    public void setRecoverStatus(int recoverStatus) {
        this.recoverStatus = recoverStatus;
    }

    //支付宝预付款信息
    private String aliPayPrePayInfo;

    //微信预付款信息
    private WXPrePaymentEntitiy weChatPrePayInfo;

    public WXPrePaymentEntitiy getWeChatPrePayInfo() {
        return weChatPrePayInfo;
    }

    public void setWeChatPrePayInfo(WXPrePaymentEntitiy weChatPrePayInfo) {
        this.weChatPrePayInfo = weChatPrePayInfo;
    }

    /**
     * Alipay data is kept as an opaque string, unlike the structured WeChat object, so callers
     * must pass it on or parse it themselves.
     */
    public String getAliPayPrePayInfo() {
        return aliPayPrePayInfo;
    }

    public void setAliPayPrePayInfo(String aliPayPrePayInfo) {
        this.aliPayPrePayInfo = aliPayPrePayInfo;
    }

    public MalaOtherPayInfoVOEntity getMalaOtherPayInfoVO() {
        return malaOtherPayInfoVO;
    }

    public void setMalaOtherPayInfoVO(MalaOtherPayInfoVOEntity malaOtherPayInfoVO) {
        this.malaOtherPayInfoVO = malaOtherPayInfoVO;
    }

    public MalaBoostPayInfoVOEntity getMalaBoostPayInfoVO() {
        return malaBoostPayInfoVO;
    }

    public void setMalaBoostPayInfoVO(MalaBoostPayInfoVOEntity malaBoostPayInfoVO) {
        this.malaBoostPayInfoVO = malaBoostPayInfoVO;
    }

    public ZeroPayInfoVO getZeroPayInfoVO() {
        return zeroPayInfoVO;
    }

    public void setZeroPayInfoVO(ZeroPayInfoVO zeroPayInfoVO) {
        this.zeroPayInfoVO = zeroPayInfoVO;
    }
}
