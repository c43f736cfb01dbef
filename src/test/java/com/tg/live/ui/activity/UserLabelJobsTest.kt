package com.tg.live.ui.activity

import android.app.Activity
import android.util.Base64
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.manager.ShareManager
import com.tg.live.stub.server.LiveService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The "me" tab of the home screen as a user reaches it, and the screens its rows open. */
object MePage {
    fun open(): HomeActivity {
        AppHolder.isColdStart = false
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<android.view.View>(R.id.tab_me).performClick()
        ShadowLooper.idleMainLooper()
        return home
    }

    fun view(home: HomeActivity) = home.supportFragmentManager.findFragmentByTag("home_tab_3")!!.requireView() as ViewGroup

    /** Taps the row of [root] whose text starts with [text] and opens the screen it starts. */
    fun <T : Activity> tap(from: Activity, root: ViewGroup, text: String, screen: Class<T>): T {
        (0 until root.childCount).map { root.getChildAt(it) }.first { it is TextView && it.text.startsWith(text) }.performClick()
        return Robolectric.buildActivity(screen, shadowOf(from).nextStartedActivity).setup().get()
    }

    fun <T : Activity> open(screen: Class<T>, text: String): T = open().let { tap(it, view(it), text, screen) }
}

/** Job 57: the signature edited from the profile is sent, kept by the service and back on the next start. */
@RunWith(RobolectricTestRunner::class)
class UserLabelJobsTest {

    @Test
    fun signEditedFromProfileIsKeptForNextStart() {
        AppHolder.getInstance().userInfo.apply { idx = 10001; userName = "alice"; password = "alice123"; token = "tk10001"; headUrl = "/images/head/10001.png" }
        val profile = MePage.open(EditProfileActivity::class.java, "编辑资料")
        val rows = profile.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("头像", profile.findViewById<TextView>(R.id.tv_tip).text)
        val label = MePage.tap(profile, rows, "签名", UserLabelActivity::class.java)
        val input = label.findViewById<EditText>(R.id.et_label)
        label.findViewById<android.view.View>(R.id.btn_sure).performClick()
        assertEquals(label.getString(R.string.me_sign), ShadowToast.getTextOfLatestToast())
        assertFalse(label.isFinishing)
        ShadowLooper.idleMainLooper()
        input.setText("  sing every night ")
        assertEquals("16/20", label.findViewById<TextView>(R.id.tv_textnum).text.toString())
        label.findViewById<android.view.View>(R.id.btn_sure).performClick()
        assertTrue(label.isFinishing)
        assertEquals("签名: sing every night", (rows.getChildAt(2) as TextView).text)

        // The service keeps it: the next start's user info brings it back to the profile.
        assertTrue(StartJobs.waitFor { AppHolder.getInstance().userInfo.myTitle != null })
        assertEquals("sing every night", String(Base64.decode(LiveService.state().user(10001).get("mytitle").asString, 0)))
        AppHolder.getInstance().userInfo.myTitle = null
        ShareManager.getInstance().requestShare(10001)
        assertTrue(StartJobs.waitFor { AppHolder.getInstance().userInfo.myTitle != null })
        val again = MePage.open(EditProfileActivity::class.java, "编辑资料")
        val row = (again.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(2) as TextView
        assertEquals("签名: sing every night", row.text)
    }
}
