// Stand-in for SVGAPlayer's com.opensource.svgaplayer.utils.SVGAPoint (a point with a value), used by
// the app's entities/SVGAPathEntity.kt.
package com.opensource.svgaplayer.utils

data class SVGAPoint(val x: Float, val y: Float, val value: Float)
