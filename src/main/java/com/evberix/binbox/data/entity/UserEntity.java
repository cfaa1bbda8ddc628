/*
 * Serializable profile of a signed-in user: identity and token, contact and profile fields, counts
 * and points, paid-membership state, linked third-party accounts and face data. Every accessor
 * reads or writes its field directly, with no parsing, validation or defensive copying, so values
 * come back in whatever form the caller set them.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes its lists and nested objects, so their element and
 * object types must be Serializable too, or writing fails with NotSerializableException.
 */
public class UserEntity implements Serializable {
    private String customerId;
    private String nickName;
    private String faceUrl;
    private String token;
    private String mobile;
    private String headPath;
    /**
     * Counts, points and saved money are kept as strings, so callers must parse them before doing
     * arithmetic and must handle null or non-numeric text themselves.
     */
    private String couponCount;
    private String unpaidRecoverCount;
    private String usablePoints;
    private String sex;
    private String birthday;
    /**
     * Kept apart from the isPaidMember flag below; neither setter updates the other, so the two
     * can disagree when only one of them is set.
     */
    private int paidMemberStatus;
    private String memberEndTime;
    private int unfinishedOrderCount;   //未完成的订单数量
    private int memberLevel;    //用户等级
    private String thirdPartyId;
    /**
     * Uses the same element type as the list in VipTaskListEntity, so a task list can be passed
     * between the two without conversion; the setter stores the list reference itself.
     */
    private List<VipTaskListEntity.VipTaskEntity> paidMemberOrderTaskList;
    private String saveMoney;//节省的钱
    private PaidMemberAD paidMemberAdvertise;     //会员广告
    private String type;
    private String faceId;
    private String faceImageId;

    /**
     * As in PrePaymentEntity, the is-prefixed field and the accessor pair named for paidMember
     * give field-based and property-based mappers different key names; it defaults to false.
     */
    private boolean isPaidMember;   //是否是付费用户

    private String alipayUserId;    //支付宝授权的userId编号

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public boolean isPaidMember() {
        return isPaidMember;
    }

    public void setPaidMember(boolean paidMember) {
        isPaidMember = paidMember;
    }

    public String getFaceImageId() {
        return faceImageId;
    }

    public void setFaceImageId(String faceImageId) {
        this.faceImageId = faceImageId;
    }


    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    //微信用ID，与微信其他应用账号的唯一值
    private String weChatUnionId;

    public String getWeChatUnionId() {
        return weChatUnionId;
    }

    public void setWeChatUnionId(String weChatUnionId) {
        this.weChatUnionId = weChatUnionId;
    }

    //第三方账号绑定信息
    private List<ThirdPartyEntity> thirdPartyBindList;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * holder of this entity; it is null until set.
     */
    public List<ThirdPartyEntity> getThirdPartyBindList() {
        return thirdPartyBindList;
    }

    public void setThirdPartyBindList(List<ThirdPartyEntity> thirdPartyBindList) {
        this.thirdPartyBindList = thirdPartyBindList;
    }


    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * The token travels with the entity, so every serialized copy carries it as well.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getUnpaidRecoverCount() {
        return unpaidRecoverCount;
    }

    public void setUnpaidRecoverCount(String unpaidRecoverCount) {
        this.unpaidRecoverCount = unpaidRecoverCount;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public String getUsablePoints() {
        return usablePoints;
    }

    public void setUsablePoints(String usablePoints) {
        this.usablePoints = usablePoints;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getPaidMemberStatus() {
        return paidMemberStatus;
    }

    public void setPaidMemberStatus(int paidMemberStatus) {
        this.paidMemberStatus = paidMemberStatus;
    }

    /**
     * The end time is kept as an unparsed string, so any date comparison needs the caller to parse
     * it first.
     */
    public String getMemberEndTime() {
        return memberEndTime;
    }

    public void setMemberEndTime(String memberEndTime) {
        this.memberEndTime = memberEndTime;
    }

    /**
     * This count and memberLevel are ints that read 0 when never set, which cannot be told apart
     * from a real zero.
     */
    public int getUnfinishedOrderCount() {
        return unfinishedOrderCount;
    }

    public void setUnfinishedOrderCount(int unfinishedOrderCount) {
        this.unfinishedOrderCount = unfinishedOrderCount;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public List<VipTaskListEntity.VipTaskEntity> getPaidMemberOrderTaskList() {
        return paidMemberOrderTaskList;
    }

    public void setPaidMemberOrderTaskList(List<VipTaskListEntity.VipTaskEntity> paidMemberOrderTaskList) {
        this.paidMemberOrderTaskList = paidMemberOrderTaskList;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }

    public PaidMemberAD getPaidMemberAdvertise() {
        return paidMemberAdvertise;
    }

    public void setPaidMemberAdvertise(PaidMemberAD paidMemberAdvertise) {
        this.paidMemberAdvertise = paidMemberAdvertise;
    }


    /**
     * Held by reference and null until its setter is called; nothing here derives it from the
     * other fields.
     */
    private LeftActivityNumDTO leftActivityNumDTO;

    public LeftActivityNumDTO getLeftActivityNumDTO() {
        return leftActivityNumDTO;
    }

    public void setLeftActivityNumDTO(LeftActivityNumDTO leftActivityNumDTO) {
        this.leftActivityNumDTO = leftActivityNumDTO;
    }

}
