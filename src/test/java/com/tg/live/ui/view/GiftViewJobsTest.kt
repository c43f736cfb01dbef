/*
 * Robolectric tests drive gift-room views in a bare FragmentActivity and check what they show.
 * They cover the lucky-win number and vip-car win animation of GiftChannelLayout, a gift queued to
 * a dismissed channel, turns on TransDoorView, AutoWrapGridView spacing with the
 * InterceptGiftBanner margin, and the rows WishAdapter binds. Every test starts from activity(),
 * which puts user index 10001 on the shared AppHolder user, and gift() addresses each gift to that
 * same index. Time moves through idle(), which runs the main looper clock forward. waitFor from
 * StartJobs waits on conditions over data held by the GiftBitmapLoader and AppConfigManager
 * singletons, such as the gift list and the car configs.
 */
package com.tg.live.ui.view

import com.tg.live.ui.activity.StartJobs.waitFor
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tg.live.ui.adapter.WishAdapter
import androidx.fragment.app.FragmentActivity
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.entity.Gift
import com.tg.live.entity.LuckyWin
import com.tg.live.entity.WishData
import com.tg.live.manager.AppConfigManager
import com.tg.live.manager.GiftBitmapLoader
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tg.live.entity.Barrage
import com.tg.live.util.BarrageViewFactory
import com.tg.live.util.string.DensityUtil
import org.junit.Assert.assertNull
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
    /**
     * Moves Robolectric's main-looper clock forward by ms and runs each task that comes due, so
     * delayed work the views post runs only as these calls pass its due time.
     */
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun activity(): FragmentActivity {
        // The user index goes on the shared AppHolder user before the activity is created, so it
        // is already set when the activity and its views set up.
        AppHolder.getInstance().userInfo.idx = 10001
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun loadGifts() {
        // Asks the shared loader to reload and blocks until it holds exactly four gifts;
        // wishListRows relies on this to put a gift name on a wish's row.
        GiftBitmapLoader.getInstance().refresh()
        waitFor("gifts") { GiftBitmapLoader.getInstance().gifts.size == 4 }
    }

    /** A gift as the room socket delivers it; the room starts its counter at the count. */
    private fun gift(id: Int, from: Int, count: Int, show: Int = 0) = com.google.gson.Gson().fromJson(
        """{"giftId":$id,"fromUserIdx":$from,"toUserIdx":10001,"count":$count,"fromName":"Bob","giftshowid":$show}""", Gift::class.java
    ).apply { endNum = count }

    /** The lucky-win number: one picture per digit, then the suffix; new-luck gifts use their own set. */
    @Test
    fun luckyWinDigits() {
        val activity = activity()
        val channel = GiftChannelLayout(activity)
        activity.setContentView(channel)
        // Counts onWinFinished calls over all rounds; after the wins 520, 150, 1314 and 30 have
        // been added, three finishes are expected while the award for 30 is on screen.
        var finished = 0
        channel.setOnGiftListener(object : GiftChannelLayout.GiftActionListener {
            override fun onWinFinished(c: GiftChannelLayout) { finished++ }
            override fun onHeadClick(gift: Gift) {}
            override fun onInterceptSend(gift: Gift) {}
        })
        val big = channel.findViewById<TextView>(R.id.tvBigWinNum)
        // Each ImageSpan's source string is read as an int and compared with drawable ids, so the
        // channel is expected to store each picture's resource id as its span source.
        fun digits() = (big.text as Spanned).let { s -> s.getSpans(0, s.length, ImageSpan::class.java).map { it.source!!.toInt() } }
        // Resolves names such as lucky_num5 to drawable ids; under the rule in the doc comment,
        // 520 gives lucky_num5, lucky_num2, lucky_num0 and then lucky_num10 for the suffix.
        fun ids(prefix: String, vararg n: Int) = n.map { activity.resources.getIdentifier("$prefix$it", "drawable", activity.packageName) }
        channel.showGift(gift(1, 10002, 1))
        idle(700)
        channel.addLuckyWin(LuckyWin().apply { winCount = 520 })
        assertEquals(ids("lucky_num", 5, 2, 0, 10), digits())
        idle(2500)
        // The same round with isNewLuck set switches to the new_lucky_num pictures: 150 gives
        // new_lucky_num1, new_lucky_num5, new_lucky_num0 and new_lucky_num10.
        channel.showGift(gift(1, 10002, 1).apply { isNewLuck = true })
        idle(700)
        channel.addLuckyWin(LuckyWin().apply { winCount = 150 })
        assertEquals(ids("new_lucky_num", 1, 5, 0, 10), digits())
        // 500 and up on a gift with a vip car effect: the car's win animation, then the next win
        AppConfigManager.getInstance().init()
        waitFor("cars") { AppConfigManager.getInstance().getVipCar(1) != null }
        idle(3000)
        // giftshowid 1 ties this gift to vip car 1, whose config was waited for above; the 1314
        // win is past the 500 threshold, the 30 win is not.
        channel.showGift(gift(1, 10002, 1, show = 1))
        idle(700)
        channel.addLuckyWin(LuckyWin().apply { winCount = 1314 })
        // Both wins are added back to back, so the 30 award has to wait until the car's win
        // animation in win_svga is hidden again.
        channel.addLuckyWin(LuckyWin().apply { winCount = 30 })
        val svga = channel.findViewById<View>(R.id.win_svga)
        assertEquals(View.VISIBLE, svga.visibility)
        waitFor("win animation") { svga.visibility != View.VISIBLE }
        assertEquals(activity.getString(R.string.gift_award, 30), channel.findViewById<TextView>(R.id.tvSmallWin).text.toString())
        assertEquals(3, finished)
        // a win animation that fails to parse gives way to the next win
        AppConfigManager.getInstance().getVipCar(1)!!.getFitWinSvg("1314").apply { svgaUrl = svgaUrl!!.replace(".svga", ".png") }
        idle(3000)
        channel.showGift(gift(1, 10002, 1, show = 1))
        idle(700)
        channel.addLuckyWin(LuckyWin().apply { winCount = 1314 })
        channel.addLuckyWin(LuckyWin().apply { winCount = 40 })
        // Passing means the 40 award reached tvSmallWin after the broken animation, with no fixed
        // wait.
        waitFor("next win") { channel.findViewById<TextView>(R.id.tvSmallWin).text.toString() == activity.getString(R.string.gift_award, 40) }
    }

    /** A channel dismissed while its gift counts down is idle: a gift queued to it waits there. */
    @Test
    fun dismissedChannelKeepsAQueuedGift() {
        val activity = activity()
        val channel = GiftChannelLayout(activity)
        activity.setContentView(channel)
        channel.showGift(gift(1, 10002, 1))
        idle(1000)
        // Dismissed one second after a one-count gift started, while that gift's count is still
        // running.
        channel.dismiss()
        idle(100)
        // Same gift id and sender with a larger count; the null currentGift shows the channel did
        // not take the gift up.
        channel.queueGift(gift(1, 10002, 2))
        assertNull(channel.currentGift)
    }

    /** Transfer doors take turns of 10 s each, and leave what other views posted on the window. */
    @Test
    fun transferDoorsTakeTurns() {
        val activity = activity()
        val door = TransDoorView(activity, null).apply { barrageViewFactory = BarrageViewFactory() }
        activity.setContentView(door)
        var posted = false
        // A task from outside the door, due at 500 ms; posted being true after 600 ms shows that
        // putting messages leaves callbacks queued on the window in place.
        activity.window.decorView.postDelayed({ posted = true }, 500)
        fun put(text: String) = door.putTransDoorMsg(Barrage().apply { content = text })
        put("A")
        put("B")
        idle(600)
        assertTrue(posted)
        // After A's 10 s turn, B is on show; C, put during B's turn, waits, so the newest child
        // still holds B's text in its first TextView.
        idle(10_000)
        put("C")
        idle(100)
        assertEquals("B", (door.getChildAt(door.childCount - 1) as ViewGroup).let { (it.getChildAt(0) as TextView).text.toString() })
    }

    /** The column grid spaces its cells by the column gap on both sides; the intercept banner moves with its margin. */
    @Test
    fun gridGapsAndBannerMargin() {
        val activity = activity()
        // Gaps are given in px so the expected edges need no density conversion: 10 px between
        // columns, 30 px between rows.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.agvColumnGap, "10px").addAttribute(R.attr.agvRowGap, "30px").build()
        val grid = AutoWrapGridView(activity, attrs)
        repeat(4) { grid.addView(View(activity), ViewGroup.LayoutParams(100, 50)) }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1050, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        grid.layout(0, 0, 1050, grid.measuredHeight)
        // Expects the column gap at both outer edges as well: the first cell starts 10 px from the
        // left and the fourth ends 10 px before 1050.
        assertEquals(listOf(10, 10), listOf(grid.getChildAt(0).left, 1050 - grid.getChildAt(3).right))
        val root = FrameLayout(activity)
        activity.setContentView(root)
        // Inflated with root only for its layout params, then added at a 100 x 100 size at the
        // bottom and made visible.
        val banner = activity.layoutInflater.inflate(R.layout.view_intercept_gift, root, false) as InterceptGiftBanner
        root.addView(banner.apply { visibility = View.VISIBLE }, FrameLayout.LayoutParams(100, 100, Gravity.BOTTOM))
        idle(100)
        banner.animateBottomMargin(true)
        idle(2100)
        // After the 2100 ms run, the banner's bottom is expected to sit 312 dp, converted by
        // DensityUtil, above the root's bottom.
        assertEquals(DensityUtil.dp2px(312), root.height - banner.bottom)
    }

    /** The anchor's wish list rows: progress, reward and done mark per wish; delete reaches the listener. */
    @Test
    fun wishListRows() {
        val activity = activity()
        loadGifts()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = WishAdapter()
        list.adapter = adapter
        activity.setContentView(list)
        var deleted = -1
        // Child clicks come through BaseViewHolder.addOnClickListener, which subtracts the header
        // count; with no header the first row reports position 0.
        adapter.setOnItemChildClickListener { _, v, pos -> if (v.id == R.id.item_wish_delete) deleted = pos }
        // One wish with 3 of 3 received and reward type 99; setNewData resets the load-animation
        // position and refreshes the list.
        adapter.setNewData(mutableListOf(WishData().apply { giftindex = 2; recvnum = 3; giftnum = 3; rewardtype = 99 }))
        // Lets the RecyclerView lay out its row before it is read.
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
