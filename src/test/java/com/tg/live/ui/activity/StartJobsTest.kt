package com.tg.live.ui.activity

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.content.Intent
import android.net.Uri
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tencent.mmkv.MMKV
import com.tg.live.db.UserDbHelper
import com.tg.live.entity.socket.LoginVerify
import com.tg.live.manager.LoginState
import com.tg.live.manager.LoginVerifyManager
import com.tg.live.manager.UserConfigManager
import com.tg.live.stub.server.LiveService
import com.tg.live.ui.df.SplashAdDF
import com.tg.live.ui.fragment.SplashTipDF
import com.tg.live.util.ChannelInfo
import com.tg.live.util.SpUtil
import com.tiange.parse.ParseManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/** Helpers of the start and login job tests. */
object StartJobs {
    /** Runs the main looper until [cond] holds or [ms] pass (answers come from background threads). */
    fun waitFor(ms: Long = 20000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (cond()) return true
            Thread.sleep(20)
        }
        return cond()
    }

    /** Runs the main looper until [cond] holds, [tries] turns of 25 ms at most; else fails with [what], the latest toast and the service's requests. */
    fun waitFor(what: String, tries: Int = 200, cond: () -> Boolean) {
        for (i in 0 until tries) {
            ShadowLooper.idleMainLooper()
            if (cond()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out: $what; toast ${ShadowToast.getTextOfLatestToast()}; ${LiveService.http()?.requests}")
    }

    /**
     * Process state a new test must not inherit: the login manager singleton is registered on the
     * bus of its first use (each test gets a new bus), and ButterKnife's click gate reopens only
     * through a main-looper message, which a finished test may have left unrun. A new process also
     * starts with no login running.
     */
    fun registerSingletons() {
        LoginState.isLogging = false
        LoginState.loginInProgress = false
        val manager = LoginVerifyManager.instance
        if (!EventBus.getDefault().isRegistered(manager)) EventBus.getDefault().register(manager)
        val gate = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled")
        gate.isAccessible = true
        gate.setBoolean(null, true)
    }

    /** A tap, then the main looper runs (ButterKnife reopens its click gate there). */
    fun click(root: android.view.View, id: Int) {
        root.findViewById<android.view.View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    fun click(activity: android.app.Activity, id: Int) = click(activity.window.decorView, id)

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    @Before
    fun setUp() = StartJobs.registerSingletons()

    @Test
    fun processStartInstallsIndexesAndSdks() {
        val app = AppHolder.getInstance()
        assertEquals(app.filesDir.absolutePath + "/mmkv", MMKV.getRootDir())
        assertNotNull(ParseManager.findParser(LoginVerify::class.java))
        app.initSdks()
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(nm.getNotificationChannel(ChannelInfo.getChannel()))
        // not the "alpha" channel: the three start reports go out
        assertTrue(StartJobs.waitFor { LiveService.http().requests.count { it.endsWith("/Statistics/Report.aspx") } == 3 })
        val start = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val splash = start.get()
        assertEquals(splash, app.currentActivity)
        // a screen opened over it and closed again: the splash screen is the top one once more
        start.pause()
        Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().pause().stop().destroy()
        start.resume()
        assertEquals(splash, app.currentActivity)
    }

    @Test
    fun withoutNetworkTheStartStopsWithItsMessage() {
        val cm = AppHolder.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("网络异常！", ShadowToast.getTextOfLatestToast())
        assertNull(splash.supportFragmentManager.findFragmentByTag("SplashTipDF0"))
        AppHolder.getInstance().initSdks()
        assertNull((splash.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(ChannelInfo.getChannel()))
    }

    @Test
    fun openWithLinkEntersTheRoomWhenSignedIn() {
        AppHolder.getInstance().userInfo.idx = 10001
        // a link tapped in another app (a browser) reaches the splash screen
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("roomlive://openwith?roomid=20001")).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = AppHolder.getInstance().packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(SplashActivity::class.java.name, target)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).create().get()
        assertTrue(splash.isFinishing)
        assertEquals(RoomActivity::class.java.name, StartJobs.nextStarted()!!.component!!.className)

        val bad = Intent(Intent.ACTION_VIEW, Uri.parse("roomlive://openwith?roomid=abc"))
        assertFalse(Robolectric.buildActivity(SplashActivity::class.java, bad).create().get().isFinishing)
    }

    @Test
    fun privacyTipDisagreeShowsItAgainThenExitCloses() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val first = splash.supportFragmentManager.findFragmentByTag("SplashTipDF0") as SplashTipDF
        first.binding.firstButton.performClick()
        ShadowLooper.idleMainLooper()
        val second = splash.supportFragmentManager.findFragmentByTag("SplashTipDF1") as SplashTipDF
        assertEquals(splash.getString(R.string.exit), second.binding.firstButton.text.toString())
        assertFalse(SpUtil.getBoolean("showTipDialog", false))
        second.binding.firstButton.performClick()
        assertTrue(splash.isFinishing)
        // a tip shown without arguments takes its type from show
        var exit = false
        val bare = SplashTipDF.getInstance().apply {
            splashClickListener = object : SplashTipDF.ISplashClick {
                override fun firstCancelClick() = Unit
                override fun firstSureClick() = Unit
                override fun secondCancelClick() { exit = true }
                override fun secondSureClick() = Unit
            }
        }
        bare.show(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get().supportFragmentManager, 1)
        ShadowLooper.idleMainLooper()
        bare.binding.firstButton.performClick()
        assertTrue(exit)
    }

    @Test
    fun agreeingToTheTipBootsToTheHomeScreenAsGuest() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val tip = splash.supportFragmentManager.findFragmentByTag("SplashTipDF0") as SplashTipDF
        tip.binding.secondButton.performClick()
        assertTrue(SpUtil.getBoolean("showTipDialog", false))
        var home: Intent? = null
        assertTrue(StartJobs.waitFor { home = StartJobs.nextStarted(); home != null })
        assertEquals(HomeActivity::class.java.name, home!!.component!!.className)
        assertTrue(splash.isFinishing)
        // signed in as the guest account the service made for this device
        val guest = AppHolder.getInstance().userInfo
        assertTrue(guest.idx >= 10100)
        assertTrue(LiveService.http().requests.any { it.contains("GetTouristAccount") })
        // the guest's socket login runs the steps after a login: task list, share counts, token
        assertTrue(StartJobs.waitFor { LiveService.socket().received.any { it[0] == 10030 } })
        assertTrue(StartJobs.waitFor { LiveService.http().requests.any { it.contains("promo_ShareNum") } })
        assertEquals("tk" + guest.idx, UserConfigManager.instance.socketToken)
    }

    /** Job 4: once the login box's agreement is ticked, a launch shows the splash ad's picture; a tap on it opens its page over home. */
    @Test
    fun splashAdShowsItsPictureAndATapOpensItsPage() {
        SpUtil.putBoolean("showTipDialog", true)
        SpUtil.put("is_alread_read_agree", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        StartJobs.waitFor("the ad's picture") { LiveService.http().requests.contains("GET /images/ad/splash.png") }
        val ad = splash.get().supportFragmentManager.findFragmentByTag(SplashAdDF::class.java.simpleName) as SplashAdDF
        (ad.requireView() as android.view.ViewGroup).getChildAt(0).performClick()
        var home: Intent? = null
        StartJobs.waitFor("home") { home = StartJobs.nextStarted(); home != null }
        splash.pause().stop().destroy()
        val screen = Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        val web = shadowOf(screen.get()).nextStartedActivity
        assertEquals(LiveService.start().baseUrl() + "/Task/Preview", web.getStringExtra(WebActivity.WEB_URL))
        screen.pause().stop()
        val page = Robolectric.buildActivity(WebActivity::class.java, web).setup().get()
        assertEquals(LiveService.start().baseUrl() + "/Task/Preview", shadowOf(page.webView).lastLoadedUrl)
    }

    @Test
    fun storedLoginSignsInAtStartAndARefusedOneFallsBackToGuest() {
        SpUtil.putBoolean("showTipDialog", true)
        val app = AppHolder.getInstance()
        UserDbHelper.getInstance(app).saveUser("alice", "alice123", 10001, 0, 1L)
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(StartJobs.waitFor { first.get().isFinishing })
        assertEquals(10001, app.userId)
        assertEquals(HomeActivity::class.java.name, StartJobs.nextStarted()!!.component!!.className)
        first.pause().stop().destroy()

        UserDbHelper.getInstance(app).saveUser("alice", "stale", 10001, 0, 1L)
        app.userInfo.clearUserInfo()
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(StartJobs.waitFor { again.isFinishing })
        assertTrue(ShadowToast.showedToast("账号或密码错误"))
        assertTrue(app.userInfo.isGuest)
        assertEquals(HomeActivity::class.java.name, StartJobs.nextStarted()!!.component!!.className)
    }
}
