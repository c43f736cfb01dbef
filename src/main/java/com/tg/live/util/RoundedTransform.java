/*
 * A Glide transformation that rounds a bitmap's corners to a fixed pixel radius. equals, hashCode
 * and the disk cache key all depend on that radius, so images with different radii are cached
 * apart.
 */
package com.tg.live.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation rounding the image's corners (radius 4dp unless given).
 */
public class RoundedTransform extends BitmapTransformation {

    /**
     * Part of both the hash and the disk cache key, so changing it makes earlier cached results
     * unreachable.
     */
    private static final String ID = "com.tg.live.util.RoundedTransform";
    private final int radius;

    public RoundedTransform() {
        // Converted with the current display density, so the default radius in pixels differs
        // between devices.
        this(ScreenUtil.dp2px(4));
    }

    public RoundedTransform(int radiusPx) {
        this.radius = radiusPx;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedTransform && ((RoundedTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A radius of 12 feeds the bytes of ID followed by "12", keeping the disk key in step with
        // equals.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
