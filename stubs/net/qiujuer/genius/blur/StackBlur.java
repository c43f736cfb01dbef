// Stand-in for Genius blur's native net.qiujuer.genius.blur.StackBlur (needs libgenius_blur.so):
// no blur is applied, the input bitmap is handed back.
package net.qiujuer.genius.blur;

import android.graphics.Bitmap;

public class StackBlur {
    private StackBlur() {
    }

    public static Bitmap blurNatively(Bitmap original, int radius, boolean canReuseInBitmap) {
        return original;
    }
}
