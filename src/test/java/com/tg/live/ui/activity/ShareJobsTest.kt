/*
 * Tests sharing to Weibo from a live room, a room screenshot, and a voice room's guard page, by
 * reading the intents each screen starts. A shadowed package manager decides whether the Weibo
 * package exists. Each test starts signed in as user 10001. liveRoom builds a RoomActivity from
 * the intent RoomActivity.start fires, and tap finds a view anywhere in the window by its exact
 * text. Success is checked both in the WeiBoShareActivity's toast and finishing, and in the share
 * count the service records and ShareManager later fetches.
 */
package com.tg.live.ui.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qingli.roomLive.R
import com.tencent.smtt.sdk.WebView
import com.tg.live.AppHolder
import com.tg.live.opened
import com.tg.live.tap
import com.tg.live.base.JsInjection
import com.tg.live.entity.RoomHome
import com.tg.live.manager.ShareManager
import com.tg.live.stub.server.LiveService
import com.tg.live.ui.fragment.OpenGuardDF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 55: the rooms' share to Weibo (link or screenshot), the share recorded and counted by the service. */
@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {
    /**
     * The Robolectric application; the helpers use its shadowed package manager and its queue of
     * started activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        AppHolder.isColdStart = false
        AppHolder.getInstance().userInfo.apply { idx = 10001; userName = "alice"; password = "alice123" }
    }

    /**
     * Registers a package named com.sina.weibo in the shadowed package manager. Without this call
     * the share screen finishes at once, as withoutWeiboTheShareClosesAtOnce checks.
     */
    private fun weiboInstalled() = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.sina.weibo" })

    private fun liveRoom(): RoomActivity {
        val room = RoomHome().apply { roomId = 30002; userIdx = 20002; roomName = "Evening Show"; nickname = "Video Anchor"; headImg = "/images/head/20002.png" }
        RoomActivity.start(app, room)
        return Robolectric.buildActivity(RoomActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Searches depth-first from the decor view and clicks the first TextView whose text equals
     * text exactly. The !! throws when there is none, and a match inside a hidden view is still
     * clicked.
     */
    private fun tap(room: RoomActivity, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text == text) v else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(room.window.decorView)!!.performClick()
    }

    @Test
    fun roomShareGoesToWeiboAndSuccessIsCounted() {
        weiboInstalled()
        val room = liveRoom()
        tap(room, "分享")
        val share = shadowOf(room).nextStartedActivity
        assertEquals(WeiBoShareActivity::class.java.name, share.component!!.className)
        // Only create is run, so the share screen fires its Weibo intent from create alone. The
        // newIntent call below plays the answer Weibo sends back.
        val controller = Robolectric.buildActivity(WeiBoShareActivity::class.java, share).create()
        val sent = shadowOf(controller.get()).nextStartedActivity
        assertEquals("com.sina.weibo", sent.`package`)
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Evening Show") && text.contains(LiveService.start().baseUrl() + "/openwith?roomid=30002"))

        // Weibo answers success: the share is recorded for the user, anchor and room, and counted.
        controller.newIntent(Intent().putExtra("_weibo_resp_errcode", 0))
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
        assertTrue(controller.get().isFinishing)
        assertTrue(StartJobs.waitFor { LiveService.state().sharesToday(10001) == 1 })
        // The cached task is cleared first, so the wait passes only once requestShare has fetched
        // a new one, expected with allNum 3 and num 1.
        ShareManager.getInstance().shareTask = null
        ShareManager.getInstance().requestShare(10001)
        assertTrue(StartJobs.waitFor { ShareManager.getInstance().shareTask != null })
        assertEquals(3 to 1, ShareManager.getInstance().shareTask.allNum to ShareManager.getInstance().shareTask.num)

        // The screenshot share saves the room as it shows and shares the picture.
        tap(room, "截图")
        var shot: Intent? = null
        // The intent is captured inside the condition because reading nextStartedActivity removes
        // it from the queue.
        assertTrue(StartJobs.waitFor { shadowOf(room).nextStartedActivity?.also { shot = it } != null })
        assertEquals("wb_screenshot", shot!!.getStringExtra("share_type"))
        val path = shot!!.getStringExtra("share_image")!!
        // The screenshot must be a real file that BitmapFactory can decode, with end_live/IMG_ in
        // its path.
        assertTrue(path, File(path).isFile && path.contains("end_live/IMG_"))
        assertNotNull(BitmapFactory.decodeFile(path))
    }

    @Test
    fun withoutWeiboTheShareClosesAtOnce() {
        val room = liveRoom()
        tap(room, "分享")
        // weiboInstalled is not called, so with no Weibo package the share screen is already
        // finishing after create.
        val share = Robolectric.buildActivity(WeiBoShareActivity::class.java, shadowOf(room).nextStartedActivity).create().get()
        assertTrue(share.isFinishing)
    }

    /** The guard page's share in a voice room (guard head → fans group → guard page) shares the room. */
    @Test
    fun guardPageShareInVoiceRoomSharesTheRoom() {
        // Menu item 2 of the guard head's popup leads to the fans-group dialog, whose confirm
        // button opens the guard page.
        val voice = com.tg.live.voiceRoom()
        voice.tap(R.id.guard_head)
        val menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(2))
        ShadowLooper.idleMainLooper()
        voice.opened<com.tg.live.ui.df.OpenFansGroupDialog>().requireView().findViewById<View>(R.id.tv_sure_open_fans_group).performClick()
        ShadowLooper.idleMainLooper()
        val guard = voice.opened<OpenGuardDF>()
        // share is called on the JavaScript interface the page registered as android, as the
        // page's script would. The intent it starts carries the voice room's link, with
        // voiceroomid 30001 and serverid 1, and the hall's name.
        val web = guard.requireView().findViewById<WebView>(R.id.webView).view as android.webkit.WebView
        (shadowOf(web).getJavascriptInterface("android") as JsInjection).share()
        ShadowLooper.idleMainLooper()
        val share = shadowOf(voice).nextStartedActivity
        assertEquals(WeiBoShareActivity::class.java.name, share.component!!.className)
        assertEquals(LiveService.start().baseUrl() + "/openwith?voiceroomid=30001&serverid=1", share.getStringExtra("share_url"))
        assertEquals("Voice Hall", share.getStringExtra("share_content"))
        // Leaves the voice room that voiceRoom entered at the start of this test.
        com.tg.live.leaveVoiceRoom()
    }
}
