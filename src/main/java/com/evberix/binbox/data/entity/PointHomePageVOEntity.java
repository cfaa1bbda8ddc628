/*
 * Holds a customer's points summary as text: accumulated, usable, used, expired and expiring
 * points, plus the expiring time. Nothing here parses these values or checks that they agree, for
 * example that accumulated equals usable plus used plus expired. Each field is null until its
 * setter runs.
 */
package com.evberix.binbox.data.entity;

public class PointHomePageVOEntity {

    private String accPoints;
    private String usablePoints;
    private String usedPoints;
    private String expiredPoints;
    private String expiringPoints;
    /**
     * expiringTime is kept as text, and no format is enforced.
     */
    private String expiringTime;

    public String getAccPoints() {
        return accPoints;
    }

    public void setAccPoints(String accPoints) {
        this.accPoints = accPoints;
    }

    public String getUsablePoints() {
        return usablePoints;
    }

    public void setUsablePoints(String usablePoints) {
        this.usablePoints = usablePoints;
    }

    public String getUsedPoints() {
        return usedPoints;
    }

    public void setUsedPoints(String usedPoints) {
        this.usedPoints = usedPoints;
    }

    public String getExpiredPoints() {
        return expiredPoints;
    }

    public void setExpiredPoints(String expiredPoints) {
        this.expiredPoints = expiredPoints;
    }

    public String getExpiringPoints() {
        return expiringPoints;
    }

    public void setExpiringPoints(String expiringPoints) {
        this.expiringPoints = expiringPoints;
    }

    public String getExpiringTime() {
        return expiringTime;
    }

    public void setExpiringTime(String expiringTime) {
        this.expiringTime = expiringTime;
    }
}
