package com.tg.live.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.stub.server.LiveService
import com.tg.live.ui.fragment.pollMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlackListJobsTest {
    @Test
    fun listsTheBlockedUsersAndUnblocksOne() {
        AppHolder.isColdStart = false
        AppHolder.getInstance().userInfo.idx = 10001
        LiveService.state().setBlocked(10001, 20002, true)
        val activity = Robolectric.buildActivity(BlackListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list loads from the service after setup, so the test polls the main looper until
        // both rows are in.
        pollMain("black list") { list.adapter!!.itemCount == 2 }
        // 1080 and 1920 carry no mode bits, so both specs are UNSPECIFIED.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        val bob = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Bob", bob.findViewById<TextView>(R.id.user_nick).text.toString())
        bob.findViewById<android.view.View>(R.id.iv_cancel).performClick()
        assertEquals(1, list.adapter!!.itemCount)
        // The adapter drops the row at once, but the service's change comes later, so this polls.
        pollMain("unblocked in the service") { LiveService.state().blacklist(10001) == listOf(20002L) }
    }
}
