package com.tg.live.ui.df

import com.tg.live.ui.activity.StartJobs.waitFor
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
import com.tg.live.leaveVoiceRoom
import com.tg.live.entity.RoomHome
import com.tg.live.entity.VoiceRoom
import com.tg.live.liveRoom
import com.tg.live.main
import com.tg.live.opened
import com.tg.live.tap
import com.tg.live.tool
import com.tg.live.voiceRoom
import com.tg.live.withText
import com.tg.live.util.UrlBuilder
import com.tg.live.ui.module.voice.activity.VoiceActivity
import org.junit.After
import org.robolectric.Shadows.shadowOf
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
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    @After
    fun leave() = leaveVoiceRoom()

    /** The gift button of the voice room, whose anchor is on the host seat. */
    private fun openDraw(): Pair<VoiceActivity, GiftDrawDF> {
        AppHolder.getInstance().userInfo.idx = 10001
        GiftBitmapLoader.getInstance().refresh()
        GiftManager.getInstance().refresh()
        waitFor("gifts") { GiftBitmapLoader.getInstance().gifts.size == 4 && GiftManager.getInstance().adList.size == 1 }
        VoiceRoom.getInstance().roomUsers.add(RoomUser().apply { idx = 20001; anchorIdx = 20001 })
        val room = voiceRoom()
        room.tap(R.id.group_bottom_btn)
        return room to room.opened<GiftDrawDF>()
    }

    /** Job 30: a drawn shape goes over the socket and the stand-in charges count x price; the banner shows the activity gifts' ad. */
    @Test
    fun drawnGiftIsSentAndCharged() {
        val (_, df) = openDraw()
        val root = df.requireView()
        val ad = root.findViewById<ConvenientBanner<Any>>(R.id.banner).viewPager
        assertEquals(1, ad.adapter!!.count)
        ad.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = df.childFragmentManager.fragments.filterIsInstance<WebBottomDF>().single()
        assertEquals(UrlBuilder.getBaseUrl() + "/Task/Preview", sheet.requireArguments().getString("webUrl"))
        sheet.dismissNow()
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
        assertEquals(listOf(10001, 20001, 2, 6), (sent[1] as List<*>).take(4))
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
        val (room, df) = openDraw()
        df.requireView().findViewById<View>(R.id.gift_send).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(df.isShowing)
        AppHolder.getInstance().userInfo.isGuest = true
        room.tap(R.id.group_bottom_btn)
        val guest = room.opened<GiftDrawDF>()
        guest.requireView().findViewById<View>(R.id.gift_send).performClick()
        ShadowLooper.idleMainLooper()
        AppHolder.getInstance().userInfo.isGuest = false
        assertTrue(room.main().childFragmentManager.fragments.any { it is LoginDialog && it.isAdded })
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

    /** Job 31 again: a lucky answer with tab 7 alone adds it once; a second catalogue whose activity list fails puts tab 2 first. */
    @Test
    fun refreshedCatalogueTabsGoInOnceInPlace() {
        AppHolder.getInstance().userInfo.idx = 10001
        // a new process's manager: no lucky tab 2 from an earlier answer
        GiftManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val manager = GiftManager.getInstance()
        val http = LiveService.http().requests
        val lucky = LiveService.state().data().getAsJsonArray("giftTabs")[1].asJsonObject
        lucky.addProperty("id", 7)
        manager.refresh()
        waitFor("lists") { manager.adList.size == 1 && http.any { it.endsWith("/images/gift/7.png") } }
        manager.giftTabs
        assertEquals(listOf(200, 1, 7), manager.giftTabs.map { it.id })
        lucky.addProperty("id", 2)
        LiveService.state().data().remove("activityGifts")
        manager.refresh()
        waitFor("second lists") { manager.specialTab != null && http.count { it.contains("GetActivityGiftList") } == 2 }
        assertEquals(listOf(2, 1, 7), manager.giftTabs.map { it.id })
    }

    /** Job 36: the anchor picks a wish gift, which the room's wish banner shows; confirming without a pick shows the code's own message. */
    @Test
    fun wishGiftPicked() {
        AppHolder.getInstance().userInfo.apply { idx = 20001; isIsornetvoiceanchor = true }
        GiftBitmapLoader.getInstance().refresh()
        GiftManager.getInstance().refresh() // as the app's config does at the start
        waitFor("gifts") { GiftBitmapLoader.getInstance().gifts.size == 4 && GiftManager.getInstance().giftsForDisplay != null }
        val activity = voiceRoom()
        activity.tool(R.id.more_wish)
        val root = activity.opened<WishGiftDF>().requireView()
        root.findViewById<View>(R.id.wish_gift_select).performClick()
        assertEquals(activity.getString(R.string.wish_select_gift), ShadowToast.getTextOfLatestToast())
        val page = root.findViewById<ConvenientBanner<Any>>(R.id.wish_gift_banner).viewPager.getChildAt(0) as RecyclerView
        waitFor("cells") { page.layoutManager!!.childCount == 4 }
        page.layoutManager!!.getChildAt(2)!!.performClick()
        root.findViewById<View>(R.id.wish_gift_select).performClick()
        waitFor("wish") { activity.findViewById<View>(R.id.wish_show_banner) != null }
        val wishes = activity.findViewById<ConvenientBanner<WishData>>(R.id.wish_show_banner)
        assertEquals(View.VISIBLE, (wishes.parent as View).visibility)
        assertEquals("0/1", wishes.viewPager.getChildAt(0).findViewById<TextView>(R.id.wish_banner_gift_num).text.toString())
        assertTrue(GiftManager.getInstance().giftsForDisplay.none { it.isSelect })
        // opened with a wish, its gift is the choice until another is tapped
        val picked = mutableListOf<Int>()
        val wished = WishGiftDF(WishData().apply { giftindex = 2 })
        wished.giftSelectedListener = GiftView.GiftItemClickListener { picked += it[0].giftId }
        wished.showDialog(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        wished.requireView().findViewById<View>(R.id.wish_gift_select).performClick()
        assertEquals(listOf(2), picked)
    }

    /** Job 44: the room's chat line: the quick-message guide under it, the quick messages and the emoji panel fill it; 发送 puts it in the room's public chat. */
    @Test
    fun quickMessagesAndEmojiFillTheChatLine() {
        AppHolder.getInstance().userInfo.idx = 10001
        AppConfigManager.getInstance().init()
        waitFor("messages") { AppConfigManager.getInstance().quickMessageContents.size == 3 }
        val room = voiceRoom()
        val chat = room.findViewById<ViewGroup>(R.id.vinput_view)
        val line = (chat.getChildAt(0) as ViewGroup).getChildAt(0) as TextView
        val guide = room.opened<FasterMsgGuideDF>()
        val list = guide.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("lines") { list.layoutManager!!.childCount == 3 }
        list.layoutManager!!.getChildAt(2)!!.findViewById<View>(android.R.id.text1).performClick()
        assertEquals(View.GONE, guide.requireView().visibility)
        room.tap(R.id.vinput_view)
        val labels = room.opened<FasterMsgDF>().requireView().findViewById<ViewGroup>(R.id.label_layout)
        assertEquals(3, labels.childCount)
        labels.getChildAt(1).performClick()
        chat.withText("😊")!!.performClick()
        val emoji = chat.findViewById<ViewPager>(R.id.emoji_viewpager)
        assertEquals(3, emoji.adapter!!.count)
        emoji.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        emoji.getChildAt(0).withText("😂")!!.performClick()
        assertEquals("Good nightNice song!😂", line.text.toString())
        chat.withText("发送")!!.performClick()
        assertEquals("", line.text.toString())
        val public = (room.findViewById<RecyclerView>(R.id.rv_public_chat).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
        waitFor("sent") { public.contains("Alice：Good nightNice song!😂") }
        // the guide hides by itself 5 s after it was last shown or touched
        guide.showGuide()
        ShadowLooper.idleMainLooper(4_000, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, guide.requireView().visibility)
        ShadowLooper.idleMainLooper(1_100, TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, guide.requireView().visibility)
    }

    /** Job 46: the anchor's own live room: the broadcast page opens the stickers; a tapped one downloads, then applying it stops at the SenseTime licence the service refuses. */
    @Test
    fun stickerDownloadsButLicenceRefused() {
        AppHolder.getInstance().userInfo.idx = 20002
        AppConfigManager.getInstance().init()
        waitFor("stickers") { StickerFiles.getStickerItems()?.size == 2 }
        val room = liveRoom(RoomHome().apply { roomId = 30002; serverId = 1; userIdx = 20002 })
        val live = room.supportFragmentManager.fragments.filterIsInstance<RtmpLiveFragment>().single()
        live.requireView().performClick()
        ShadowLooper.idleMainLooper()
        val df = live.childFragmentManager.fragments.filterIsInstance<BeautyStickerDF>().single()
        val grid = df.requireView().findViewById<RecyclerView>(R.id.rv_beauty_sticker)
        waitFor("cells") { grid.layoutManager!!.childCount == 2 }
        grid.layoutManager!!.getChildAt(1)!!.performClick()
        val item = StickerFiles.getStickerItems()!![1]
        waitFor("downloaded") { item.path != null }
        assertTrue(File(item.path!!).isFile)
        assertTrue(LiveService.http().requests.any { it.contains("SenseME.lic") })
        assertEquals(room.getString(R.string.auth_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(null, live.stickerPath)
    }
}

