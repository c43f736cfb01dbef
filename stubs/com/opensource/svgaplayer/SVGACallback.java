// Stand-in for SVGAPlayer's playback callback com.opensource.svgaplayer.SVGACallback; only the
// finish report is used by the app.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();
}
