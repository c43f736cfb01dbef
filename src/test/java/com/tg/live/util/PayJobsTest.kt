package com.tg.live.util

import android.net.Uri
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.tg.live.AppHolder
import com.tg.live.security.Crypto
import com.tg.live.security.CryptoUtil
import com.tg.live.stub.server.LiveService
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
import org.robolectric.shadows.ShadowToast

/** Job 54 (WeChat pay and its mini program) and the web helpers' URL building the pay pages rest on. */
@RunWith(RobolectricTestRunner::class)
class PayJobsTest {

    @Before
    fun splashRan() {
        AppHolder.isColdStart = false
    }

    private fun login() {
        AppHolder.getInstance().userInfo.apply { idx = 10001; userName = "alice"; password = "alice123" }
    }

    @Test
    fun wechatPayOfStandInOrderSaysWeChatIsMissing() {
        login()
        // The signed prepay order goes to the stand-in, which answers unpaid.
        val prepay = WebHelper.buildPrepayUrl("6", 1, "first")
        val uri = Uri.parse(prepay)
        assertTrue(prepay, prepay.startsWith(LiveService.start().baseUrl() + "/V/9158H5PayRoom/prepareNew.aspx?"))
        assertEquals(CryptoUtil.hash("100016|" + uri.getQueryParameter("timeSpan")).lowercase(), uri.getQueryParameter("sign"))
        val answer = OkHttpClient().newCall(Request.Builder().url(prepay).post(FormBody.Builder().build()).build())
            .execute().use { it.body!!.string() }
        assertTrue(answer, answer.contains("\"paid\":false"))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MiniProgramLauncher.launchByType(activity, 1, "{\"appid\":\"wx0\",\"prepayid\":\"p1\",\"sign\":\"s\"}")
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        val order = "{\"code\":true,\"appId\":\"wx0\",\"prepayId\":\"p1\",\"originalId\":\"gh_0\"}"
        MiniProgramLauncher.launchByType(activity, 2, Base64.encodeToString(order.toByteArray(), Base64.NO_WRAP))
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        // The mini program is asked for without a check: with no WeChat nothing opens.
        MiniProgramLauncher.launchByType(activity, 5, "{\"appId\":\"wx0\",\"userName\":\"gh_0\",\"path\":\"pages/pay\"}")
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        MiniProgramLauncher.launchByType(activity, 4, "")
        assertEquals("暂不支持该支付方式,请联系客服", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun webHelpersAddCommonParamsOnceAndSignTokens() {
        login()
        val plain = WebHelper.appendCommonParams("http://h/BlindBox/Description")
        assertTrue(plain, plain.startsWith("http://h/BlindBox/Description?") && plain.contains("buddleid=com.qingli.roomLive"))
        val given = "http://h/p?buddleid=x&channelid=y"
        assertEquals(1, Regex("buddleid").findAll(WebHelper.appendCommonParams(given)).count())
        assertEquals(1, Regex("channelid").findAll(WebHelper.appendCommonParams(given)).count())

        val query = WebHelper.buildRewardsTokenQuery()
        assertTrue(query.startsWith("?token="))
        val token = Base64.decode(Uri.decode(query.removePrefix("?token=")), Base64.NO_WRAP)
        assertEquals("useridx=10001|token=alice123|from=androidhotad|index=1", String(Crypto.decrypt("".toByteArray(), token)))
        val live = Uri.parse(WebHelper.buildLiveUrl("/Task/Index"))
        assertEquals("10001", live.getQueryParameter("useridx"))
        assertTrue(live.getQueryParameter("sign")!!.startsWith(CryptoUtil.hash("10001").lowercase()))
        AppHolder.getInstance().userInfo = null
        assertEquals("", WebHelper.buildLiveUrl("/Task/Index"))
    }
}
