package com.tg.live.im.bitmap;

import android.graphics.Bitmap;

public class BitmapUtil {

    /** The bitmap scaled to the given size in px (at least 1 x 1), filtered. */
    public static Bitmap scale(Bitmap bitmap, double width, double height) {
        if (bitmap == null) return null;
        int w = Math.max(1, (int) Math.round(width));
        int h = Math.max(1, (int) Math.round(height));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
