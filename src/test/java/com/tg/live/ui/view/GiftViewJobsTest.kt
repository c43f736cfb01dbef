package com.tg.live.ui.view

import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tg.live.entity.socket.RoomMessageDeliver
import com.tg.live.ui.adapter.WishAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.fragment.app.FragmentActivity
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.entity.Barrage
import com.tg.live.entity.Gift
import com.tg.live.entity.LuckyWin
import com.tg.live.entity.RoomUser
import com.tg.live.entity.WishData
import com.tg.live.manager.AppConfigManager
import com.tg.live.manager.GiftBitmapLoader
import com.tg.live.util.BarrageViewFactory
import com.tg.live.util.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GiftViewJobsTest {
    private fun waitFor(what: String, cond: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (cond()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out: $what")
    }

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun activity(): FragmentActivity {
        AppHolder.getInstance().userInfo.idx = 10001
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun loadGifts() {
        GiftBitmapLoader.getInstance().refresh()
        waitFor("gifts") { GiftBitmapLoader.getInstance().gifts.size == 4 }
    }

    /** A gift as the room socket delivers it; the room starts its counter at the count. */
    private fun gift(id: Int, from: Int, count: Int, show: Int = 0) = com.google.gson.Gson().fromJson(
        """{"giftId":$id,"fromUserIdx":$from,"toUserIdx":10001,"count":$count,"fromName":"Bob","giftshowid":$show}""", Gift::class.java
    ).apply { endNum = count }

    private fun <T : View> inflate(activity: FragmentActivity, layout: Int): T {
        @Suppress("UNCHECKED_CAST")
        val view = LayoutInflater.from(activity).inflate(layout, null) as T
        activity.setContentView(view)
        return view
    }

    class DeliverCatcher {
        val codes = mutableListOf<Int>()

        @Subscribe
        fun onEvent(e: RoomMessageDeliver) {
            codes += e.code
        }
    }

    /** Job 32: gifts of one stream are counted together in one channel; wins show on it. */
    @Test
    fun giftComboCountsPerStreamAndShowsWins() {
        val activity = activity()
        val channel = GiftChannelLayout(activity)
        activity.setContentView(channel)
        var dismissed: Gift? = null
        channel.setOnDismissListener { _, g -> dismissed = g }
        channel.showGift(gift(1, 10002, 3))
        idle(700)
        val count = channel.findViewById<TextView>(R.id.giftCountView)
        assertEquals("x3", count.text.toString())
        assertEquals(activity.getString(R.string.you), channel.findViewById<TextView>(R.id.toUser_gift).text.toString())
        // same sender and gift: the channel takes it as a combo; another sender is a new stream
        assertTrue(channel.isCurrentGift(gift(1, 10002, 2)))
        assertTrue(!channel.isCurrentGift(gift(1, 10003, 2)))
        channel.queueGift(gift(1, 10002, 2))
        idle(400)
        assertEquals("x5", count.text.toString())
        channel.addLuckyWin(LuckyWin().apply { winCount = 50 })
        val small = channel.findViewById<TextView>(R.id.tvSmallWin)
        assertEquals(View.VISIBLE, small.visibility)
        assertEquals(activity.getString(R.string.gift_award, 50), small.text.toString())
        idle(4000)
        assertEquals(5, dismissed!!.endNum)
        assertTrue(!channel.isShowing)
        // 520 or more of a gift to or from me goes to the room as a message (code 60210)
        val catcher = DeliverCatcher()
        EventBus.getDefault().register(catcher)
        channel.showGift(gift(2, 10002, 520))
        idle(400)
        EventBus.getDefault().unregister(catcher)
        assertEquals(listOf(60210), catcher.codes)
    }

    /** The lucky-win number: one picture per digit, then the suffix; new-luck gifts use their own set. */
    @Test
    fun luckyWinDigits() {
        val activity = activity()
        val channel = GiftChannelLayout(activity)
        activity.setContentView(channel)
        var finished = 0
        channel.setOnGiftListener(object : GiftChannelLayout.GiftActionListener {
            override fun onWinFinished(c: GiftChannelLayout) { finished++ }
            override fun onHeadClick(gift: Gift) {}
            override fun onInterceptSend(gift: Gift) {}
        })
        val big = channel.findViewById<TextView>(R.id.tvBigWinNum)
        fun digits() = (big.text as Spanned).let { s -> s.getSpans(0, s.length, ImageSpan::class.java).map { it.source!!.toInt() } }
        fun ids(prefix: String, vararg n: Int) = n.map { activity.resources.getIdentifier("$prefix$it", "drawable", activity.packageName) }
        channel.showGift(gift(1, 10002, 1))
        idle(700)
        channel.addLuckyWin(LuckyWin().apply { winCount = 520 })
        assertEquals(ids("lucky_num", 5, 2, 0, 10), digits())
        idle(2500)
        channel.showGift(gift(1, 10002, 1).apply { isNewLuck = true })
        idle(700)
        channel.addLuckyWin(LuckyWin().apply { winCount = 150 })
        assertEquals(ids("new_lucky_num", 1, 5, 0, 10), digits())
        // 500 and up on a gift with a vip car effect: the car's win animation, then the next win
        AppConfigManager.getInstance().init()
        waitFor("cars") { AppConfigManager.getInstance().getVipCar(1) != null }
        idle(3000)
        channel.showGift(gift(1, 10002, 1, show = 1))
        idle(700)
        channel.addLuckyWin(LuckyWin().apply { winCount = 1314 })
        channel.addLuckyWin(LuckyWin().apply { winCount = 30 })
        val svga = channel.findViewById<View>(R.id.win_svga)
        assertEquals(View.VISIBLE, svga.visibility)
        waitFor("win animation") { svga.visibility != View.VISIBLE }
        assertEquals(activity.getString(R.string.gift_award, 30), channel.findViewById<TextView>(R.id.tvSmallWin).text.toString())
        assertEquals(3, finished)
    }

    /** Job 33: intercept banner pages follow the intercept list; a tapped page asks to intercept. */
    @Test
    fun interceptBannerFollowsList() {
        val activity = activity()
        loadGifts()
        val banner = inflate<InterceptGiftBanner>(activity, R.layout.view_intercept_gift)
        var asked: Gift? = null
        banner.interceptGiftListener = object : com.tg.live.listener.GiftActionListener {
            override fun onGiftIntercepted(gift: Gift?) { asked = gift }
        }
        banner.showForGift(2)
        banner.showForGift(2)
        assertEquals(View.VISIBLE, banner.visibility)
        val pager = banner.findViewById<ConvenientBanner<Gift>>(R.id.intercept_banner).viewPager
        assertEquals(1, pager.adapter!!.count)
        idle(100)
        pager.findViewById<View>(R.id.sd_intercept_gift_icon).performClick()
        assertEquals(2, asked!!.giftId)
        banner.showForGift(3)
        assertTrue(pager.adapter!!.count > 1)
        banner.onGiftRemoved(2)
        banner.onGiftRemoved(3)
        assertEquals(View.GONE, banner.visibility)
    }

    /** Job 34: barrage items show their message; the transfer door shows one message at a time. */
    @Test
    fun barragesAndTransferDoorQueue() {
        val activity = activity()
        loadGifts()
        val content = inflate<BarrageContentLayout>(activity, R.layout.barrage_content_layout)
        var clicked: Barrage? = null
        content.onBarrageListener = object : BarrageViewFactory.OnBarrageListener {
            override fun onAwardClick(barrage: Barrage?) { clicked = barrage }
        }
        val hello = Barrage().apply { this.content = "hello" }
        content.updateInfo(hello)
        assertEquals("hello", content.findViewById<TextView>(R.id.tv_award).text.toString())
        content.findViewById<View>(R.id.rl_award).performClick()
        assertEquals(hello, clicked)

        val win = inflate<BarrageGiftWinLayout>(activity, R.layout.barrage_gift_win_layout)
        win.updateInfo(Barrage().apply { this.content = "won"; giftId = 3 })
        assertEquals(View.VISIBLE, win.findViewById<View>(R.id.iv_gift).visibility)
        win.updateInfo(Barrage().apply { this.content = "won"; giftId = 99 })
        assertEquals(View.GONE, win.findViewById<View>(R.id.iv_gift).visibility)

        val door = TransDoorView(activity, null)
        activity.setContentView(door)
        door.barrageViewFactory = BarrageViewFactory()
        fun shown() = (0 until door.childCount).map { door.getChildAt(it) }.filterIsInstance<BarrageTransferLayout>()
            .map { ((it.getChildAt(0)) as TextView).text.toString() }
        listOf("one", "two", "three").forEach { door.putTransDoorMsg(Barrage().apply { this.content = it }) }
        idle(100)
        assertEquals(listOf("one"), shown())
        idle(10_500)
        assertEquals(listOf("two"), shown())
        // closing a message shows the next one at once
        (door.getChildAt(door.childCount - 1) as BarrageTransferLayout).getChildAt(1).performClick()
        idle(600)
        assertEquals(listOf("three"), shown())
    }

    /** Job 35: the entry banner shows a guard, then a vip car entry; a user without a car is skipped. */
    @Test
    fun entryBannerShowsGuardThenVipCar() {
        val activity = activity()
        AppConfigManager.getInstance().init()
        waitFor("cars") { AppConfigManager.getInstance().getVipCar(1) != null }
        val view = ShowFullEnterView(activity)
        activity.setContentView(view)
        val queue = mutableListOf(
            RoomUser().apply { idx = 10002; nickname = "Bob"; guardType = 2; anchorIdx = 20001; enterInfo = RoomUser.EnterInfo() },
            RoomUser().apply { idx = 10003; nickname = "Carol"; nEnterID = 1; enterInfo = RoomUser.EnterInfo() },
            RoomUser().apply { idx = 10004; nickname = "Dave"; enterInfo = RoomUser.EnterInfo() })
        val started = mutableListOf<String>()
        val finished = mutableListOf<String>()
        view.setShowFullListener(object : ShowFullEnterView.ShowFullListener {
            override fun onEnterFinished(item: RoomUser) { finished += item.nickname; view.showEnter(queue, 20001) }
            override fun onEnterStarted(currentUser: RoomUser) { started += currentUser.nickname }
        })
        view.showEnter(queue, 20001)
        val name = view.findViewById<TextView>(R.id.tv_inName)
        assertEquals("Bob " + activity.getString(R.string.enter_room1), name.text.toString())
        idle(5_000)
        assertEquals("Carol " + activity.getString(R.string.enter_room1), name.text.toString())
        idle(5_000)
        assertEquals(listOf("Bob", "Carol"), started)
        assertEquals(listOf("Bob", "Carol", "Dave"), finished)
        // the user's setting turns entry banners off: entries are taken without showing
        SpUtil.putBoolean("gift_type10001", true)
        queue += RoomUser().apply { idx = 10005; nickname = "Eve"; nEnterID = 1 }
        view.showEnter(queue, 20001)
        assertEquals(listOf("Bob", "Carol"), started)
        assertTrue(queue.isEmpty())
        SpUtil.putBoolean("gift_type10001", false)
    }

    /** Job 36: the wish banner shows each wish's progress and hides with no wishes. */
    @Test
    fun wishBannerShowsProgress() {
        val activity = activity()
        loadGifts()
        val banner = inflate<WishBanner>(activity, R.layout.view_wish)
        banner.setDatas(mutableListOf(WishData().apply { giftindex = 2; recvnum = 3; giftnum = 10 }))
        idle(100)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("3/10", banner.findViewById<TextView>(R.id.wish_banner_gift_num).text.toString())
        banner.setDatas(mutableListOf())
        assertEquals(View.GONE, banner.visibility)
        // the wish list: progress, reward and done mark per wish; delete reaches the listener
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = WishAdapter()
        list.adapter = adapter
        activity.setContentView(list)
        var deleted = -1
        adapter.setOnItemChildClickListener { _, v, pos -> if (v.id == R.id.item_wish_delete) deleted = pos }
        adapter.setNewData(mutableListOf(WishData().apply { giftindex = 2; recvnum = 3; giftnum = 3; rewardtype = 99 }))
        idle(100)
        val row = list.layoutManager!!.getChildAt(0)!!
        assertEquals("心愿01:  Heart", row.findViewById<TextView>(R.id.item_wish_name).text.toString())
        assertEquals("3/3个", row.findViewById<TextView>(R.id.item_wish_num).text.toString())
        assertEquals("报答方式：自行协商", row.findViewById<TextView>(R.id.item_wish_repay).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.item_wish_done).visibility)
        row.findViewById<View>(R.id.item_wish_delete).performClick()
        assertEquals(0, deleted)
    }
}
