/*
 * Declares one Path instance shared by all code that imports it.
 */
package com.opensource.svgaplayer.entities

import android.graphics.Path

val sharedPath = Path()
