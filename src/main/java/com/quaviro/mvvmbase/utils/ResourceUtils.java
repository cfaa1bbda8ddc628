/*
 * Looks up resource ids by name and reads dimension and color values through the application
 * context. It also converts pixels to sp or dp using the display metrics of the given context.
 */
package com.quaviro.mvvmbase.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.quaviro.mvvmbase.base.BaseApplication;

import java.lang.reflect.Field;

public class ResourceUtils {

    /**
     * 按名字取资源 id，找不到时为 0
     */
    public static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 按名字从 R 的内部类（如 R.string.class）取资源 id，找不到时为 0
     */
    public static int getResId(String name, Class<?> c) {
        try {
            Field field = c.getField(name);
            // Static fields of R classes are read with a null receiver. Any lookup or access
            // failure yields 0, which is never a valid resource id.
            return field.getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getDimensionValue(int dimenRes) {
        return BaseApplication.getContext().getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getColorValue(int colorRes) {
        return BaseApplication.getContext().getResources().getColor(colorRes);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest whole number: at a scale of 3.0, 45 px
        // gives 15 and 47 px gives 16.17, which becomes 16.
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
