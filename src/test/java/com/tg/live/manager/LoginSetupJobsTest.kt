package com.tg.live.manager

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.entity.LoginAccountInfo
import com.tg.live.entity.LoginResult
import com.tg.live.entity.UserInfo
import com.tg.live.entity.event.EventLogin
import com.tg.live.net.socket.BaseSocket
import com.tg.live.stub.server.LiveService
import com.tg.live.third.login.ThirdAccount
import com.tg.live.ui.activity.HomeActivity
import com.tg.live.ui.activity.SettingActivity
import com.tg.live.ui.activity.WebActivity
import com.tg.live.ui.df.ActivityAdDF
import com.tg.live.ui.df.GradleUpdateDF
import com.tg.live.util.SpUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import java.text.SimpleDateFormat
import java.util.Date

/** Jobs 10 and 15-18: the login bootstrap, saved-account rules, remote config, activity ads, new-user rewards. */
@RunWith(RobolectricTestRunner::class)
class LoginSetupJobsTest {
    private val events = mutableListOf<EventLogin>()

    @Subscribe
    fun onEvent(e: EventLogin) {
        events.add(e)
    }

    @Before
    fun setUp() {
        AppHolder.isColdStart = false // the app has passed its splash screen
        // The app's singletons register once per process; each test has a fresh default bus.
        if (!EventBus.getDefault().isRegistered(LoginVerifyManager.instance)) EventBus.getDefault().register(LoginVerifyManager.instance)
        EventBus.getDefault().register(this)
    }

    private fun waitFor(what: String, cond: () -> Boolean) = com.tg.live.ui.activity.StartJobs.waitFor(what, 400, cond)

    private fun signIn(name: String, password: String, idx: Int) {
        LoginState(RuntimeEnvironment.getApplication()).login(ThirdAccount(0, name, password))
        waitFor("login $name") { AppHolder.getInstance().userInfo.idx == idx && LiveService.socket().received.any { it[0] == 10030 } }
    }

    /** Job 10: a socket login fills the user from the service and runs the post-login setup. */
    @Test
    fun job10_socketLoginRunsThePostLoginSetup() {
        // the saved accounts live on in this process: an earlier test's entry goes first
        AccoutManager.instance.removeInvalidAccount(LoginAccountInfo(UserInfo().apply { idx = 10001 }, 0))
        signIn("alice", "alice123", 10001)
        val user = AppHolder.getInstance().userInfo
        assertEquals("Alice", user.nick)
        // the session token of the login answer (the mini-game page's token)
        assertEquals("tk10001", UserConfigManager.instance.socketToken)
        assertTrue(events.any { it.type == LoginResult.SUCCESS })
        val saved = AccoutManager.instance.getHistoryAccouts().first { it.userid == 10001 }
        assertEquals("alice", saved.accout)
        assertEquals("alice123", saved.pws)
    }

    /** Job 10 error paths: a wrong password, a failed device check. */
    @Test
    fun job10_failuresReachTheLoginScreens() {
        LoginState(RuntimeEnvironment.getApplication()).login(ThirdAccount(0, "alice", "wrong"))
        waitFor("fail") { events.any { it.type == LoginResult.FAIL } }
        assertEquals("账号或密码错误", events.first { it.type == LoginResult.FAIL }.error)
        LoginVerifyManager.instance.parseVerifySuccessRes("{\"verifyret\":0}")
        assertTrue(events.any { it.type == LoginResult.FAIL_VERIFY })
        // answers that are not JSON: the device check's is dropped, the verify's fails as well
        LoginVerifyManager.instance.parseVerifyRes("<html>")
        LoginVerifyManager.instance.parseVerifySuccessRes("<html>")
        assertEquals(2, events.count { it.type == LoginResult.FAIL_VERIFY })
    }

    /** Job 15 rules: a guest is kept apart, the same user is updated in place, delete persists. */
    @Test
    fun job15_savedAccountRules() {
        val am = AccoutManager.instance
        am.saveLoginAccout(LoginAccountInfo(UserInfo().apply { idx = 10150; userName = "10150"; password = "gpw" }, 0), true)
        assertFalse(am.getHistoryAccouts().any { it.userid == 10150 })
        val guest = am.getSaveGuestUser()!!
        assertEquals("10150", guest.openId)
        assertEquals("gpw", guest.accessToken)
        assertTrue(guest.enabled)
        am.saveLoginAccout(LoginAccountInfo(UserInfo().apply { idx = 10160; nick = "A" }, 0), false)
        am.saveLoginAccout(LoginAccountInfo(UserInfo().apply { idx = 10160; nick = "B" }, 1), false)
        val same = am.getHistoryAccouts().filter { it.userid == 10160 }
        assertEquals(1, same.size)
        assertEquals("B", same[0].name)
        assertEquals(1, same[0].loginType)
        am.removeInvalidAccount(same[0])
        assertFalse(am.getHistoryAccouts().any { it.userid == 10160 })
        @Suppress("UNCHECKED_CAST")
        val stored = SpUtil.get(RuntimeEnvironment.getApplication(), "login_accounts") as ArrayList<LoginAccountInfo>
        assertFalse(stored.any { it.userid == 10160 })
    }

