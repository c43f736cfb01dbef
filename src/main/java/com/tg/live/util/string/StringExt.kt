package com.tg.live.util.string

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.tg.live.util.ScreenUtil

/** dp to px with the display density (same conversion as [ScreenUtil.dpToPx]). */
fun dpToPx(dp: Int): Int = ScreenUtil.dpToPx(dp)

/** Calls [block] with the new text after every change of this view's text. */
fun TextView.afterTextChanged(block: (CharSequence) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            block(s ?: "")
        }
    })
}
