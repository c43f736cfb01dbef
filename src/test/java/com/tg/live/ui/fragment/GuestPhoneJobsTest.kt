/*
 * Runs guest sign-out, guest account binding, and the three-step phone registration and phone
 * binding through the real activities, with LiveService answering HTTP and socket calls. The
 * sign-in helpers log in through LoginState, then wait until AppHolder holds the expected user and
 * the socket has received a message whose first element is 10030. Results are checked in the
 * service's recorded users and received socket messages, in started intents and toasts, and in the
 * EventBus events collected in posted. Screens are reached by clicking children of the content
 * view by position, so these tests rely on the order of those children.
 */
package com.tg.live.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.entity.RegisterResult
import com.tg.live.entity.event.EventFinish
import com.tg.live.entity.event.EventGuest
import com.tg.live.manager.LoginState
import com.tg.live.manager.LoginVerifyManager
import com.tg.live.stub.server.LiveService
import com.tg.live.third.login.ThirdAccount
import com.tg.live.ui.activity.LoginActivity
import com.tg.live.ui.activity.PhoneActivity
import com.tg.live.ui.activity.RegisterResultActivity
import com.tg.live.manager.UserConfigManager
import com.tg.live.ui.activity.AccountLoginActivity
import com.tg.live.ui.activity.EditProfileActivity
import com.tg.live.ui.df.NewHandGiftBagDf
import com.tg.live.ui.activity.HomeActivity
import com.tg.live.ui.activity.SettingActivity
import com.tg.live.util.LoginDialogUtil
import com.tg.live.util.SpUtil
import com.tg.live.util.TouristsLoginUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Jobs 11-13: guest log out, the guest account card, phone registration in three steps. */
@RunWith(RobolectricTestRunner::class)
class GuestPhoneJobsTest {
    /**
     * Collects, in order, the EventFinish and EventGuest events posted on the default EventBus
     * while this instance is registered; each test gets a new instance, so the list starts empty.
     */
    private val posted = mutableListOf<Any>()

    /**
     * EventBus picks the handler by its parameter type, so each of the two overloads takes one
     * event class.
     */
    @Subscribe
    fun onEvent(e: EventFinish) {
        posted.add(e)
    }

    @Subscribe
    fun onEvent(e: EventGuest) {
        posted.add(e)
    }

    @Before
    fun setUp() {
        AppHolder.isColdStart = false // the app has passed its splash screen
        // LoginVerifyManager.instance outlives a single test, and EventBus throws when a
        // subscriber is registered twice, so it is registered only the first time.
        if (!EventBus.getDefault().isRegistered(LoginVerifyManager.instance)) EventBus.getDefault().register(LoginVerifyManager.instance)
        EventBus.getDefault().register(this)
    }

    /**
     * Delegates to StartJobs.waitFor, always with 400 as its second argument.
     */
    private fun waitFor(what: String, cond: () -> Boolean) = com.tg.live.ui.activity.StartJobs.waitFor(what, 400, cond)

