package com.tg.live.ui.df

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import com.tg.live.entity.Gift
import com.tg.live.entity.WishData
import com.tg.live.manager.AppConfigManager
import com.tg.live.manager.GiftManager
import com.tg.live.ui.fragment.RtmpLiveFragment
import com.tg.live.ui.view.ConvenientBanner
import com.tg.live.ui.view.GiftView
import com.tg.live.util.StickerFiles
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit
import androidx.fragment.app.FragmentActivity
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.entity.RoomUser
import com.tg.live.manager.GiftBitmapLoader
import com.tg.live.stub.server.LiveService
import com.tg.live.stub.server.LiveSocketServer
import com.tg.live.ui.view.CustomView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GiftJobsTest {
    private fun waitFor(what: String, cond: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (cond()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out: $what")
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    private fun openDraw(): Pair<FragmentActivity, GiftDrawDF> {
        AppHolder.getInstance().userInfo.idx = 10001
        GiftBitmapLoader.getInstance().refresh()
        waitFor("gifts") { GiftBitmapLoader.getInstance().gifts.size == 4 }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val df = GiftDrawDF.newInstance(GiftBitmapLoader.getInstance().getGiftById(1), RoomUser().apply { idx = 10002 })
        df.showDialog(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        return activity to df
    }

    /** Job 30: a drawn shape goes over the socket and the stand-in charges count x price. */
    @Test
    fun drawnGiftIsSentAndCharged() {
        val (_, df) = openDraw()
        val root = df.requireView()
        val canvas = root.findViewById<CustomView>(R.id.custom)
        val send = root.findViewById<View>(R.id.gift_send)
        // the second cell of the gift page picks the Heart (100 coins)
        val page = root.findViewById<ViewPager>(R.id.viewpager).getChildAt(0) as RecyclerView
        waitFor("cells") { page.layoutManager!!.childCount == 4 }
        page.layoutManager!!.getChildAt(1)!!.performClick()
        assertEquals("A heart", root.findViewById<TextView>(R.id.tv_introduce).text.toString())
        // the brush is the gift icon, loaded from the service; the stroke stamps one icon per 30 px
        waitFor("brush") {
            touch(canvas, MotionEvent.ACTION_DOWN, 10f, 10f)
            canvas.giftPointF.isNotEmpty()
        }
        for (i in 1..3) touch(canvas, MotionEvent.ACTION_MOVE, 10f + 40 * i, 10f)
        assertFalse("4 points: send stays disabled", send.isEnabled)
        for (i in 4..5) touch(canvas, MotionEvent.ACTION_MOVE, 10f + 40 * i, 10f)
        assertTrue(send.isEnabled)
        send.performClick()
        waitFor("charged") { LiveService.state().coins(10001) == 100000L - 6 * 100 }
        val sent = LiveService.socket().received.first { it[0] == LiveSocketServer.DRAW_GIFT }
        assertEquals(listOf(10001, 10002, 2, 6), (sent[1] as List<*>).take(4))
        assertFalse(df.isShowing)
    }

    /** The draw's limits: one stamp per icon width, at most 200; undo drops the last stroke. */
    @Test
    fun drawPointLimits() {
        val (_, df) = openDraw()
        val root = df.requireView()
        val canvas = root.findViewById<CustomView>(R.id.custom)
        waitFor("brush") {
            touch(canvas, MotionEvent.ACTION_DOWN, 10f, 10f)
            canvas.giftPointF.isNotEmpty()
        }
        touch(canvas, MotionEvent.ACTION_MOVE, 20f, 10f)
        assertEquals(1, canvas.giftPointF.size)
        for (i in 1..300) touch(canvas, MotionEvent.ACTION_MOVE, 10f + 40 * i, 10f)
        assertEquals(CustomView.MAX_POINTS, canvas.giftPointF.size)
        root.findViewById<View>(R.id.iv_cancel).performClick()
        assertEquals(0, canvas.giftPointF.size)
        assertFalse(root.findViewById<View>(R.id.gift_send).isEnabled)
    }

    /** Job 30, harmless mistakes: an empty drawing sends nothing and still closes; a guest gets the login dialog. */
    @Test
    fun emptyDrawingSendsNothing() {
        val (activity, df) = openDraw()
        df.requireView().findViewById<View>(R.id.gift_send).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(df.isShowing)
        AppHolder.getInstance().userInfo.isGuest = true
        val guest = GiftDrawDF.newInstance(GiftBitmapLoader.getInstance().getGiftById(1), RoomUser().apply { idx = 10002 })
        guest.showDialog(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        guest.requireView().findViewById<View>(R.id.gift_send).performClick()
        ShadowLooper.idleMainLooper()
        AppHolder.getInstance().userInfo.isGuest = false
        assertTrue(activity.supportFragmentManager.fragments.any { it is LoginDialog && it.isAdded })
        Thread.sleep(200)
        assertTrue(LiveService.socket().received.none { it[0] == LiveSocketServer.DRAW_GIFT })
    }

    /** Job 31: the voice gift catalogue with its activity and lucky tabs, and the icons on disk. */
    @Test
    fun giftCatalogueTabsAndIcons() {
        AppHolder.getInstance().userInfo.idx = 10001
        val manager = GiftManager.getInstance()
        manager.refresh()
        val http = LiveService.http().requests
        waitFor("lists") {
            http.any { it.contains("GetActivityGiftList") } && http.any { it.contains("GetVoiceLuckyGiftJson") } &&
                manager.adList.size == 1 && manager.specialTab != null
        }
        Thread.sleep(200)
        // activity tab first, then the lucky tab, then "热门" renamed "语音"
        assertEquals(listOf(7, 1, 2, 3), manager.giftsForDisplay.map { it.giftId })
        assertEquals(listOf("Festival", "Lucky", "语音"), manager.giftTabs.map { it.title })
        val rocket = manager.findGift(3)
        waitFor("icon") { File(manager.getGiftImagePath(rocket)).length() > 0 }
    }

    /** Job 36: pick a wish gift; confirming without a pick shows the code's own message. */
    @Test
    fun wishGiftPicked() {
        AppHolder.getInstance().userInfo.idx = 10001
        GiftBitmapLoader.getInstance().refresh()
        waitFor("gifts") { GiftBitmapLoader.getInstance().gifts.size == 4 }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val df = WishGiftDF(WishData().apply { giftindex = 2 })
        var picked: List<Gift?>? = null
        df.giftSelectedListener = GiftView.GiftItemClickListener { picked = it }
        df.showDialog(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        val root = df.requireView()
        root.findViewById<View>(R.id.wish_gift_select).performClick()
        assertEquals(activity.getString(R.string.wish_select_gift), ShadowToast.getTextOfLatestToast())
        val page = root.findViewById<ConvenientBanner<Any>>(R.id.wish_gift_banner).viewPager.getChildAt(0) as RecyclerView
        waitFor("cells") { page.layoutManager!!.childCount == 4 }
        page.layoutManager!!.getChildAt(2)!!.performClick()
        root.findViewById<View>(R.id.wish_gift_select).performClick()
        assertEquals(listOf(3), picked!!.map { it!!.giftId })
    }

    /** Job 44: the quick messages from the service become labels and guide lines; a tap sends one. */
    @Test
    fun quickMessagesSelected() {
        AppHolder.getInstance().userInfo.idx = 10001
        AppConfigManager.getInstance().init()
        waitFor("messages") { AppConfigManager.getInstance().quickMessageContents.size == 3 }
        AppHolder.isColdStart = false // the splash screen has run: activities are kept
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chosen = mutableListOf<String>()
        val df = FasterMsgDF.newInstance(300)
        df.setListener { chosen += it }
        df.showDialog(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        val labels = df.requireView().findViewById<ViewGroup>(R.id.label_layout)
        assertEquals(3, labels.childCount)
        labels.getChildAt(1).performClick()
        val guide = FasterMsgGuideDF.newInstance()
        guide.setListener { chosen += it }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, guide).commitNow()
        val list = guide.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("lines") { list.layoutManager!!.childCount == 3 }
        list.layoutManager!!.getChildAt(2)!!.findViewById<View>(android.R.id.text1).performClick()
        assertEquals(listOf("Nice song!", "Good night"), chosen)
        assertEquals(View.GONE, guide.requireView().visibility)
        // the guide hides by itself 5 s after it was last shown or touched
        guide.showGuide()
        ShadowLooper.idleMainLooper(4_000, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, guide.requireView().visibility)
        ShadowLooper.idleMainLooper(1_100, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, guide.requireView().visibility)
        AppHolder.isColdStart = true
    }

    /** Job 46: stickers list and download; applying one stops at the SenseTime licence the service refuses. */
    @Test
    fun stickerDownloadsButLicenceRefused() {
        AppHolder.getInstance().userInfo.idx = 10001
        AppConfigManager.getInstance().init()
        waitFor("stickers") { StickerFiles.getStickerItems()?.size == 2 }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val live = RtmpLiveFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, live).commitNow()
        val df = BeautyStickerDF()
        df.showDialog(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        val grid = df.requireView().findViewById<RecyclerView>(R.id.rv_beauty_sticker)
        waitFor("cells") { grid.layoutManager!!.childCount == 2 }
        grid.layoutManager!!.getChildAt(1)!!.performClick()
        // a second tap while it downloads only asks to wait
        grid.layoutManager!!.getChildAt(1)!!.performClick()
        assertEquals("正在下载，请稍后点击!", ShadowToast.getTextOfLatestToast())
        val item = StickerFiles.getStickerItems()!![1]
        waitFor("downloaded") { item.path != null }
        assertTrue(File(item.path!!).isFile)
        assertTrue(LiveService.http().requests.any { it.contains("SenseME.lic") })
        assertEquals(activity.getString(R.string.auth_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(null, live.stickerPath)
    }
}

