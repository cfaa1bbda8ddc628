/*
 * Describes a customer's paid membership: its end time, nickname, head image path, money saved and
 * totals per discount kind, a status and a deadline percent. It also holds a PaidMemberAD offer, a
 * member product list and a list of order tasks. It implements Serializable, so Java serialization
 * of an instance also writes the PaidMemberAD and both lists, and it needs MemberProduct and
 * VipTaskListEntity.VipTaskEntity to be serializable. Accessors only store and return references.
 */
package com.evberix.binbox.data.entity;

import java.io.Serializable;
import java.util.List;

public class PaidMemberEntity implements Serializable {

    private String memberEndTime;
    private String nickName;
    private String headPath;
    /**
     * saveMoney and the three total fields are separate texts. Nothing here checks that saveMoney
     * equals their sum.
     */
    private String saveMoney;
    private String totalProductDiscount;
    private String totalPointsAmount;
    private String totalCouponDiscount;
    /**
     * An int status that reads 0 when never set.
     */
    private int paidMemberStatus;
    /**
     * Stays null unless set, so callers must check it before reading its fields.
     */
    private PaidMemberAD paidMemberAD;


    /**
     * This is an int, so any fractional percent must be rounded before it is stored. It reads 0
     * when never set, and nothing here limits it to the range 0 through 100.
     */
    private int memberDeadlinePercent;
    
    private List<MemberProduct>     memberProductList;
    /**
     * Uses the nested VipTaskEntity type of VipTaskListEntity and is stored and returned by
     * reference.
     */
    private List<VipTaskListEntity.VipTaskEntity>  paidMemberOrderTaskList;
    public int getPaidMemberStatus() {
        return paidMemberStatus;
    }

    public void setPaidMemberStatus(int paidMemberStatus) {
        this.paidMemberStatus = paidMemberStatus;
    }

    public String getMemberEndTime() {
        return memberEndTime;
    }

    public void setMemberEndTime(String memberEndTime) {
        this.memberEndTime = memberEndTime;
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

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }

    public String getTotalProductDiscount() {
        return totalProductDiscount;
    }

    public void setTotalProductDiscount(String totalProductDiscount) {
        this.totalProductDiscount = totalProductDiscount;
    }

    public String getTotalPointsAmount() {
        return totalPointsAmount;
    }

    public void setTotalPointsAmount(String totalPointsAmount) {
        this.totalPointsAmount = totalPointsAmount;
    }

    public String getTotalCouponDiscount() {
        return totalCouponDiscount;
    }

    public void setTotalCouponDiscount(String totalCouponDiscount) {
        this.totalCouponDiscount = totalCouponDiscount;
    }

    public PaidMemberAD getPaidMemberAD() {
        return paidMemberAD;
    }

    public void setPaidMemberAD(PaidMemberAD paidMemberAD) {
        this.paidMemberAD = paidMemberAD;
    }

    public List<MemberProduct> getMemberProductList() {
        return memberProductList;
    }

    public void setMemberProductList(List<MemberProduct> memberProductList) {
        this.memberProductList = memberProductList;
    }

    public int getMemberDeadlinePercent() {
        return memberDeadlinePercent;
    }

    public void setMemberDeadlinePercent(int memberDeadlinePercent) {
        this.memberDeadlinePercent = memberDeadlinePercent;
    }

    public List<VipTaskListEntity.VipTaskEntity> getPaidMemberOrderTaskList() {
        return paidMemberOrderTaskList;
    }

    public void setPaidMemberOrderTaskList(List<VipTaskListEntity.VipTaskEntity> paidMemberOrderTaskList) {
        this.paidMemberOrderTaskList = paidMemberOrderTaskList;
    }
}
