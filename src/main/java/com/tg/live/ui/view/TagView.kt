/*
 * Tag container that stays hidden until setTagInfo receives a non-empty background image, then
 * shows itself and hands that image to the PhotoView found through an id-to-view cache.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.qingli.roomLive.R

class TagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_tag, this)
        visibility = View.GONE
    }

    /**
     * Returns true only when the tag is made visible; a null or empty tagbg hides it.
     */
    fun setTagInfo(content: String?, tagbg: String?): Boolean {
        if (tagbg.isNullOrEmpty()) {
            visibility = View.GONE
            return false
        }
        visibility = View.VISIBLE
        val tagbgV = findCachedView(R.id.tag_bg) as PhotoView
        tagbgV.setImage(tagbg)
        return true
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun findCachedView(id: Int): View? {
        // A missing id returns null without being cached; found views stay until clearCache.
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }

    fun clearCache() {
        viewCache.clear()
    }
}
