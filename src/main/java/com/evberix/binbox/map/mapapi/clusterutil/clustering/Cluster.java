/*
 * Holds the items grouped into one map marker. ClusterManager fills mItems directly and sets the
 * position to the first item's position.
 */
package com.evberix.binbox.map.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 屏幕上同一格内的点，位置取第一个点
 */
public class Cluster<T extends ClusterItem> {
    private final LatLng mPosition;
    final List<T> mItems = new ArrayList<>();

    Cluster(LatLng position) {
        mPosition = position;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public Collection<T> getItems() {
        // Returns the live list, so changes made through it alter the cluster.
        return mItems;
    }

    public int getSize() {
        return mItems.size();
    }
}
