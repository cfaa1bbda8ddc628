/*
 * Callback through which the helper passes on each received location fix.
 */
package com.quaviro.bdmaphelper;

import com.baidu.location.BDLocation;

public interface IBDMapLocationListener {

    void getLocation(BDLocation BDLocation);
}
