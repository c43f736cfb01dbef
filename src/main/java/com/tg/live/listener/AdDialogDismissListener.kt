/*
 * Callback that receives an int position when an ad dialog is dismissed.
 */
package com.tg.live.listener

interface AdDialogDismissListener {
    fun adDismiss(position: Int)
}
