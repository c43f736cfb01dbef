// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser. There is no SVGA decoder here: every
// parse of an .svga file gives an animation without frames, reported on the main thread as the library
// reports its results, so the caller goes on to play it (the stand-in view then ends it at once); any
// other file fails to parse (onError).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        if (callback != null) {
            mainHandler.post(() -> {
                if (url.getPath().endsWith(".svga")) callback.onComplete(new SVGAVideoEntity());
                else callback.onError();
            });
        }
    }
}
