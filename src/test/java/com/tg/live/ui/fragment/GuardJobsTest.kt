package com.tg.live.ui.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.qingli.roomLive.R
import com.tencent.smtt.sdk.WebView
import com.tg.live.AppHolder
import com.tg.live.base.JsInjection
import com.tg.live.ui.df.OpenFansGroupDialog
import com.tg.live.util.LoginDialogUtil
import com.tg.live.util.UrlBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class GuardJobsTest {
    private val activity = run { AppHolder.isColdStart = false; Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    private fun page(dialog: DialogFragment): Pair<String, JsInjection> {
        dialog.show(activity.supportFragmentManager, "guard")
        ShadowLooper.idleMainLooper()
        val web = dialog.requireView().findViewById<WebView>(R.id.webView)
        val system = shadowOf(web.view as android.webkit.WebView)
        return Pair(web.url, system.getJavascriptInterface("android") as JsInjection)
    }

    /** The page as the stand-in serves it. */
    private fun served(url: String): String {
        val http = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, http.responseCode)
        return http.inputStream.readBytes().toString(Charsets.UTF_8)
    }

    @Test
    fun guardPagesComeFromTheServiceAndOpenRechargeOrLogin() {
        AppHolder.getInstance().userInfo.idx = 10001
        val (intro, _) = page(GuardIntroDF())
        assertEquals(UrlBuilder.getBaseUrl() + "/Guard/Description?goType=1", intro)
        assertTrue(served(intro).contains("/Guard/Description"))

        val guard = OpenGuardDF().apply { arguments = Bundle().apply { putInt("anchor_idx", 20001); putInt("room_id", 30001) } }
        val (url, js) = page(guard)
        assertTrue(url, url.startsWith(UrlBuilder.getBaseUrl() + "/Guard/FanGroup?token="))
        served(url)
        js.recharge()
        ShadowLooper.idleMainLooper()
        val recharge = guard.childFragmentManager.findFragmentByTag("QuickRechargeView")!!
        assertEquals("30001", recharge.requireArguments().getString("web_room_id"))
        assertEquals("20001", recharge.requireArguments().getString("web_anchor"))
        js.closeWindow()
        ShadowLooper.idleMainLooper()
        assertFalse(guard.isAdded)

        AppHolder.getInstance().userInfo.isGuest = true
        try {
            val (_, guestJs) = page(OpenGuardDF())
            guestJs.recharge()
            ShadowLooper.idleMainLooper()
        } finally {
            AppHolder.getInstance().userInfo.isGuest = false
        }
        val shown = activity.supportFragmentManager.findFragmentByTag("guard")!!.childFragmentManager.fragments
        assertTrue(shown.any { it.javaClass.simpleName == "LoginDialog" })
        LoginDialogUtil.destory()
    }

    @Test
    fun fansGroupDialogConfirmsOnce() {
        var opened = 0
        val dialog = OpenFansGroupDialog.getInstance("开通粉丝团需要 100 金币", object : OpenFansGroupDialog.OnFansGroupListener {
            override fun onSure() { opened++ }
        })
        dialog.show(activity.supportFragmentManager, "fans")
        ShadowLooper.idleMainLooper()
        val view = dialog.requireView()
        assertEquals("开通粉丝团需要 100 金币", view.findViewById<TextView>(R.id.tv_content_open_fans_group).text.toString())
        view.findViewById<TextView>(R.id.tv_sure_open_fans_group).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, opened)
        assertFalse(dialog.isAdded)
    }
}
