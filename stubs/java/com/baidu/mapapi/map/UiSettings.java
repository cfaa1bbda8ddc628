// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.UiSettings): which map gestures are on.
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean overlookingGestures = true;
    private boolean rotateGestures = true;

    UiSettings() {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlookingGestures;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }
}
