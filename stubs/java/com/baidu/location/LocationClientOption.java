// Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption): what a
// LocationClient reports and how often. Address, description and scan span shape the reported
// fixes; mode, GPS, coordinate type and change notices have nothing to act on here (the reported
// place is a setting, given in bd09ll, the type the app asks for).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean needAddress;
    boolean needLocationDescribe;
    int scanSpan;

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        needLocationDescribe = need;
    }

    public void setOpenGps(boolean open) {
    }

    public void setCoorType(String type) {
    }

    /** Milliseconds between fixes; below 1000 a started client reports once. */
    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public void setLocationNotify(boolean notify) {
    }
}
