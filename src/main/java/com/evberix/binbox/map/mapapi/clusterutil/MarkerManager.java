/*
 * Groups map markers so each group can be cleared on its own. Every Collection adds markers
 * through the shared map and remembers only the markers it created.
 */
package com.evberix.binbox.map.mapapi.clusterutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 把地图上的 marker 分组管理，每组可单独清除
 */
public class MarkerManager {
    private final BaiduMap mMap;

    public MarkerManager(BaiduMap map) {
        mMap = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    public class Collection {
        private final Set<Marker> mMarkers = new LinkedHashSet<>();

        public Marker addMarker(MarkerOptions opts) {
            Marker marker = (Marker) mMap.addOverlay(opts);
            mMarkers.add(marker);
            return marker;
        }

        public boolean remove(Marker marker) {
            // Only a marker owned by this collection is taken off the map. Returning false for any
            // other marker lets ClusterManager try its other collection.
            if (mMarkers.remove(marker)) {
                marker.remove();
                return true;
            }
            return false;
        }

        public java.util.Collection<Marker> getMarkers() {
            // A read-only live view in insertion order, not a copy.
            return Collections.unmodifiableCollection(mMarkers);
        }
    }
}
