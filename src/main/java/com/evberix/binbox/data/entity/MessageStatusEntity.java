/*
 * Groups a customer's pending status: lists of order and record ids, a black flag, and counts of
 * unpaid and unread items. The three int fields default to 0 and the two lists to null, so callers
 * must check the lists before iterating.
 */
package com.evberix.binbox.data.entity;

import java.util.List;

public class MessageStatusEntity {

    /**
     * Both id lists are stored and returned by reference, so a caller's later edits show up here.
     */
    private List<String> recoverOrderIds;
    private int isBlack;
    private int noPaidCount;
    private List<String> recoverRecordIds;
    private int noReadCount;

    public List<String> getRecoverOrderIds() {
        return recoverOrderIds;
    }

    public void setRecoverOrderIds(List<String> recoverOrderIds) {
        this.recoverOrderIds = recoverOrderIds;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public int getNoPaidCount() {
        return noPaidCount;
    }

    public void setNoPaidCount(int noPaidCount) {
        this.noPaidCount = noPaidCount;
    }

    public List<String> getRecoverRecordIds() {
        return recoverRecordIds;
    }

    public void setRecoverRecordIds(List<String> recoverRecordIds) {
        this.recoverRecordIds = recoverRecordIds;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }
}
