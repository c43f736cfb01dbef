package com.tg.live.ui.fragment

import com.tg.live.entity.BoxOpenData
import com.tg.live.entity.BoxOpenProp
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Runs shortly after the turntable stopped: opens the buttons again and hands the opened result to
 * the fragment's turnDoneCallBack (which shows it). The fragment is held weakly, so a closed box
 * panel is simply skipped.
 */
class BoxResultRunnable(
    fragment: BoxTurntableFragment,
    private val indexProps: HashMap<Int, BoxOpenProp>,
    private val openData: BoxOpenData
) : Runnable {

    private val fragmentRef = WeakReference(fragment)

    /** The props won, by turntable slot. */
    fun props(): Map<Int, BoxOpenProp> = indexProps

    override fun run() {
        val fragment = fragmentRef.get() ?: return
        if (!fragment.isAdded || fragment.view == null) return
        fragment.changeOpenBtnEnable(true)
        fragment.turnDoneCallBack?.invoke(openData)
    }
}
