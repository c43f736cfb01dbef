// Stand-in for SVGAPlayer's parsed animation com.opensource.svgaplayer.SVGAVideoEntity. The stand-in
// parser has no decoder, so it holds no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
