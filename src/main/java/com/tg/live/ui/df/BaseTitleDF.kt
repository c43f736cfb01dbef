/*
 * A base dialog fragment that gives subclasses a shared title bar. Each subclass supplies a
 * content layout and a title string, and `onViewCreated` puts them into the base layout. The back
 * button shows only when `isShowBack` returns true. A back click calls `backListener` and then
 * `back()`, which dismisses by default. Close always dismisses.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.qingli.roomLive.R
import com.tiange.base.BaseDialogFragment

abstract class BaseTitleDF : BaseDialogFragment() {

    var backListener: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_base_title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configTitleView(view)
    }

    private fun configTitleView(view: View) {
        // This cast assumes the root of `dialog_base_title` is a `ViewGroup`. Any other root type
        // throws `ClassCastException`.
        view as ViewGroup
        // Passing the root as the parent attaches the subclass layout as its last child.
        layoutInflater.inflate(contentView(), view)
        val backView = view.findViewById<ImageView>(R.id.df_back)
        // `INVISIBLE` rather than `GONE` keeps the button's space, so the title layout does not
        // shift when the button is hidden.
        backView.visibility = if (isShowBack()) {
            backView.setOnClickListener {
                handleBackClick(it)
            }
            View.VISIBLE
        } else View.INVISIBLE
        view.findViewById<ImageView>(R.id.df_close).setOnClickListener {
            handleCloseClick(it)
        }
        view.findViewById<TextView>(R.id.df_title).text = titleStr()
    }

    /**
     * Layout inflated into the root view of the title dialog.
     */
    abstract fun contentView(): Int

    abstract fun titleStr(): String

    open fun isShowBack(): Boolean = false

    private fun handleBackClick(view: View) {
        // The listener runs before `back()`, so it fires even when `back()` dismisses the dialog.
        backListener?.invoke()
        back()
    }

    open fun back() {
        dismissDialog()
    }

    private fun handleCloseClick(view: View) {
        dismissDialog()
    }

}
