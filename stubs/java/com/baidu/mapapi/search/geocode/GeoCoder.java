// Stand-in for the Baidu map SDK search module (com.baidu.mapapi.search.geocode.GeoCoder). There is
// no geocoding service on this machine and the app sets no result listener, so geocode only checks
// the request, as the SDK does before it sends one.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** false when the option or its address is missing, else true (request accepted). */
    public boolean geocode(GeoCodeOption option) {
        return option != null && option.address != null && !option.address.isEmpty();
    }
}
