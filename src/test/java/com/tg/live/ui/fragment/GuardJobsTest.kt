/*
 * Exercises the guard head of a voice room: its popup menu opens the guard intro page, the fans
 * group confirm that leads to the guard page, and the guard rank list. guardMenu picks a menu item
 * by id, and page() reads a web dialog's URL and JavaScript bridge. served() fetches that URL from
 * LiveService to show the page is served. The guard page's recharge and close calls go through the
 * bridge, and for a guest the recharge must end in a login dialog.
 */
package com.tg.live.ui.fragment

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.qingli.roomLive.R
import com.tencent.smtt.sdk.WebView
import com.tg.live.AppHolder
import com.tg.live.leaveVoiceRoom
import com.tg.live.base.JsInjection
import com.tg.live.entity.RoomUser
import com.tg.live.entity.VoiceRoom
import com.tg.live.main
import com.tg.live.opened
import com.tg.live.tap
import com.tg.live.ui.df.GuardRankDF
import com.tg.live.ui.df.OpenFansGroupDialog
import com.tg.live.ui.module.voice.activity.VoiceActivity
import com.tg.live.util.LoginDialogUtil
import com.tg.live.util.UrlBuilder
import com.tg.live.voiceRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class GuardJobsTest {
    @After
    fun leave() = leaveVoiceRoom()

    /** Picks an item of the guard head's menu. */
    private fun VoiceActivity.guardMenu(item: Int) {
        // Calls the popup's click listener directly with the item found by id, so no touch is
        // needed; findItem gives null for an id the menu lacks. Idling the looper then lets the
        // dialog the item opens be added.
        tap(R.id.guard_head)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Also asserts, on every page it reads, that mixed content is never allowed.
     */
    private fun page(dialog: DialogFragment): Pair<String, JsInjection> {
        val web = dialog.requireView().findViewById<WebView>(R.id.webView)
        // the page's plain-http scripts are never run
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, (web.view as android.webkit.WebView).settings.mixedContentMode)
        val system = shadowOf(web.view as android.webkit.WebView)
        return Pair(web.url, system.getJavascriptInterface("android") as JsInjection)
    }

    /** The page as the stand-in serves it. */
    private fun served(url: String): String {
        // Fails unless the response is 200, then reads the whole body as UTF-8.
        val http = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, http.responseCode)
        return http.inputStream.readBytes().toString(Charsets.UTF_8)
    }

    /** Job 47: the guard head opens the guard intro, and the fans group confirm before the guard page, whose recharge needs a signed-in user. */
    @Test
    fun guardHeadOpensIntroFansGroupAndGuardPage() {
        AppHolder.getInstance().userInfo.idx = 10001
        // User 20001 is both a room user and the anchor; the recharge arguments below carry it as
        // web_anchor.
        VoiceRoom.getInstance().roomUsers.add(RoomUser().apply { idx = 20001; anchorIdx = 20001 })
        val room = voiceRoom()
        room.guardMenu(1)
        val (intro, _) = page(room.opened<GuardIntroDF>())
        assertEquals(UrlBuilder.getBaseUrl() + "/Guard/Description?goType=1", intro)
        assertTrue(served(intro).contains("/Guard/Description"))

        room.guardMenu(2)
        val fans = room.opened<OpenFansGroupDialog>().requireView()
        assertEquals("是否开通粉丝团？", fans.findViewById<TextView>(R.id.tv_content_open_fans_group).text.toString())
        fans.findViewById<TextView>(R.id.tv_sure_open_fans_group).performClick()
        ShadowLooper.idleMainLooper()
        val guard = room.opened<OpenGuardDF>()
        // the closed dialog keeps no hold on the room's screen
        assertNull(OpenFansGroupDialog::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(null))
        val (url, js) = page(guard)
        assertTrue(url, url.startsWith(UrlBuilder.getBaseUrl() + "/Guard/FanGroup?token="))
        served(url)
        js.recharge()
        ShadowLooper.idleMainLooper()
        val recharge = guard.childFragmentManager.findFragmentByTag("QuickRechargeView")!!
        // Room 30001 is the room voiceRoom() entered; both values are passed as strings.
        assertEquals("30001", recharge.requireArguments().getString("web_room_id"))
        assertEquals("20001", recharge.requireArguments().getString("web_anchor"))
        js.closeWindow()
        ShadowLooper.idleMainLooper()
        assertFalse(guard.isAdded)

        // isGuest lives on the shared AppHolder user, so finally resets it even when a step
        // throws.
        AppHolder.getInstance().userInfo.isGuest = true
        try {
            room.guardMenu(2)
            room.opened<OpenFansGroupDialog>().requireView().findViewById<TextView>(R.id.tv_sure_open_fans_group).performClick()
            ShadowLooper.idleMainLooper()
            page(room.opened<OpenGuardDF>()).second.recharge()
            ShadowLooper.idleMainLooper()
        } finally {
            AppHolder.getInstance().userInfo.isGuest = false
        }
        // single() needs the first OpenGuardDF gone, which closeWindow did, so only the guest's
        // guard page is left; the login dialog sits among its child fragments.
        val shown = room.main().childFragmentManager.fragments.filterIsInstance<OpenGuardDF>().single().childFragmentManager.fragments
        assertTrue(shown.any { it.javaClass.simpleName == "LoginDialog" })
        LoginDialogUtil.destory()
    }

    /** The guard head's first item: the anchor's guards as the service ranks them, highest company value first, the first framed gold. */
    @Test
    fun guardHeadOpensTheAnchorsGuardRank() {
        val room = voiceRoom()
        // Menu id 3 sits at index 0 of the menu, where the title check below reads it.
        room.guardMenu(3)
        assertEquals("守护榜", ShadowPopupMenu.getLatestPopupMenu().menu.getItem(0).title)
        val list = room.opened<GuardRankDF>().requireView().findViewById<RecyclerView>(R.id.guard_list)
        pollMain("guard rank rows") { list.childCount == 3 }
        val rows = (0 until 3).map { list.getChildAt(it) }
        assertEquals(listOf("Erin", "Alice", "Bob"), rows.map { it.findViewById<TextView>(R.id.top_guard_name).text.toString() })
        // Rows go by company value, highest first: 52000, 8800, 1200.
        assertEquals(listOf("52000", "8800", "1200"), rows.map { it.findViewById<TextView>(R.id.company_value).text.toString() })
        assertEquals(R.drawable.gold_guard_rank_frame, shadowOf(rows[0].findViewById<android.view.View>(R.id.head_image).background).createdFromResId)
        // a long press while the rows are being replaced reaches no row
        var pressed = 0
        (list.adapter as GuardRankDF.GuardRankAdapter).apply { setListener { _, _, _, _ -> pressed++ }; notifyDataSetChanged() }
        // No layout runs between notifyDataSetChanged and this long press, so the press falls
        // while the rows await rebinding, and the counter must stay 0.
        rows[0].performLongClick()
        assertEquals(0, pressed)
    }
}
