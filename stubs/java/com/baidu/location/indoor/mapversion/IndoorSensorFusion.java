// Stand-in for the Baidu location SDK's internal sensor fusion
// (com.baidu.location.indoor.mapversion.IndoorSensorFusion), as the tree's IndoorHeadingTracker
// uses it. Nothing here starts a fusion, so it reports itself off and its orientation unknown
// (NaN), which makes the tracker fall back to the orientation sensor.
package com.baidu.location.indoor.mapversion;

public final class IndoorSensorFusion {

    private IndoorSensorFusion() {
    }

    public static boolean isEnabled() {
        return false;
    }

    /** Nothing runs, so nothing to stop. */
    public static void stop() {
    }

    /** Azimuth, pitch and roll in degrees; NaN while no fusion runs. */
    public static double[] getOrientation() {
        return new double[]{Double.NaN, Double.NaN, Double.NaN};
    }
}