    private fun signInBob(): FragmentActivity {
        // Logs in with ThirdAccount(0, "bob", "bob123"), then waits until user 10002 is in
        // AppHolder and the socket has the 10030 message.
        LoginState(RuntimeEnvironment.getApplication()).login(ThirdAccount(0, "bob", "bob123"))
        waitFor("login") { AppHolder.getInstance().userInfo.idx == 10002 && LiveService.socket().received.any { it[0] == 10030 } }
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun click(f: Fragment, id: Int) {
        // Idling the main looper after the click lets posted work, such as fragment transactions
        // and toasts, finish before the caller asserts.
        f.requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Signs in as the device's guest, as the start and the login screen's close button do. */
    private fun signInGuest() {
        LoginState(RuntimeEnvironment.getApplication()).login(TouristsLoginUtil().guestLoginInfo)
        waitFor("guest") { AppHolder.getInstance().userInfo.isGuest && LiveService.socket().received.any { it[0] == 10030 } }
    }

    /** The settings screen (Me → 设置) and a tap on its row [index]. */
    private fun settingsRow(index: Int): FragmentActivity {
        // index is the child's position in the content view's first ViewGroup: 4 is the log-out
        // row and 0 the account switch row in the tests below.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        (settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(index).performClick()
        ShadowLooper.idleMainLooper()
        return settings
    }

    /** Job 11: a guest's log-out asks to bind first; switching accounts asks new or old user, then logs out. */
    @Test
    fun job11_guestLogOutFromSettings() {
        signInGuest()
        // For a guest, the log-out row shows GuestBindTipDF instead of logging out.
        val logout = settingsRow(4)
        assertTrue(logout.supportFragmentManager.findFragmentByTag("GuestBindTipDF") is GuestBindTipDF)
        val act = settingsRow(0)
        // Set true before the switch so the assert below shows that logging out resets it.
        com.tg.live.manager.AdManager.isShowInAccount = true // the guest saw its ads
        click(act.supportFragmentManager.findFragmentByTag("GuestTipDF")!!, R.id.old_user_login)
        assertTrue(posted.any { it is EventFinish })
        assertFalse(com.tg.live.manager.AdManager.isShowInAccount)
        assertEquals(0, AppHolder.getInstance().userId)
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
        // The socket must also receive a message whose first element is 10002.
        waitFor("socket exit") { LiveService.socket().received.any { it[0] == 10002 } }
    }

    /** Job 11: a signed-in user's log-out (settings) clears the user and the session flags and leaves the socket. */
    @Test
    fun job11_loginOutClearsTheSession() {
        signInBob()
        val act = settingsRow(4)
        assertEquals(0, AppHolder.getInstance().userId)
        // flag_login in SpUtil stays true after the log-out, while userId drops to 0.
        assertTrue(SpUtil.getBoolean("flag_login", false))
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        waitFor("socket exit") { LiveService.socket().received.any { it[0] == 10002 } }
    }

    /** Job 12: the bind tip's rebind opens the guest card when home is back in front; QQ there binds the guest account. */
    @Test
    fun job12_guestCardBindsQq() {
        signInGuest()
        val homeScreen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeScreen.get()
        val guest = AppHolder.getInstance().userInfo
        // Read before binding: the card must show it, and the bound account must keep it.
        val password = guest.password
        // Home is paused and stopped so settings stands above it; the card appears only after home
        // is restarted and resumed.
        homeScreen.pause().stop() // under the settings screen
        val settings = settingsRow(4)
        click(settings.supportFragmentManager.findFragmentByTag("GuestBindTipDF")!!, R.id.rebind)
        assertTrue(settings.isFinishing)
        homeScreen.restart().resume()
        ShadowLooper.idleMainLooper()
        val card = home.supportFragmentManager.findFragmentByTag(GuestBindDF::class.java.simpleName) as GuestBindDF
        val v = card.requireView()
        assertEquals(guest.idx.toString(), v.findViewById<TextView>(R.id.user_id).text.toString())
        assertEquals(password, v.findViewById<TextView>(R.id.password).text.toString())
        assertEquals(View.GONE, v.findViewById<View>(R.id.exit).visibility)
        click(card, R.id.login_qq)
        waitFor("bound") { ShadowToast.showedToast(home.getString(R.string.bind_success)) }
        // The service's record of the guest must now hold a qq entry under third and still hold
        // the guest's password.
        val bound = LiveService.state().user(guest.idx.toLong())!!
        assertTrue(bound.get("third").toString().contains("qq:"))
        assertEquals(bound.get("password").asString, guest.password)
        assertFalse(LoginDialogUtil.getIsTourists())
    }

    /** Job 13, from the login screen's account form: number, code and password, sex; then the new account signs in. */
    @Test
    fun job13_registerFromTheLoginScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        login.findViewById<View>(R.id.login_account).performClick()
        // The account form is built from the intent the login screen started for a result; child 3
        // of its content leads to PhoneActivity and finishes the form.
        val form = Robolectric.buildActivity(AccountLoginActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent).setup().get()
        (form.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        assertTrue(form.isFinishing)
        val act = Robolectric.buildActivity(PhoneActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        val fm = act.supportFragmentManager
        val step1 = fm.fragments.single { it is PhoneActionInitFragment }
        val v1 = step1.requireView()
        v1.findViewById<EditText>(R.id.phone_num).setText("139 0000 0077")
        // With the agreement box still unticked, the agreement toast comes first, even for a valid
        // number.
        click(step1, R.id.next)
        assertEquals("请阅读并勾选下方协议", ShadowToast.getTextOfLatestToast())
        v1.findViewById<CheckBox>(R.id.cb_agreement_account).isChecked = true
        // A ten-digit number starting with 2 fails the format check.
        v1.findViewById<EditText>(R.id.phone_num).setText("2390000007")
        click(step1, R.id.next)
        assertEquals(act.getString(R.string.phone_format_error), ShadowToast.getTextOfLatestToast())
        // Spaces are allowed: the service later stores this number as 13900000077.
        v1.findViewById<EditText>(R.id.phone_num).setText("139 0000 0077")
        click(step1, R.id.next)
        waitFor("step 2") { fm.fragments.any { it is PhoneActionCaptchaFragment } }
        val step2 = fm.fragments.single { it is PhoneActionCaptchaFragment }
        // The service accepts 123456; the bind test shows 111111 refused.
        step2.requireView().findViewById<EditText>(R.id.captcha).setText("123456")
        step2.requireView().findViewById<EditText>(R.id.password).setText("abc123x")
        click(step2, R.id.next)
        waitFor("step 3") { fm.fragments.any { it is PhoneActionFinishFragment } }
        val step3 = fm.fragments.single { it is PhoneActionFinishFragment }
        // The service stores the girl choice as sex 0.
        click(step3, R.id.girl_select)
        click(step3, R.id.next)
        waitFor("registered") { act.isFinishing }
        val started = shadowOf(act).nextStartedActivity
        // The RegisterResult extra carries the new user's id, which is used to look the user up in
        // the service.
        val result = started.getSerializableExtra("register_result") as RegisterResult
        val user = LiveService.state().user(result.useridx.toLong())!!
        assertEquals("13900000077", user.get("phoneNum").asString)
        assertEquals(0, user.get("sex").asInt)
        val done = Robolectric.buildActivity(RegisterResultActivity::class.java, started).setup().get()
        // In the result screen's content, child 1 is the password field and child 2 the sign-in
        // button.
        val form2 = done.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (form2.getChildAt(1) as EditText).setText("abc123x")
        form2.getChildAt(2).performClick()
        waitFor("signed in") { done.isFinishing }
        assertEquals(result.useridx, AppHolder.getInstance().userId)
        // a new account: the login answer's flag and gift bag, and home shows the bag (job 18)
        assertEquals(true, UserConfigManager.instance.isNewHand.value)
        assertEquals(true, UserConfigManager.instance.isFisrtRecharge.value)
        // Home is built from the intent the result screen started; for the new account it shows
        // the new-hand gift bag.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(done).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(home.supportFragmentManager.findFragmentByTag(NewHandGiftBagDf::class.java.simpleName) is NewHandGiftBagDf)
    }

    /** Job 13 (bind, from the profile's phone row): the code is checked here and by the service; the right one binds the phone. */
    @Test
    fun job13_bindPhoneChecksTheCode() {
        signInBob()
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        (profile.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        // PhoneActivity is built from the intent started by child 3 of the profile's content, its
        // phone row.
        val act = Robolectric.buildActivity(PhoneActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val fm = act.supportFragmentManager
        val step1 = fm.fragments.single { it is PhoneActionInitFragment }
        step1.requireView().findViewById<CheckBox>(R.id.cb_agreement_account).isChecked = true
        step1.requireView().findViewById<EditText>(R.id.phone_num).setText("13900000088")
        click(step1, R.id.next)
        waitFor("step 2") { fm.fragments.any { it is PhoneActionCaptchaFragment } }
        val step2 = fm.fragments.single { it is PhoneActionCaptchaFragment }
        // Resending right away sends nothing, so the request count stays the same.
        val sent = LiveService.http().requests.size
        click(step2, R.id.resend)
        assertEquals(sent, LiveService.http().requests.size)
        // An empty code is refused on the device with code_format_zero, so no wait is needed.
        click(step2, R.id.next)
        assertEquals(act.getString(R.string.code_format_zero), ShadowToast.getTextOfLatestToast())
        val captcha = step2.requireView().findViewById<EditText>(R.id.captcha)
        captcha.setText("111111")
        click(step2, R.id.next)
        // A wrong code is refused with a toast once the answer comes back, and the activity stays
        // open.
        waitFor("wrong code") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(act.isFinishing)
        captcha.setText("123456")
        click(step2, R.id.next)
        waitFor("bound") { act.isFinishing }
        assertEquals("13900000088", LiveService.state().user(10002)!!.get("phoneNum").asString)
        assertTrue(AppHolder.getInstance().userInfo.isPhoneVerification)
        // The bind also sends a socket message whose first element is 130021.
        waitFor("socket notice") { LiveService.socket().received.any { it[0] == 130021 } }
    }
}
