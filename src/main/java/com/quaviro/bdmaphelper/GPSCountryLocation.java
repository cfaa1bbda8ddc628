/*
 * Answers whether a latitude and longitude pair falls inside one fixed bounding rectangle. It
 * works through a single, eagerly created shared instance and keeps no state.
 */
package com.quaviro.bdmaphelper;

/**
 * Tells whether a position lies in China, by the usual rectangle that bounds the country
 * (the same test that decides whether the GCJ-02 offset applies).
 */
public class GPSCountryLocation {
    private static final GPSCountryLocation instance = new GPSCountryLocation();

    private GPSCountryLocation() {
    }

    public static GPSCountryLocation getInstance() {
        return instance;
    }

    public boolean isInChina(double lat, double lng) {
        // All four bounds are inclusive, so a point lying exactly on an edge counts as inside.
        return lng >= 72.004 && lng <= 137.8347 && lat >= 0.8293 && lat <= 55.8271;
    }
}
