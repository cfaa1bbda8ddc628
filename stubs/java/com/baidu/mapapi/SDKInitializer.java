// Stand-in for the Baidu map SDK (com.baidu.mapapi.SDKInitializer): keeps the application context
// that the map classes load resources with, and the coordinate type chosen.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * This stub only stores the type, while the SDK reads and returns all API coordinates in the
     * type set.
     */
    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    /** The context given to initialize; the map classes need it, as the real SDK does. */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) was not called");
        }
        return context;
    }
}
