/*
 * Holds a fixed map position and a mutable selection flag, acting as a cluster item whose marker
 * icon switches between the selected and default box images.
 */
package com.evberix.binbox.map.views;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.R;
import com.evberix.binbox.map.mapapi.clusterutil.clustering.ClusterItem;

public class MyItem implements ClusterItem {

    private boolean isSelected = false;
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    private final LatLng mPosition;

    public MyItem(LatLng position) {
        mPosition = position;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        LogUtils.e("地图标记物是否被选中isSelected()：" + isSelected());
        // The icon is picked from the current flag on every call, so a setSelected change only
        // shows once a caller asks for the descriptor again.
        return BitmapDescriptorFactory.fromResource(isSelected() ? R.mipmap.ic_map_box_select : R.mipmap.ic_map_box_default);
    }
}