    /** Job 16: the start configuration is loaded from the service. */
    @Test
    fun job16_remoteConfigLoads() {
        val cm = AppConfigManager.getInstance()
        cm.init()
        waitFor("config") {
            cm.quickMessageContents.size == 3 && cm.getVipCar(1) != null && cm.getMedal(1) != null &&
                    cm.gameConfig != null && cm.serverIp == "127.0.0.1" && cm.getConfigInt(27) == 1 && cm.miaoXiaZhuan == 1
        }
        assertEquals("Hello everyone", cm.quickMessageContents[0])
        assertNull(cm.getVipCar(2))
    }

    /** Job 17: after login the home screen shows the day's ad; a tap opens its page, close ends the chain; the next account gets its own. */
    @Test
    fun job17_dailyAdAfterLogin() {
        AdManager.reset()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        signIn("alice", "alice123", 10001)
        val fm = home.supportFragmentManager
        // A home screen left running by an earlier test in this process may take the first show.
        waitFor("ads") { fm.findFragmentByTag("AD0") != null || AdManager.isShowInAccount }
        if (fm.findFragmentByTag("AD0") == null) assertTrue(AdManager.showAdDialog(fm))
        ShadowLooper.idleMainLooper()
        val df = fm.findFragmentByTag("AD0") as ActivityAdDF
        fm.fragmentFactory.instantiate(javaClass.classLoader!!, ActivityAdDF::class.java.name) // as a recreated screen restores it
        assertEquals(SimpleDateFormat("yyyyMMdd").format(Date()), SpUtil.getString("show_ad_day10001", ""))
        df.requireView().findViewById<View>(R.id.ad_iv).performClick()
        val web = shadowOf(home).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra(WebActivity.WEB_URL)!!.matches(Regex("http://127\\.0\\.0\\.1:\\d+/Task/Preview\\?id=1&useridx=10001&.*")))
        df.requireView().findViewById<View>(R.id.ad_close).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(fm.findFragmentByTag("AD0"))
        assertNull(fm.findFragmentByTag("AD1"))
        // log out (settings), sign in another account: its ads are shown too
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().let {
            (it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(4).performClick()
        }
        controller.pause().stop().destroy()
        val next = Robolectric.buildActivity(HomeActivity::class.java).setup()
        signIn("bob", "bob123", 10002)
        waitFor("next account's ads") { SpUtil.getString("show_ad_day10002", "").isNotEmpty() }
        next.pause().stop().destroy()
    }

    /** Job 18: coins spent past a grade bring the socket's level-up reward, shown over the screen on top. */
    @Test
    fun job18_levelUpRewardShows() {
        signIn("carol", "carol123", 10003)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val fm = controller.get().supportFragmentManager
        LiveService.state().addCoins(10003, 10000)
        BaseSocket.getInstance().sendDrawGift(10003, 20001, 3, 1, ByteArray(0))
        waitFor("level up") { fm.findFragmentByTag(GradleUpdateDF::class.java.simpleName) != null }
        ShadowLooper.idleMainLooper()
        val up = fm.findFragmentByTag(GradleUpdateDF::class.java.simpleName)!!.requireView()
        fm.fragmentFactory.instantiate(javaClass.classLoader!!, GradleUpdateDF::class.java.name) // as a recreated screen restores it
        assertEquals("恭喜你达到LV.2", up.findViewById<TextView>(R.id.tv_gradle).text.toString())
        assertEquals("Car", up.findViewById<TextView>(R.id.gradle_des).text.toString())
        assertEquals("100币", up.findViewById<TextView>(R.id.gradle_des_coin).text.toString())
        waitFor("the reward's picture") { up.findViewById<android.widget.ImageView>(R.id.gradle_iv).drawable != null }
        controller.pause().stop().destroy()
    }
}
