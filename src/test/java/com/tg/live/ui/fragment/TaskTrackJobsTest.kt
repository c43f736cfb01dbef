package com.tg.live.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.entity.ActivityTaskInfo
import com.tg.live.manager.ActiveTaskState
import com.tg.live.net.socket.BaseSocket
import com.tg.live.stub.server.LiveService
import com.tg.live.stub.server.LiveSocketServer
import com.tg.live.ui.df.FirstRechargeDF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TaskTrackJobsTest {
    private fun waitFor(what: String, cond: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (cond()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out: $what")
    }

    @Before
    fun user() {
        AppHolder.getInstance().userInfo.idx = 10001
        ActiveTaskState.getInstance().reset()
    }

    /** The sheet, its two lists laid out: 0 the activity track, 1 the daily tasks. */
    private fun openSheet(): Pair<TaskListDialogFragment, List<RecyclerView>> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = TaskListDialogFragment()
        sheet.show(activity.supportFragmentManager, "tasks")
        ShadowLooper.idleMainLooper()
        val root = sheet.requireView() as ViewGroup
        return sheet to (0..1).map { root.getChildAt(it) as RecyclerView }
    }

    private fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun loadTasks() {
        // as the login does
        BaseSocket.getInstance().requestTaskList("com.qingli.roomLive".toByteArray(), "581".toByteArray())
    }

    /** Job 52: the task list from the socket shows the sign-in week and the daily tasks; a new list replaces it. */
    @Test
    fun dailyTasksAndSignIn() {
        loadTasks()
        waitFor("tasks") { ActiveTaskState.getInstance().dailyTasks.size == 2 }
        val (_, lists) = openSheet()
        val daily = lists[1]
        var sign = daily.row(0)
        assertEquals("未完成", text(sign, R.id.sign_button))
        assertFalse(sign.findViewById<View>(R.id.sign_button).isEnabled)
        assertEquals(30, sign.findViewById<ProgressBar>(R.id.sign_progress).progress)
        val week = sign.findViewById<RecyclerView>(R.id.sign_list)
        assertEquals(7, week.adapter!!.itemCount)
        assertEquals(listOf(true, true, false), (0..2).map { week.row(it).isSelected })
        assertEquals("神秘大礼", text(week.row(6), R.id.item_sign_money))
        assertEquals("Send a gift", text(daily.row(1), R.id.task_name))
        assertEquals("未完成", text(daily.row(1), R.id.task_button))
        // the service moves on: sign-in open, gift task done and claimable
        val tasks = LiveService.state().data().getAsJsonArray("tasks").map { it as JsonObject }
        tasks[0].addProperty("state", 1)
        tasks[0].addProperty("currentStep", 3)
        tasks[1].addProperty("state", 1)
        loadTasks()
        waitFor("new list") { daily.adapter!!.itemCount == 2 && text(daily.row(1), R.id.task_button) == "领取" }
        sign = daily.row(0)
        assertEquals("立即签到", text(sign, R.id.sign_button))
        assertEquals(50, sign.findViewById<ProgressBar>(R.id.sign_progress).progress)
    }

    private fun steps() = ActiveTaskState.getInstance().activeTasks.apply {
        add(ActivityTaskInfo().apply { activitytaskid = 1; activitynum = 20; rewardstate = 1; commonname = "金币"; commonnum = 200; luxuriousname = "座驾" })
        add(ActivityTaskInfo().apply { activitytaskid = 2; activitynum = 50; commonname = "金币"; commonnum = 500; luxuriousname = "头饰" })
    }

    /** Job 51: a claimable step is claimed over the socket; the stand-in pays, the row turns to the luxury part. */
    @Test
    fun claimActivityReward() {
        steps()
        val (_, lists) = openSheet()
        val track = lists[0]
        var step = track.row(1)
        assertEquals("可领取", text(step, R.id.tv_state))
        assertEquals("金币x200", text(step.findViewById(R.id.active_common), R.id.active_content))
        step.findViewById<View>(R.id.tv_state).performClick()
        waitFor("granted") { ShadowToast.getTextOfLatestToast() == "活动任务 1 奖励 x200" }
        assertEquals(100200L, LiveService.state().coins(10001))
        assertEquals(listOf(13, 10001, 1), LiveService.socket().received.last { it[0] == LiveSocketServer.ACTIVE_TASK_CLAIM }[1])
        step = track.row(1)
        assertEquals("继续领取", text(step, R.id.tv_state))
        assertEquals("进行中", text(track.row(2), R.id.tv_state))
    }

    /** Task states: the luxury part is locked until bought; with the track unbought a further claim opens the purchase instead of claiming. */
    @Test
    fun luxuryLockedOpensPurchase() {
        steps()[0].rewardstate = 2
        ActiveTaskState.getInstance().state = 0
        val (sheet, lists) = openSheet()
        val step = lists[0].row(1)
        assertTrue(step.findViewById<View>(R.id.active_luxury).findViewById<android.widget.ImageView>(R.id.active_state).drawable != null)
        step.findViewById<View>(R.id.tv_state).performClick()
        ShadowLooper.idleMainLooper()
        val pay = sheet.childFragmentManager.fragments.filterIsInstance<FirstRechargeDF>().single()
        assertTrue(pay.requireArguments().getString("webUrl")!!.contains("czType=tvip"))
        assertTrue(LiveService.socket().received.none { it[0] == LiveSocketServer.ACTIVE_TASK_CLAIM })
    }
}
