/*
 * Rebuilds every marker from scratch in cluster(), which addItems, clearItems and a finished zoom
 * change all call. Points are projected to Web Mercator pixels at the current zoom and grouped
 * greedily, so the list order decides which point seeds each group. mMarkerClusters maps each live
 * marker to its cluster. The next rebuild uses it to remove old markers, and onMarkerClick uses it
 * to find the clicked cluster.
 */
package com.evberix.binbox.map.mapapi.clusterutil.clustering;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.evberix.binbox.R;
import com.evberix.binbox.map.mapapi.clusterutil.MarkerManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点聚合：按当前缩放级别把点投到屏幕像素上，离一个未聚合点横竖都不到 GRID_DP 的点和它合成一个聚合 marker。
 * 单个点用它自己的图标放进 getMarkerCollection()，聚合点显示个数。缩放变化或增删点时重新聚合。
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    /**
     * Cell size in dp: at density 2, points join a seed only when both their x and y gaps to it
     * are under 120 px.
     */
    private static final int GRID_DP = 60;

    private final Context mContext;
    private final BaiduMap mMap;
    private final MarkerManager.Collection mMarkers;
    private final MarkerManager.Collection mClusterMarkers;
    private final List<T> mItems = new ArrayList<>();
    private final Map<Marker, Cluster<T>> mMarkerClusters = new HashMap<>();
    /**
     * -1 matches no real zoom, so the first finished map change reclusters even if cluster() has
     * not run yet.
     */
    private float mZoom = -1;
    private OnClusterClickListener<T> mClusterClickListener;
    private OnClusterItemClickListener<T> mItemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        mContext = context;
        mMap = map;
        MarkerManager markerManager = new MarkerManager(map);
        mMarkers = markerManager.newCollection();
        mClusterMarkers = markerManager.newCollection();
    }

    public void addItems(Collection<T> items) {
        mItems.addAll(items);
        cluster();
    }

    public void clearItems() {
        mItems.clear();
        cluster();
    }

    /**
     * This is the live list; changes made through it show only at the next cluster().
     */
    public Collection<T> getItems() {
        return mItems;
    }

    /**
     * 单个点的 marker 所在的组
     */
    public MarkerManager.Collection getMarkerCollection() {
        return mMarkers;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void cluster() {
        mZoom = mMap.getMapStatus().zoom;
        // Every old marker is in exactly one collection, so a marker not found in the single-item
        // group is removed from the cluster group.
        for (Marker marker : mMarkerClusters.keySet()) {
            if (!mMarkers.remove(marker)) {
                mClusterMarkers.remove(marker);
            }
        }
        mMarkerClusters.clear();
        double cell = GRID_DP * mContext.getResources().getDisplayMetrics().density;
        // The whole map's width in pixels: 256 at zoom 0, doubling per level, so 262144 at zoom
        // 10.
        double world = 256 * Math.pow(2, mZoom);
        int n = mItems.size();
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            LatLng p = mItems.get(i).getPosition();
            // Web Mercator projection: longitude 0 maps to x = world/2, and latitude 0 (sin 0, log
            // of 1) maps to y = world/2. y grows toward the south.
            double sin = Math.sin(Math.toRadians(p.latitude));
            x[i] = (p.longitude + 180) / 360 * world;
            y[i] = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        }
        List<Cluster<T>> clusters = new ArrayList<>();
        boolean[] taken = new boolean[n];
        // Greedy pass: the first untaken point seeds a cluster and takes every later untaken point
        // inside its square cell, including itself since j starts at i. Points are compared with
        // the seed, not with each other, so two members can be up to two cells apart. The pass
        // costs n² comparisons, and the cluster shows at the seed's position rather than the
        // group's centre.
        for (int i = 0; i < n; i++) {
            if (taken[i]) continue;
            Cluster<T> cluster = new Cluster<>(mItems.get(i).getPosition());
            for (int j = i; j < n; j++) {
                if (!taken[j] && Math.abs(x[j] - x[i]) < cell && Math.abs(y[j] - y[i]) < cell) {
                    taken[j] = true;
                    cluster.mItems.add(mItems.get(j));
                }
            }
            clusters.add(cluster);
        }
        for (Cluster<T> cluster : clusters) {
            Marker marker;
            // A lone item keeps its own icon in the single-item group. A larger cluster gets a
            // circle showing the count, drawn from a TextView into a bitmap and placed in the
            // cluster group.
            if (cluster.getSize() == 1) {
                T item = cluster.mItems.get(0);
                marker = mMarkers.addMarker(new MarkerOptions().position(item.getPosition()).icon(item.getBitmapDescriptor()));
            } else {
                TextView count = new TextView(mContext);
                count.setGravity(Gravity.CENTER);
                count.setBackgroundResource(R.drawable.circle_ff6600_open);
                count.setTextColor(0xffffffff);
                count.setText(String.valueOf(cluster.getSize()));
                marker = mClusterMarkers.addMarker(new MarkerOptions().position(cluster.getPosition()).icon(BitmapDescriptorFactory.fromView(count)));
            }
            mMarkerClusters.put(marker, cluster);
        }
    }

    public void onMapStatusChangeStart(MapStatus status) {
    }

    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    public void onMapStatusChange(MapStatus status) {
    }

    public void onMapStatusChangeFinish(MapStatus status) {
        // Panning does not change world-pixel distances, so only a zoom change reclusters.
        if (status.zoom != mZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = mMarkerClusters.get(marker);
        // Markers this manager did not create return false, leaving the click unconsumed.
        if (cluster == null) {
            return false;
        }
        if (cluster.getSize() == 1) {
            // With no listener set, the click is not consumed; otherwise the listener's return
            // value decides.
            return mItemClickListener != null && mItemClickListener.onClusterItemClick(cluster.mItems.get(0));
        }
        return mClusterClickListener != null && mClusterClickListener.onClusterClick(cluster);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
