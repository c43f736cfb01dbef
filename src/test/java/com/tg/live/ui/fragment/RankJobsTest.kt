/*
 * Drives the rank screens under Robolectric through their web pages' JavaScript bridge. One test
 * opens the standalone rank page, checks that the loaded URL carries the signed-in user, and calls
 * the bridge to enter a room. The other opens the charm rank sheet inside a live room and uses the
 * same bridge to show an anchor's card and then switch rooms. Both tests find the WebView by
 * walking the view tree and read its URL and its "android" interface through the shadow. They idle
 * the main looper after each bridge call so the work it posts runs before the assertions.
 */
package com.tg.live.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.tg.live.AppHolder
import com.tg.live.entity.RoomHome
import com.tg.live.liveRoom
import com.tg.live.withText
import com.tg.live.base.JsInjection
import com.tg.live.ui.activity.RoomActivity
import com.tg.live.ui.module.home.activity.RankActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RankJobsTest {
    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise the first WebView
     * among a group's children in index order, or null for a leaf or a tree without one.
     */
    private fun View.webView(): WebView? = if (this is WebView) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun rankPageLoadsTheUsersRankAndEntersARoom() {
        // Set before the activity is built, because this id is what the loaded URL must carry as
        // userIdx.
        AppHolder.getInstance().userInfo.idx = 10001
        AppHolder.isColdStart = false // past the splash screen
        val activity = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        // Runs the posted work so the page has been loaded before its URL is read.
        ShadowLooper.idleMainLooper()
        val web = shadowOf(activity.window.decorView.webView()!!)
        // The URL is passed as the failure message so a mismatch shows it; only the prefix up to
        // rand= is checked, and whatever follows is ignored.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("/Rank/index?userIdx=10001&rand="))
        (web.getJavascriptInterface("android") as JsInjection).enterLiveRoom(30002, 20002, 1, 0, "")
        ShadowLooper.idleMainLooper()
        // The bridge call must have started RoomActivity from the rank activity itself.
        assertEquals(RoomActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Job 27: the live room's charm rank sheet: an anchor's card, and a gift broadcast moves the room to its room. */
    @Test
    fun quickCharmRankOpensAnAnchorCardAndSwitchesRoom() {
        AppHolder.getInstance().userInfo.idx = 10001
        val room = liveRoom(RoomHome().apply { roomId = 30002; serverId = 1; userIdx = 20002 })
        // Clicks the view whose text is the charm rank label; the double bang fails the test if no
        // such view is drawn.
        room.window.decorView.withText("魅力榜")!!.performClick()
        ShadowLooper.idleMainLooper()
        // single() asserts exactly one TopLayerFragment; the rank sheet lives in that fragment's
        // child manager, not in the activity's.
        val top = room.supportFragmentManager.fragments.filterIsInstance<TopLayerFragment>().single()
        val sheet = top.childFragmentManager.findFragmentByTag("QuickRankDialogFragment") as QuickRankDialogFragment
        val web = shadowOf(sheet.requireView().webView()!!)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.endsWith("/Rank/AnchorThreeCharmList_v2"))
        val js = web.getJavascriptInterface("android") as JsInjection
        js.showAnchorCard(20001)
        ShadowLooper.idleMainLooper()
        // The anchor's card is added to the room's own fragment manager, not to the sheet's.
        assertNotNull(room.supportFragmentManager.findFragmentByTag("dialog_user_fragment"))
        js.switchRoom(30001, 20001, 1, 0, "")
        ShadowLooper.idleMainLooper()
        // The switch is checked in the room object's id and server and in the app-wide current
        // room id, which is a Long.
        assertEquals(30001, room.room.roomId)
        assertEquals(1, room.room.serverId)
        assertEquals(30001L, AppHolder.getInstance().currentRoomId)
    }
}
