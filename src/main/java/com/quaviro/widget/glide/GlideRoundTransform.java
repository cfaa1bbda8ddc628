/*
 * Does the same centre-crop and rounding as CornerTransform, with a fixed radius of 4 dp, and
 * hands the painting to CornerTransform.roundCorners.
 */
package com.quaviro.widget.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 居中裁剪后切 4dp 圆角
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.quaviro.widget.glide.GlideRoundTransform";
    /**
     * Converts 4 dp to pixels using the system display density, for example 12 px at density 3.
     */
    private final float radius = Resources.getSystem().getDisplayMetrics().density * 4;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return CornerTransform.roundCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public boolean equals(Object o) {
        // Every instance counts as equal, and hashCode and the disk key carry only the ID, because
        // every instance on a device computes the same radius.
        return o instanceof GlideRoundTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
