// Stand-in for SVGAPlayer's parsed animation com.opensource.svgaplayer.SVGAVideoEntity. The stand-in
// parser never produces one (it reports every parse as failed), so it holds no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
