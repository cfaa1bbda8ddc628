/*
 * Describes one box with settable fields. Every field is a string, including the numeric ones.
 */
package com.evberix.binbox.data.entity;

/**
 * 盒子：编号、地址、距离（米）、GCJ-02 坐标
 */
public class BoxEntity {
    private String boxId;
    private String boxCode;
    private String address;
    /**
     * Parse before comparing or sorting: as strings, "90" sorts after "100".
     */
    private String distance;
    /**
     * Both coordinates are strings, so parse them before placing the box on a map. Null or empty
     * values need a check first.
     */
    private String latitude;
    private String longitude;

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
