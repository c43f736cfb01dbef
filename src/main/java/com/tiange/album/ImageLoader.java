package com.tiange.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Loads an image URL as a bitmap into a target; a size of Integer.MIN_VALUE keeps the original
 * size, any other size is the largest side in px.
 */
public class ImageLoader {

    public static void loadBitmap(Context context, String url, SimpleTarget<Bitmap> target, int size) {
        if (context == null || TextUtils.isEmpty(url) || target == null) return;
        if (size == Target.SIZE_ORIGINAL || size <= 0) {
            Glide.with(context).asBitmap().load(url).into(target);
        } else {
            Glide.with(context).asBitmap().load(url).override(size).into(target);
        }
    }
}
