/*
 * Tests the room's task sheet against the stub live service. Before each test the user logs in
 * over the socket and requests the task list, then waits until two daily tasks and two activity
 * tasks have arrived. openSheet opens the sheet from a voice room's tool button, and row() forces
 * a layout so a list's rows exist to be read. One test drives the sign-in row and a gift task
 * through their button states and checks coins and reward messages at the stub. The other claims
 * an activity step, then checks that clicking its locked part opens a purchase dialog and sends no
 * second claim.
 */
package com.tg.live.ui.fragment

import com.tg.live.ui.activity.StartJobs.waitFor
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.manager.ActiveTaskState
import com.tg.live.net.socket.BaseSocket
import com.tg.live.opened
import com.tg.live.stub.server.LiveService
import com.tg.live.stub.server.LiveSocketServer
import com.tg.live.tool
import com.tg.live.ui.df.FirstRechargeDF
import com.tg.live.voiceRoom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TaskTrackJobsTest {
    @Before
    fun signIn() {
        AppHolder.getInstance().userInfo.idx = 10001
        // The task state is reset first so that the size check below is met by this login's lists.
        ActiveTaskState.getInstance().reset()
        // as the login does: the socket login, then the task list
        BaseSocket.getInstance().login("10001", "tk10001", 0)
        BaseSocket.getInstance().requestTaskList("com.qingli.roomLive".toByteArray(), "581".toByteArray())
        // Blocks until both lists hold exactly two entries; the tests read indexes 0 and 1 of
        // each.
        waitFor("tasks") { ActiveTaskState.getInstance().dailyTasks.size == 2 && ActiveTaskState.getInstance().activeTasks.size == 2 }
    }

    /** The room's task sheet, its two lists: 0 the activity track, 1 the daily tasks. */
    private fun openSheet(): Pair<TaskListDialogFragment, List<RecyclerView>> {
        val room = voiceRoom()
        room.tool(R.id.more_task)
        val sheet = room.opened<TaskListDialogFragment>()
        val root = sheet.requireView() as ViewGroup
        // The sheet's root must hold the two lists as its first two children; the cast fails
        // otherwise.
        return sheet to (0..1).map { root.getChildAt(it) as RecyclerView }
    }

    private fun RecyclerView.row(i: Int): View {
        // Measures and lays out at a fixed 1080 by 4000 so the adapter binds its rows; a list that
        // has not been laid out has no view holder to return.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun coins() = LiveService.state().coins(10001)

    /**
     * Counts the reward messages the stub socket received, matched by the message's first element.
     */
    private fun rewards() = LiveService.socket().received.count { it[0] == LiveSocketServer.TASK_REWARD }

    /** Job 52: the day's sign-in pays the week's first day; a gift sent makes its task claimable once; a task not done sends nothing. */
    @Test
    fun signInAndClaimADoneTask() {
        val (_, lists) = openSheet()
        val daily = lists[1]
        // the sign-in row drawn not signable (state 0), then drawn signable: its button works again
        val day = ActiveTaskState.getInstance().dailyTasks[0]
        // Changing the state directly and notifying the adapter redraws the row without a round
        // trip to the server.
        day.state = 0
        daily.adapter!!.notifyDataSetChanged()
        assertFalse(daily.row(0).findViewById<View>(R.id.sign_button).isEnabled)
        day.state = 1
        daily.adapter!!.notifyDataSetChanged()
        val sign = daily.row(0)
        assertTrue(sign.findViewById<View>(R.id.sign_button).isEnabled)
        assertEquals("立即签到", text(sign, R.id.sign_button))
        assertEquals(10, sign.findViewById<ProgressBar>(R.id.sign_progress).progress)
        assertEquals("未完成", text(daily.row(1), R.id.task_button))
        waitFor("the task's icon from the service") { LiveService.http().requests.contains("GET /images/task/gift.png") }
        // The unfinished task is clicked before signing; per the doc comment it sends nothing, so
        // it must not add to the reward count checked below.
        daily.row(1).findViewById<View>(R.id.task_button).performClick()
        sign.findViewById<View>(R.id.sign_button).performClick()
        // Also requires the list to still hold two rows, so the sign-in did not add or drop a
        // task.
        waitFor("signed") { daily.adapter!!.itemCount == 2 && text(daily.row(0), R.id.sign_button) == "已签到" }
        assertEquals(100100L, coins())
        assertEquals(1, rewards())
        assertFalse(daily.row(0).findViewById<View>(R.id.sign_button).isEnabled)
        // After signing, the first day in the nested sign list is drawn selected.
        assertTrue(daily.row(0).findViewById<RecyclerView>(R.id.sign_list).row(0).isSelected)
        // a gift sent over the socket, as the gift panel does
        BaseSocket.getInstance().sendDrawGift(10001, 20001, 1, 5, "{}".toByteArray())
        waitFor("claimable") { text(daily.row(1), R.id.task_button) == "领取" }
        // Coins are read once the task is claimable, so the 50 added below comes from the claim
        // alone.
        val before = coins()
        daily.row(1).findViewById<View>(R.id.task_button).performClick()
        waitFor("claimed") { text(daily.row(1), R.id.task_button) == "已领取" }
        assertEquals(before + 50, coins())
        assertEquals("任务奖励 #2 x50", ShadowToast.getTextOfLatestToast())
    }

    /** Job 51: the sign-in's points reach the first step; it pays once, then the locked luxury part opens the purchase instead. */
    @Test
    fun claimActivityStepThenLuxuryPurchase() {
        val (sheet, lists) = openSheet()
        val track = lists[0]
        assertEquals("0/50", text(track.row(0), R.id.head_pb_num))
        assertEquals("进行中", text(track.row(1), R.id.tv_state))
        // Signing in from the daily list is what raises the track's points.
        lists[1].row(0).findViewById<View>(R.id.sign_button).performClick()
        // the step and the track's header are redrawn apart: both are waited for
        waitFor("step reached") { text(track.row(1), R.id.tv_state) == "可领取" && text(track.row(0), R.id.head_pb_num) == "20/50" }
        assertEquals("金币x200", text(track.row(1).findViewById(R.id.active_common), R.id.active_content))
        track.row(1).findViewById<View>(R.id.tv_state).performClick()
        waitFor("paid") { text(track.row(1), R.id.tv_state) == "继续领取" }
        assertEquals(100100L + 200, coins())
        // The second element of the last claim message holds the arguments the stub received for
        // it.
        assertEquals(listOf(13, 10001, 1), LiveService.socket().received.last { it[0] == LiveSocketServer.ACTIVE_TASK_CLAIM }[1])
        assertEquals("进行中", text(track.row(2), R.id.tv_state))
        // The luxury part shows a state image, which is the locked part the doc comment describes.
        assertTrue(track.row(1).findViewById<View>(R.id.active_luxury).findViewById<android.widget.ImageView>(R.id.active_state).drawable != null)
        track.row(1).findViewById<View>(R.id.tv_state).performClick()
        ShadowLooper.idleMainLooper()
        // The purchase dialog is added to the sheet's child manager; single() asserts there is
        // exactly one.
        val pay = sheet.childFragmentManager.fragments.filterIsInstance<FirstRechargeDF>().single()
        assertTrue(pay.requireArguments().getString("webUrl")!!.contains("czType=tvip"))
        // The click on the locked part sent no claim, so the stub still counts only the first one.
        assertEquals(1, LiveService.socket().received.count { it[0] == LiveSocketServer.ACTIVE_TASK_CLAIM })
    }
}
