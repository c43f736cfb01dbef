package com.tg.live.ui.fragment

import android.content.Intent
import android.view.View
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
import com.tg.live.util.SpUtil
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
    private val posted = mutableListOf<Any>()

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
        if (!EventBus.getDefault().isRegistered(LoginVerifyManager.instance)) EventBus.getDefault().register(LoginVerifyManager.instance)
        EventBus.getDefault().register(this)
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        for (i in 0 until 400) {
            ShadowLooper.idleMainLooper()
            if (cond()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out: $what; toast ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}; ${LiveService.http().requests}")
    }

    private fun signInBob(): FragmentActivity {
        LoginState(RuntimeEnvironment.getApplication()).login(ThirdAccount(0, "bob", "bob123"))
        waitFor("login") { AppHolder.getInstance().userInfo.idx == 10002 && LiveService.socket().received.any { it[0] == 10030 } }
        return Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun click(f: Fragment, id: Int) {
        f.requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Job 11: the guest tip logs out to the login screen; the bind tip's rebind asks for the card. */
    @Test
    fun job11_guestTipLogsOut() {
        val act = signInBob()
        val bindTip = GuestBindTipDF.newInstance()
        bindTip.show(act.supportFragmentManager, "bindTip")
        ShadowLooper.idleMainLooper()
        click(bindTip, R.id.rebind)
        assertEquals(2, (posted.single { it is EventGuest } as EventGuest).type)
        val tip = GuestTipDF.newInstance()
        tip.show(act.supportFragmentManager, "tip")
        ShadowLooper.idleMainLooper()
        click(tip, R.id.old_user_login)
        assertTrue(posted.any { it is EventFinish })
        assertEquals(0, AppHolder.getInstance().userId)
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
        waitFor("socket exit") { LiveService.socket().received.any { it[0] == 10002 } }
    }

    /** Job 11: logging out (settings) clears the user and the session flags and leaves the socket. */
    @Test
    fun job11_loginOutClearsTheSession() {
        signInBob()
        LoginVerifyManager.instance.loginOut(RuntimeEnvironment.getApplication())
        assertEquals(0, AppHolder.getInstance().userId)
        assertTrue(SpUtil.getBoolean("flag_login", false))
        waitFor("socket exit") { LiveService.socket().received.any { it[0] == 10002 } }
    }

    /** Job 12: the card shows the account, offers the bindings and logs out. */
    @Test
    fun job12_guestCard() {
        val act = signInBob()
        val card = GuestBindDF.newInstance(true)
        card.show(act.supportFragmentManager, "card")
        ShadowLooper.idleMainLooper()
        val v = card.requireView()
        assertEquals("10002", v.findViewById<TextView>(R.id.user_id).text.toString())
        assertEquals("bob123", v.findViewById<TextView>(R.id.password).text.toString())
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.exit).visibility)
        click(card, R.id.login_weibo)
        assertEquals(3, (posted.single { it is EventGuest } as EventGuest).type)
        assertTrue(LoginState.fromGuestBind)
        val card2 = GuestBindDF.newInstance(true)
        card2.show(act.supportFragmentManager, "card2")
        ShadowLooper.idleMainLooper()
        click(card2, R.id.exit)
        assertTrue(posted.any { it is EventFinish })
        assertEquals(0, AppHolder.getInstance().userId)
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }

    /** Job 13: number, code and password, sex: the service registers the phone; bad input shows the code's messages. */
    @Test
    fun job13_registerPhoneInThreeSteps() {
        val act = Robolectric.buildActivity(PhoneActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), PhoneActivity::class.java).putExtra(PhoneActivity.PHONE_ACTION, "register")).setup().get()
        val fm = act.supportFragmentManager
        val step1 = fm.fragments.single { it is PhoneActionInitFragment }
        val v1 = step1.requireView()
        v1.findViewById<EditText>(R.id.phone_num).setText("139 0000 0077")
        click(step1, R.id.next)
        assertEquals("请阅读并勾选下方协议", ShadowToast.getTextOfLatestToast())
        v1.findViewById<CheckBox>(R.id.cb_agreement_account).isChecked = true
        v1.findViewById<EditText>(R.id.phone_num).setText("2390000007")
        click(step1, R.id.next)
        assertEquals(act.getString(R.string.phone_format_error), ShadowToast.getTextOfLatestToast())
        v1.findViewById<EditText>(R.id.phone_num).setText("139 0000 0077")
        click(step1, R.id.next)
        waitFor("step 2") { fm.fragments.any { it is PhoneActionCaptchaFragment } }
        val step2 = fm.fragments.single { it is PhoneActionCaptchaFragment }
        step2.requireView().findViewById<EditText>(R.id.captcha).setText("123456")
        step2.requireView().findViewById<EditText>(R.id.password).setText("abc123x")
        click(step2, R.id.next)
        waitFor("step 3") { fm.fragments.any { it is PhoneActionFinishFragment } }
        val step3 = fm.fragments.single { it is PhoneActionFinishFragment }
        click(step3, R.id.girl_select)
        click(step3, R.id.next)
        waitFor("registered") { act.isFinishing }
        val started = shadowOf(act).nextStartedActivity
        assertEquals(RegisterResultActivity::class.java.name, started.component!!.className)
        val result = started.getSerializableExtra("register_result") as RegisterResult
        val user = LiveService.state().user(result.useridx.toLong())!!
        assertEquals("13900000077", user.get("phoneNum").asString)
        assertEquals("abc123x", user.get("password").asString)
        assertEquals(0, user.get("sex").asInt)
    }

    /** Job 13 (bind): the code is checked here and by the service; the right one binds the phone to the signed-in user. */
    @Test
    fun job13_bindPhoneChecksTheCode() {
        signInBob()
        val act = Robolectric.buildActivity(PhoneActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), PhoneActivity::class.java).putExtra(PhoneActivity.PHONE_ACTION, "bind")).setup().get()
        val fm = act.supportFragmentManager
        val step1 = fm.fragments.single { it is PhoneActionInitFragment }
        step1.requireView().findViewById<CheckBox>(R.id.cb_agreement_account).isChecked = true
        step1.requireView().findViewById<EditText>(R.id.phone_num).setText("13900000088")
        click(step1, R.id.next)
        waitFor("step 2") { fm.fragments.any { it is PhoneActionCaptchaFragment } }
        val step2 = fm.fragments.single { it is PhoneActionCaptchaFragment }
        val sent = LiveService.http().requests.size
        click(step2, R.id.resend)
        assertEquals(sent, LiveService.http().requests.size)
        click(step2, R.id.next)
        assertEquals(act.getString(R.string.code_format_zero), ShadowToast.getTextOfLatestToast())
        val captcha = step2.requireView().findViewById<EditText>(R.id.captcha)
        captcha.setText("111111")
        click(step2, R.id.next)
        waitFor("wrong code") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(act.isFinishing)
        captcha.setText("123456")
        click(step2, R.id.next)
        waitFor("bound") { act.isFinishing }
        assertEquals("13900000088", LiveService.state().user(10002)!!.get("phoneNum").asString)
        assertTrue(AppHolder.getInstance().userInfo.isPhoneVerification)
        waitFor("socket notice") { LiveService.socket().received.any { it[0] == 130021 } }
    }
}
