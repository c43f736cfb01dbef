/*
 * Robolectric tests walk the pay flow that a room's guard page starts, and the WebHelper URL
 * builders behind it. The first test calls the guard's JavaScript bridge, clicks an amount on the
 * recharge sheet and opens the WebActivity that click started. It then fetches the loaded page
 * over HTTP, reads its order JSON and passes each pay type to the page's bridge, checking the
 * toasts and that no activity starts. The second test builds prepay, common-param, token and live
 * URLs for the user login() puts on AppHolder, checks their signs against CryptoUtil.hash, and
 * ends with that user cleared.
 */
package com.tg.live.util

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.base.JsInjection
import com.tg.live.security.Crypto
import com.tg.live.security.CryptoUtil
import com.tg.live.stub.server.LiveService
import com.tg.live.ui.activity.WebActivity
import com.tg.live.ui.fragment.OpenGuardDF
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Job 54 (the pay page's choice to WeChat pay and its mini program) and the web helpers' URL building the pay pages rest on. */
@RunWith(RobolectricTestRunner::class)
class PayJobsTest {

    @Before
    fun splashRan() {
        // Runs before each test, so AppHolder.isColdStart is false when the activities are built.
        AppHolder.isColdStart = false
    }

    private fun login() {
        // The password also fills the token field: the rewards token later decrypts to
        // token=alice123.
        AppHolder.getInstance().userInfo.apply { idx = 10001; userName = "alice"; password = "alice123" }
    }

    @Test
    fun payPageChoiceGoesToWeChatWhichIsMissing() {
        login()
        // A room's guard page asks for the recharge sheet; its amount opens the pay page.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val guard = OpenGuardDF().apply { arguments = Bundle().apply { putInt("anchor_idx", 20001); putInt("room_id", 30001) } }
        guard.show(activity.supportFragmentManager, "guard")
        ShadowLooper.idleMainLooper()
        // The guard's Tencent WebView wraps an android WebView; js() reads the bridge registered
        // on it as android, and recharge() is called on it as page script would.
        js(guard.requireView().findViewById<com.tencent.smtt.sdk.WebView>(R.id.webView).view).recharge()
        ShadowLooper.idleMainLooper()
        val sheet = guard.childFragmentManager.findFragmentByTag("QuickRechargeView")!!.requireView() as ViewGroup
        ((sheet.getChildAt(1) as ViewGroup).getChildAt(0) as TextView).performClick()
        // Builds WebActivity from the intent the guard's activity started last.
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(guard.requireActivity()).nextStartedActivity).setup().get()
        val web = (page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(2) as WebView
        // Fetches the URL the WebView last loaded with a real OkHttp call and expects an unpaid
        // order page.
        val html = OkHttpClient().newCall(Request.Builder().url(shadowOf(web).lastLoadedUrl).build()).execute().use { it.body!!.string() }
        assertTrue(html, html.contains("unpaid"))

        // The page hands its choice to the bridge, as its buttons do; with no WeChat app nothing is paid.
        val orders = JsonParser.parseString(Regex("var orders = (.*);").find(html)!!.groupValues[1]).asJsonObject
        val bridge = js(web)
        // Type 1 gets its order as JSON text through toString, while 2 and 4 use asString, which
        // Gson allows only on primitives, so those two orders are expected to be plain strings.
        bridge.pay(1, orders["1"].toString())
        ShadowLooper.idleMainLooper()
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        // Cleared so the next check cannot pass on the toast already shown.
        ShadowToast.reset()
        bridge.pay(2, orders["2"].asString)
        ShadowLooper.idleMainLooper()
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        bridge.pay(4, orders["4"].asString)
        ShadowLooper.idleMainLooper()
        assertEquals("暂不支持该支付方式,请联系客服", ShadowToast.getTextOfLatestToast())
        // The mini program is asked for without a check: with no WeChat nothing opens.
        bridge.pay(5, "{\"appId\":\"wx0\",\"userName\":\"gh_0\",\"path\":\"pages/pay\"}")
        // an order that does not read opens nothing either
        bridge.pay(5, "")
        bridge.pay(6, "")
        ShadowLooper.idleMainLooper()
        // nextStartedActivity is null only if none of the pay calls started an activity from the
        // page.
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }

    /**
     * Fails with ClassCastException unless the view is an android WebView whose interface named
     * android is a JsInjection.
     */
    private fun js(web: android.view.View) = shadowOf(web as WebView).getJavascriptInterface("android") as JsInjection

    @Test
    fun webHelpersAddCommonParamsOnceAndSignTokens() {
        login()
        // The signed prepay order goes to the stand-in, which answers unpaid.
        val prepay = WebHelper.buildPrepayUrl("6", 1, "first")
        val uri = Uri.parse(prepay)
        assertTrue(prepay, prepay.startsWith(LiveService.start().baseUrl() + "/V/9158H5PayRoom/prepareNew.aspx?"))
        // The sign is the lowercased hash of 100016, then |, then the timeSpan query value; 100016
        // matches user index 10001 followed by the first argument 6.
        assertEquals(CryptoUtil.hash("100016|" + uri.getQueryParameter("timeSpan")).lowercase(), uri.getQueryParameter("sign"))
        // Posts an empty form to the prepay URL and expects the JSON answer to report paid false.
        val answer = OkHttpClient().newCall(Request.Builder().url(prepay).post(FormBody.Builder().build()).build())
            .execute().use { it.body!!.string() }
        assertTrue(answer, answer.contains("\"paid\":false"))

        val plain = WebHelper.appendCommonParams("http://h/BlindBox/Description")
        assertTrue(plain, plain.startsWith("http://h/BlindBox/Description?") && plain.contains("buddleid=com.qingli.roomLive"))
        val given = "http://h/p?buddleid=x&channelid=y"
        // A URL that already carries buddleid and channelid keeps exactly one of each after
        // appendCommonParams.
        assertEquals(1, Regex("buddleid").findAll(WebHelper.appendCommonParams(given)).count())
        assertEquals(1, Regex("channelid").findAll(WebHelper.appendCommonParams(given)).count())

        val query = WebHelper.buildRewardsTokenQuery()
        assertTrue(query.startsWith("?token="))
        // The token is undone in reverse order: URL-decoded, Base64-decoded without line wrapping,
        // then decrypted to its | separated fields.
        val token = Base64.decode(Uri.decode(query.removePrefix("?token=")), Base64.NO_WRAP)
        assertEquals("useridx=10001|token=alice123|from=androidhotad|index=1", String(Crypto.decrypt("".toByteArray(), token)))
        val live = Uri.parse(WebHelper.buildLiveUrl("/Task/Index"))
        assertEquals("10001", live.getQueryParameter("useridx"))
        // The sign only has to start with the hash of the user index, so anything the builder
        // appends after that hash goes unchecked.
        assertTrue(live.getQueryParameter("sign")!!.startsWith(CryptoUtil.hash("10001").lowercase()))
        AppHolder.getInstance().userInfo = null
        // With no user the live URL is empty, and userInfo stays null after this test.
        assertEquals("", WebHelper.buildLiveUrl("/Task/Index"))
    }
}
