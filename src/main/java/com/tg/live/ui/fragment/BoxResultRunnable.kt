package com.tg.live.ui.fragment

import com.qingli.roomLive.R
import com.tg.live.entity.BoxOpenData
import com.tg.live.entity.BoxOpenProp
import com.tg.live.ui.view.BoxItemView
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Runs shortly after the turntable stopped: marks each won cell with its count, opens the buttons
 * again and hands the opened result to the fragment's turnDoneCallBack (which shows it). The
 * fragment is held weakly, so a closed box panel is simply skipped.
 */
class BoxResultRunnable(
    fragment: BoxTurntableFragment,
    private val indexProps: HashMap<Int, BoxOpenProp>,
    private val openData: BoxOpenData
) : Runnable {

    private val fragmentRef = WeakReference(fragment)

    companion object {
        /** The turntable's cells, by slot 0-7. */
        private val SLOT_IDS = intArrayOf(
            R.id.boxitem1, R.id.boxitem2, R.id.boxitem3, R.id.boxitem4,
            R.id.boxitem5, R.id.boxitem6, R.id.boxitem7, R.id.boxitem8
        )
    }

    override fun run() {
        val fragment = fragmentRef.get() ?: return
        val root = fragment.view
        if (!fragment.isAdded || root == null) return
        // Each won slot shows its count ("x" + num); a prop without a slot (-1) has no cell.
        indexProps.forEach { (slot, prop) ->
            if (slot in SLOT_IDS.indices) root.findViewById<BoxItemView>(SLOT_IDS[slot])?.showResultUI(prop.num)
        }
        fragment.changeOpenBtnEnable(true)
        fragment.turnDoneCallBack?.invoke(openData)
    }
}
