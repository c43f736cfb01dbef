/*
 * Event object carrying one immutable flag, read through isNotifyModel.
 */
package com.tg.live.entity

class NoticeRemindEvent(isNotifyModel: Boolean){
    private val notifyModel: Boolean

    init {
        this.notifyModel = isNotifyModel
    }

    fun isNotifyModel(): Boolean = notifyModel


}
