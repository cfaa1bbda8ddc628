// Stand-in for the Baidu map SDK search module (com.baidu.mapapi.search.geocode.GeoCodeOption):
// the city and address of a geocoding request.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {

    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
