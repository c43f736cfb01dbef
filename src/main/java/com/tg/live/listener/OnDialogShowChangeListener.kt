/*
 * Callback that reports with a boolean whether a dialog is now shown.
 */
package com.tg.live.listener

interface OnDialogShowChangeListener {
    fun dialogShowChange(isShow: Boolean)
}
