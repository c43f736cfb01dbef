/*
 * Turns an SVG-style path string into an android.graphics.Path and caches the result. buildPath
 * splits the string at command letters and passes each run of numbers, with the current command,
 * to applySegment. applySegment reads up to six numbers and makes the matching absolute or
 * relative Path call. It also tracks the current point so that H and V can fill in their missing
 * coordinate.
 */
package com.opensource.svgaplayer.entities

import android.graphics.Path
import com.opensource.svgaplayer.utils.SVGAPoint
import java.util.StringTokenizer

/**
 * Uppercase letters are absolute commands; lowercase ones are relative to the current point.
 */
private val VALID_METHODS: Set<String> = setOf("M", "L", "H", "V", "C", "S", "Q", "R", "A", "Z", "m", "l", "h", "v", "c", "s", "q", "r", "a", "z")

class SVGAPathEntity(originValue: String) {

    private val pathData: String

    init {
        // Commas become spaces, so "10,20" splits into two numbers just like "10 20".
        pathData = if (originValue.contains(",")) originValue.replace(",", " ") else originValue
    }

    // Set by the first buildPath call; after that, buildPath copies it and skips parsing.
    private var cachedPath: Path? = null

    // The current point, carried from one command to the next: H keeps its y and V its x.
    private var lastPoint = SVGAPoint(0f, 0f, 0f)

    fun buildPath(toPath: Path) {
        cachedPath?.let {
            toPath.set(it)
            return
        }
        val path = Path()
        var currentOpt = ""
        // Command letters are delimiters returned as tokens, so "M10 20L30 40" yields "M", "10
        // 20", "L", "30 40".
        val st = StringTokenizer(pathData, "MLHVCSQRAZmlhvcsqraz", true)
        while (st.hasMoreTokens()) {
            val token = st.nextToken()
            if (token.isEmpty()) {
                continue
            }
            if (VALID_METHODS.contains(token)) {
                currentOpt = token
                // Z takes no numbers, so no number token would follow to trigger it; it is applied
                // at once with an empty tokenizer.
                if ((token == "Z") or (token == "z")) {
                    applySegment(path, token, StringTokenizer("", ""))
                }
                continue
            }
            // Numbers that appear before any command run with an empty command name, which matches
            // no branch.
            applySegment(path, currentOpt, StringTokenizer(token, " "))
        }
        cachedPath = path
        toPath.set(path)
    }

    private fun applySegment(path: Path, sk: String, st: StringTokenizer) {
        var i = 0
        var p1x = 0f
        var p1y = 0f
        var p2x = 0f
        var p2y = 0f
        var p3x = 0f
        var p3y = 0f
        // Numbers fill p1x to p3y in order, and any past six are dropped. If a token fails to
        // parse, reading stops and the unread values stay 0.
        try {
            while (st.hasMoreTokens()) {
                val token = st.nextToken()
                if (token.isEmpty()) {
                    continue
                }
                if (i == 0) {
                    p1x = token.toFloat()
                }
                if (i == 1) {
                    p1y = token.toFloat()
                }
                if (i == 2) {
                    p2x = token.toFloat()
                }
                if (i == 3) {
                    p2y = token.toFloat()
                }
                if (i == 4) {
                    p3x = token.toFloat()
                }
                if (i == 5) {
                    p3y = token.toFloat()
                }
                i++
            }
        } catch (e: Exception) {
        }
        if (sk == "M") {
            path.moveTo(p1x, p1y)
            lastPoint = SVGAPoint(p1x, p1y, 0f)
        } else if (sk == "m") {
            path.rMoveTo(p1x, p1y)
            // Relative moves add to the current point: from (10,20), "m5 -3" leaves lastPoint at
            // (15,17).
            lastPoint = SVGAPoint(lastPoint.x + p1x, lastPoint.y + p1y, 0f)
        }
        if (sk == "L") {
            path.lineTo(p1x, p1y)
            lastPoint = SVGAPoint(p1x, p1y, 0f)
        } else if (sk == "l") {
            path.rLineTo(p1x, p1y)
            lastPoint = SVGAPoint(lastPoint.x + p1x, lastPoint.y + p1y, 0f)
        }
        if (sk == "C") {
            path.cubicTo(p1x, p1y, p2x, p2y, p3x, p3y)
            lastPoint = SVGAPoint(p3x, p3y, 0f)
        } else if (sk == "c") {
            path.rCubicTo(p1x, p1y, p2x, p2y, p3x, p3y)
            lastPoint = SVGAPoint(lastPoint.x + p3x, lastPoint.y + p3y, 0f)
        }
        if (sk == "Q") {
            path.quadTo(p1x, p1y, p2x, p2y)
            lastPoint = SVGAPoint(p2x, p2y, 0f)
        } else if (sk == "q") {
            path.rQuadTo(p1x, p1y, p2x, p2y)
            lastPoint = SVGAPoint(lastPoint.x + p2x, lastPoint.y + p2y, 0f)
        }
        if (sk == "H") {
            // H gives only x, so y is taken from lastPoint.
            path.lineTo(p1x, lastPoint.y)
            lastPoint = SVGAPoint(p1x, lastPoint.y, 0f)
        } else if (sk == "h") {
            path.rLineTo(p1x, 0f)
            lastPoint = SVGAPoint(lastPoint.x + p1x, lastPoint.y, 0f)
        }
        if (sk == "V") {
            // V's single number is read into p1x and used as the new y.
            path.lineTo(lastPoint.x, p1x)
            lastPoint = SVGAPoint(lastPoint.x, p1x, 0f)
        } else if (sk == "v") {
            path.rLineTo(0f, p1x)
            lastPoint = SVGAPoint(lastPoint.x, lastPoint.y + p1x, 0f)
        }
        if (sk == "Z") {
            path.close()
        } else if (sk == "z") {
            path.close()
        }
    }

}
