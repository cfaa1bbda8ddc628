/*
 * Holds where an IP address is located: a country name plus ids for country, area, region, city
 * and ISP. Every field is a string with a setter.
 */
package com.evberix.binbox.data.entity;

/**
 * IP 所在地（淘宝 IP 库 data 的格式）
 */
public class IPLocationEntity {
    private String country;
    /**
     * Ids are strings, so an empty or non-numeric id passes through unchanged and needs checking
     * before numeric use.
     */
    private String country_id;
    private String area_id;
    private String region_id;
    private String city_id;
    private String isp_id;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getIsp_id() {
        return isp_id;
    }

    public void setIsp_id(String isp_id) {
        this.isp_id = isp_id;
    }

    /**
     * Lists every field and prints "null" for missing ones. Example: an empty instance gives
     * IPLocationEntity{country=null, country_id=null, ...}.
     */
    @Override
    public String toString() {
        return "IPLocationEntity{country=" + country + ", country_id=" + country_id + ", area_id=" + area_id
                + ", region_id=" + region_id + ", city_id=" + city_id + ", isp_id=" + isp_id + "}";
    }
}
