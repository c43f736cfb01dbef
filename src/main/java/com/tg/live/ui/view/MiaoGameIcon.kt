/*
 * Makes a text view's visibility follow a config switch: it shows only while AppConfigManager's
 * getMiaoXiaZhuan() equals the showType read from the mgiShowType XML attribute, which defaults to
 * 1. init sets the first visibility, and changeVisible lets callers toggle it later.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.qingli.roomLive.R
import com.tg.live.manager.AppConfigManager

class MiaoGameIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatTextView(context, attrs, defStyleAttr) {
    private var showType = 1

    init {
        var array = context.obtainStyledAttributes(attrs, R.styleable.MiaoGameIcon)
        if (array != null) {
            // The show type defaults to 1. The icon is visible only when the config value equals
            // showType.
            showType = array.getInt(R.styleable.MiaoGameIcon_mgiShowType, 1)
            visibility = if (AppConfigManager.getInstance().getMiaoXiaZhuan() == showType) View.VISIBLE else View.GONE
            array.recycle()
        }
    }

    fun changeVisible(isShow: Boolean) {
        // When the config does not match, the call does nothing and the icon stays as init left
        // it.
        if (AppConfigManager.getInstance().getMiaoXiaZhuan() != showType) return
        visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
