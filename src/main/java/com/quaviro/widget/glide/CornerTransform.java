/*
 * A Glide transformation that centre-crops the image to the requested size and then paints it
 * through a shader clipped to a rounded rectangle. equals, hashCode and the disk cache key depend
 * only on radius. Glide therefore treats two instances with the same radius as the same
 * transformation, in memory and on disk.
 */
package com.quaviro.widget.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 居中裁剪后把四角切成半径为 radius 像素的圆角
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.quaviro.widget.glide.CornerTransform";
    private final int radius;

    public CornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCorners(pool, source, radius);
    }

    /**
     * Also used by GlideRoundTransform. The output has the source's size and uses ARGB_8888, whose
     * alpha channel lets the cut-off corners stay transparent.
     */
    static Bitmap roundCorners(BitmapPool pool, Bitmap source, float radius) {
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rectangle matches the bitmap exactly, so the CLAMP tile mode never comes into play.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // For example, radius 8 gives ID.hashCode() * 31 + 8.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Radius 8 writes the UTF-8 bytes of the ID followed by "8", which keeps copies rounded
        // differently apart in the disk cache.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
