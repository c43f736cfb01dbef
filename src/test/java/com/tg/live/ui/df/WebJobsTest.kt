/*
 * Checks the web sheets that open over a voice room: the first-recharge sheet and the task list's
 * luxury page. Each test reads the URL the sheet's WebView loaded through Robolectric's shadow and
 * fetches that URL from LiveService's HTTP server. It then calls the page's JavaScript bridge, the
 * JsInjection registered as "android", directly. After each call it idles the main looper, so the
 * fragments or activities the bridge starts are in place before the asserts.
 */
package com.tg.live.ui.df

import android.view.View
import android.webkit.WebView as SysWebView
import androidx.fragment.app.FragmentActivity
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.opened
import com.tg.live.tap
import com.tg.live.tool
import com.tg.live.voiceRoom
import com.tg.live.ui.fragment.TaskListDialogFragment
import com.tencent.smtt.sdk.WebView
import com.tg.live.base.JsInjection
import com.tg.live.stub.server.LiveService
import com.tg.live.ui.activity.WebActivity
import com.tg.live.util.UrlBuilder
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 53: the bottom web sheet, its page at the stand-in and the page's calls through the bridge. */
@RunWith(RobolectricTestRunner::class)
class WebJobsTest {

    @Before
    fun splashRan() {
        AppHolder.isColdStart = false
    }

    /**
     * The layout's view is the smtt WebView. Its .view is cast to the platform WebView so
     * Robolectric's shadow can report the loaded URL and JavaScript interfaces; the cast throws
     * for any other view.
     */
    private fun sysWeb(host: View): SysWebView = host.findViewById<WebView>(R.id.webView).view as SysWebView

    /**
     * A blocking GET on the test thread; use closes the response, and the !! throws if it has no
     * body.
     */
    private fun fetch(url: String): String =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }

    /** The room's first-recharge button: the pay page of the stand-in, unpaid, in the bottom web sheet. */
    @Test
    fun firstRechargeSheetLoadsStandInPayPageAndBridgeOpensPayAndPreview() {
        val activity = voiceRoom()
        activity.tap(R.id.iv_first_recharge)
        val sheet = activity.opened<FirstRechargeDF>()
        val web = shadowOf(sysWeb(sheet.requireView()))
        val url = web.lastLoadedUrl
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, sysWeb(sheet.requireView()).settings.mixedContentMode)
        assertTrue(url, url.startsWith(LiveService.start().baseUrl() + "/V/9158H5PayRoom/prepareNew.aspx?stepmemo=first&czType=cz&from=1"))
        // The URL also carries the package name and a channel parameter, whatever its value.
        assertTrue(url, url.contains("buddleid=com.qingli.roomLive") && url.contains("channelid="))
        assertTrue(fetch(url).contains("unpaid"))
        // The sheet's root holds the back button as its second child, and it must be a visible
        // ImageView.
        val back = (sheet.requireView() as android.view.ViewGroup).getChildAt(1)
        assertTrue(back is android.widget.ImageView && back.visibility == View.VISIBLE)

        // The page asks for the luxury task offer (the stand-in's pay page) and the activity preview.
        val bridge = web.getJavascriptInterface("android") as JsInjection
        bridge.openTaskLuxuryRewards()
        ShadowLooper.idleMainLooper()
        // The luxury offer opens as a second FirstRechargeDF inside the first sheet; single()
        // fails unless it is the only child fragment.
        val luxury = sheet.childFragmentManager.fragments.single() as FirstRechargeDF
        assertTrue(shadowOf(sysWeb(luxury.requireView())).lastLoadedUrl.contains("czType=tvip&from=30"))

        bridge.openActivePreview()
        ShadowLooper.idleMainLooper()
        // nextStartedActivity pops the intent the preview call started, which must target
        // WebActivity.
        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, preview.component!!.className)

        bridge.closeWindow()
        ShadowLooper.idleMainLooper()
        assertTrue(sheet.dialog == null || !sheet.dialog!!.isShowing)
    }

    /** The task sheet's reset time: the luxury rewards page. */
    @Test
    fun luxuryTaskPageShowsUserCardThroughBridge() {
        AppHolder.getInstance().userInfo.apply { idx = 10001; password = "alice123" }
        val activity = voiceRoom()
        activity.tool(R.id.more_task)
        val tasks = activity.opened<TaskListDialogFragment>()
        tasks.requireView().findViewById<View>(R.id.head_active_time).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = tasks.childFragmentManager.fragments.filterIsInstance<WebBottomDF>().single()
        val web = shadowOf(sysWeb(sheet.requireView()))
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(LiveService.start().baseUrl() + "/Task/LuxuryRewards?token="))
        assertTrue(fetch(web.lastLoadedUrl).contains("/Task/LuxuryRewards"))
        val bridge = web.getJavascriptInterface("android") as JsInjection
        // The card is added to the task list dialog's child fragments, not the web sheet's, under
        // the tag dialog_user_fragment.
        bridge.showUserCard(20001)
        ShadowLooper.idleMainLooper()
        val card = tasks.childFragmentManager.findFragmentByTag("dialog_user_fragment")
        assertNotNull(card)
        assertEquals(20001, card!!.requireArguments().getInt("dialog_idx"))
    }
}
