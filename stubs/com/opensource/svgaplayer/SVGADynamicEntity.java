// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGADynamicEntity: the images that replace
// named layers of an animation, kept by key.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    private final Map<String, Bitmap> dynamicImage = new HashMap<>();

    public SVGADynamicEntity() {
    }

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }
}
