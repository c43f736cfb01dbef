package com.tg.live.entity

import android.content.Context

/**
 * One step of the activity task: activitynum to reach, the reward of the common and of the
 * luxurious track, and rewardstate (0 running, 1 claimable, 2 common claimed, 3 all claimed).
 */
class ActivityTaskInfo {
    var activitytaskid: Int = 0
    var activitynum: Int = 0
    var rewardstate: Int = 0
    var commonname: String? = null
    var commonnum: Int = 0
    var commonPic: String? = null
    var luxuriousname: String? = null
    var luxuriousnum: Int = 0
    var luxuriousPic: String? = null
    var commonResId: Int = 0
    var luxuriousResId: Int = 0

    /**
     * A reward without a picture shows a built-in placeholder icon instead.
     */
    fun configActiveTaskInfo() {
        commonResId = if (commonPic.isNullOrEmpty()) android.R.drawable.ic_menu_gallery else 0
        luxuriousResId = if (luxuriousPic.isNullOrEmpty()) android.R.drawable.ic_menu_gallery else 0
    }

    /**
     * The common reward as text, e.g. "金币x100".
     */
    fun getCommonStr(context: Context): CharSequence = rewardText(commonname, commonnum)

    /**
     * The luxurious reward as text.
     */
    fun getluxuriousStr(context: Context): CharSequence = rewardText(luxuriousname, luxuriousnum)

    private fun rewardText(name: String?, num: Int): CharSequence =
        if (num > 1) "${name ?: ""}x$num" else name ?: ""
}
