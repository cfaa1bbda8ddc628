/*
 * Plain mutable record for a scanned QR code: a numeric type with a free-form param, cashier and
 * door numbers, a url and a box identifier, each read and written directly without checks.
 */
package com.evberix.binbox.data.entity;

/**
 * Unlike the other entities here, it does not implement Serializable, so Java serialization of an
 * instance fails.
 */
public class QRTypeEntity {
    private int type;
    private String param;
    private int cashierId;
    private int doorId;
    private String url;
    private String boxId;//货柜ID

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getCashierId() {
        return cashierId;
    }

    public void setCashierId(int cashierId) {
        this.cashierId = cashierId;
    }

    public int getDoorId() {
        return doorId;
    }

    public void setDoorId(int doorId) {
        this.doorId = doorId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }
}
