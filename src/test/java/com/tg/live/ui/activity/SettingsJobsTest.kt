/*
 * Drives the settings screen, the kid-mode screen, the debug preferences with the network check,
 * and the home screen's network tip under Robolectric. It asserts on views, toasts, stored
 * preferences and what the service from LiveService.start() receives. Settings rows are found by
 * their text through row, and background work is awaited by waitFor, which turns the main looper
 * until a condition holds. Before each test splashRan clears the cold-start flag. The socket test
 * restores live.socket and closes the shared socket in finally, so later tests do not inherit
 * them.
 */
package com.tg.live.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.preference.EditTextPreference
import androidx.preference.SwitchPreferenceCompat
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.net.socket.BaseSocket
import com.tg.live.stub.server.LiveService
import com.tg.live.ui.fragment.MiaoDebugFragment
import com.tg.live.ui.fragment.NetworkTipDF
import com.tg.live.util.FileUtils
import com.tg.live.util.SpUtil
import com.tiange.kid.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Jobs 56, 58, 59, 60: kid mode, clearing the cache, the debug settings with the network check, the home's network tip. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * Clears the cold-start flag on AppHolder before each test, so every screen below is built
     * with it false.
     */
    @Before
    fun splashRan() {
        AppHolder.isColdStart = false
    }

    /**
     * Assumes the content view's first child is a flat ViewGroup of TextViews. Any other child met
     * before the match throws ClassCastException, and first throws NoSuchElementException when no
     * row has exactly that text.
     */
    private fun row(activity: SettingActivity, text: String): View {
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        return (0 until root.childCount).map { root.getChildAt(it) }.first { (it as TextView).text == text }
    }

    /**
     * Unlike StartJobs.waitFor, this fails with IllegalStateException naming what, instead of
     * returning false. It tests done before turning the looper, so a condition already true
     * returns at once. Otherwise each turn idles the main looper and sleeps 20 ms, for at most 10
     * seconds, about 500 turns.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * Opens the kid screen through the intent the settings row started, turns kid mode on with the
     * page's button, then checks that a KidActivity started with EXTRA_FORCE does not finish on
     * back.
     */
    @Test
    fun kidModeTurnsOnFromSettingsAndForcedScreenKeepsBack() {
        val settings = MePage.open(SettingActivity::class.java, "设置")
        row(settings, "青少年模式").performClick()
        val kid = Robolectric.buildActivity(KidActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The page is read by position: child 0 is the status text and child 1 the button, so
        // reordering the fragment's views breaks these casts.
        val page = kid.findViewById<ViewGroup>(R.id.fragment).getChildAt(0) as ViewGroup
        assertEquals("青少年模式未开启", (page.getChildAt(0) as TextView).text)
        (page.getChildAt(1) as Button).performClick()
        assertTrue(AccountManager.isKidMode())
        assertEquals("青少年模式已开启", (page.getChildAt(0) as TextView).text)

        val forced = Robolectric.buildActivity(KidActivity::class.java,
            Intent().putExtra(AccountManager.EXTRA_FORCE, true)).setup().get()
        forced.onBackPressed()
        assertFalse(forced.isFinishing)
    }

    /**
     * The two files hold 1000 + 24 = 1024 bytes, one of them in the gift subfolder, so
     * getFolderSize must count nested folders. The toast quotes that 1024, and a second clear with
     * nothing left shows the other toast.
     */
    @Test
    fun clearCacheReportsSizeThenNothingLeft() {
        val app = RuntimeEnvironment.getApplication()
        val dir = FileUtils.getExternalDir(app, "/")
        File(FileUtils.getExternalDir(app, "gift"), "a.svga").writeBytes(ByteArray(1000))
        File(dir, "b.png").writeBytes(ByteArray(24))
        assertEquals(1024, FileUtils.getFolderSize(dir))
        val settings = MePage.open(SettingActivity::class.java, "设置")
        row(settings, "清除缓存").performClick()
        assertEquals("已清除1024缓存", ShadowToast.getTextOfLatestToast())
        assertEquals(0, FileUtils.getFolderSize(FileUtils.getExternalDir(app, "/")))
        row(settings, "清除缓存").performClick()
        assertEquals("暂无缓存可清除", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Saves live.socket so finally can put it back. Once the app's own address points at port 1,
     * only the custom address set below can reach the service's socket port.
     */
    @Test
    fun debugSocketOverrideRefusesNonDigitPortAndReachesChosenAddress() {
        val socketSetting = System.getProperty("live.socket")
        val port = LiveService.start().socket
        try {
            // The app's own socket address is closed: only the override can reach the stand-in.
            System.setProperty("live.socket", "127.0.0.1:1")
            // six taps on the login screen's logo open the network check with the debug settings
            StartJobs.registerSingletons()
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
            repeat(6) { StartJobs.click(login.window.decorView, R.id.icon_9158) }
            val activity = Robolectric.buildActivity(NetWorkCheckActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
            val debug = activity.supportFragmentManager.findFragmentById(R.id.fragment) as MiaoDebugFragment
            // Mirrors how a preference dialog stores input: the text is written only when the
            // change listener accepts it, so a refused value leaves the stored one as it was.
            fun edit(key: String, value: String) {
                val pref = debug.findPreference<EditTextPreference>(key)!!
                if (pref.callChangeListener(value)) pref.text = value
            }
            edit("custom_ip", "127.0.0.1")
            edit("custom_port", "$port")
            // 90a7 contains a letter, so the listener refuses it with a toast and the stored port
            // stays the numeric one from the line before.
            edit("custom_port", "90a7")
            assertEquals("输入纯数字", ShadowToast.getTextOfLatestToast())
            assertEquals("127.0.0.1", SpUtil.getString("custom_ip", null))
            assertEquals("$port", SpUtil.getString("custom_port", null))

            // Each performClick toggles the switch. While it is on, a message sent through the
            // BaseSocket singleton must reach the service's socket, matched by its first field
            // being MSG_TASK_LIST.
            val override = debug.findPreference<SwitchPreferenceCompat>("debug_socket")!!
            override.performClick()
            assertTrue(SpUtil.getBoolean("debug_socket", false))
            BaseSocket.getInstance().sendMsg(BaseSocket.MSG_TASK_LIST, "a".toByteArray(), "581".toByteArray())
            waitFor("message at the override") { LiveService.socket().received.any { it[0] == BaseSocket.MSG_TASK_LIST } }

            override.performClick()
            assertFalse(SpUtil.getBoolean("debug_socket", false))

            // The network check probes each host at the stand-in.
            debug.findPreference<androidx.preference.Preference>("network_check")!!.performClick()
            // The check screen writes its report into the TextView inside the first ScrollView;
            // the wait passes once exactly two HTTP 200 lines appear there.
            val check = Robolectric.buildActivity(NetWorkCheckActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            val root = check.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
            val out = (root.getChildAt(0) as ScrollView).getChildAt(0) as TextView
            waitFor("host probes") { Regex("HTTP 200").findAll(out.text).count() == 2 }
        } finally {
            // Undoes process-wide state: the property, the switched IP on the BaseSocket singleton
            // and its open connection, since that singleton outlives the test.
            System.setProperty("live.socket", socketSetting)
            BaseSocket.getInstance().switchIP(false)
            BaseSocket.getInstance().closeSocket()
        }
    }

    /**
     * The tip is found by its fragment tag and must be 240 dp wide; at a density of 2 that is 480
     * px. After its ok button removes it, a second HomeActivity built at once shows no tip.
     */
    @Test
    fun homeOnAMobileNetworkShowsTheNetworkTipOnceADay() {
        // the test device's network is a mobile one
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val tip = home.supportFragmentManager.findFragmentByTag("NetworkTipDF") as NetworkTipDF
        val window = tip.dialog!!.window!!.attributes
        assertEquals((240 * home.resources.displayMetrics.density).toInt(), window.width)
        tip.requireView().findViewById<View>(R.id.iv_ok).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(tip.isAdded)
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertNull(again.supportFragmentManager.findFragmentByTag("NetworkTipDF"))
    }
}
