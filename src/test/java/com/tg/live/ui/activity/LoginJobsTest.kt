package com.tg.live.ui.activity

import android.app.Activity
import android.content.Intent
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.db.UserDbHelper
import com.tg.live.stub.server.LiveService
import com.tg.live.util.OneLoginUtil
import com.tg.live.ui.df.LoginDialog
import com.tg.live.util.LoginDialogUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * A getter, so every read returns the current test's Application rather than one captured when
     * the class was built.
     */
    private val app get() = AppHolder.getInstance()

    @Before
    fun setUp() {
        StartJobs.registerSingletons()
        // The login dialog is kept in LoginDialogUtil, so clearing it lets the dialog test build
        // its own.
        LoginDialogUtil.loginDialog = null
        // the splash has run: other screens are not sent back to it
        AppHolder.isColdStart = false
    }

    /**
     * agree defaults to ticked; only the unticked-agreement cases pass false.
     */
    private fun loginScreen(agree: Boolean = true): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.cb_agreement).isChecked = agree
        return login
    }

    /** Answers the account form that [host] opened with [account] and [password]. */
    private fun answerAccountForm(host: Activity, account: String, password: String) {
        // Pops the form's start from the host's shadow; the test fails here if no form was
        // started.
        val form = shadowOf(host).nextStartedActivityForResult
        StartJobs.nextStarted() // the same start, off the application's list (read newest first)
        assertEquals(AccountLoginActivity::class.java.name, form.intent.component!!.className)
        // The result marks success and carries the account and password as if typed into the form.
        val data = Intent().putExtra("success", "success").putExtra("account", account).putExtra("password", password)
        // Delivers RESULT_OK to the host, which then starts the login with these values.
        shadowOf(host).receiveResult(form.intent, Activity.RESULT_OK, data)
    }

    /**
     * showedToast looks at every toast shown, not only the latest, so a later toast cannot hide
     * this one; the wait is up to 5000.
     */
    private fun toasted(text: String) = StartJobs.waitFor(5000) { ShadowToast.showedToast(text) }

    @Test
    fun accountLoginSignsInStoresTheAccountAndOpensHome() {
        val login = loginScreen()
        StartJobs.click(login, R.id.login_account)
        answerAccountForm(login, "bob", "bob123")
        assertTrue(StartJobs.waitFor { login.isFinishing })
        assertEquals(10002, app.userId)
        // The account name is stored in the local user database as well as in memory.
        assertEquals("bob", UserDbHelper.getInstance(app).user.loginName)
        assertEquals(HomeActivity::class.java.name, StartJobs.nextStarted()!!.component!!.className)
    }

    @Test
    fun phoneNumberLoginSignsInTheOnlyAccountOfThatNumber() {
        val login = loginScreen()
        StartJobs.click(login, R.id.login_account)
        answerAccountForm(login, "13800000003", "bob123")
        assertTrue(StartJobs.waitFor { app.userId == 10002 })
    }

    @Test
    fun loginInputMistakesShowTheirMessages() {
        val unticked = loginScreen(agree = false)
        StartJobs.click(unticked, R.id.login_account)
        assertEquals("请阅读并勾选下方协议", ShadowToast.getTextOfLatestToast())
        // With the box unticked, no account form is started at all.
        assertNull(shadowOf(unticked).nextStartedActivityForResult)

        // Each case is an account, a password and the toast it must bring: an empty password, a
        // 21-character password, a wrong password, and a number two accounts share.
        val cases = listOf(
            Triple("bob", "", app.getString(R.string.login_input_empty)),
            Triple("bob", "x".repeat(21), app.getString(R.string.login_input_fail)),
            Triple("bob", "wrong", "账号或密码错误"),
            // two accounts share this number
            Triple("13800000009", "carol123", app.getString(R.string.login_fail)))
        for ((account, password, message) in cases) {
            // A fresh screen per case, since each failure leaves the previous screen open.
            val login = loginScreen()
            StartJobs.click(login, R.id.login_account)
            answerAccountForm(login, account, password)
            assertTrue(message, toasted(message))
            assertFalse(login.isFinishing)
        }
        // No case signed anyone in, so the user id is still 0.
        assertEquals(0, app.userId)
    }

    private fun started(): Intent {
        var next: Intent? = null
        // The lambda stores each poll's result, so the intent that ended the wait is the one
        // returned.
        assertTrue(StartJobs.waitFor { next = StartJobs.nextStarted(); next != null })
        return next!!
    }

    /** Job 6: QQ and Weibo sign in this device's own accounts, made on first use; WeChat needs its app. */
    @Test
    fun job06_thirdPartySignIns() {
        StartJobs.click(loginScreen(), R.id.login_qq)
        // a new account: its sex is asked once, and the service keeps it
        val ask = started()
        assertEquals(ActivationActivity::class.java.name, ask.component!!.className)
        val qqUser = app.userId
        // The service's record of the new user holds a third-party link with the qq: prefix.
        assertTrue(LiveService.state().user(qqUser.toLong())!!.get("third").toString().contains("qq:"))
        val activation = Robolectric.buildActivity(ActivationActivity::class.java, ask).setup().get()
        (activation.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        assertTrue(StartJobs.waitFor { activation.isFinishing })
        // Home is started with EXTRA_NEW_USER set after the activation screen finishes.
        assertTrue(started().getBooleanExtra(HomeActivity.EXTRA_NEW_USER, false))
        assertEquals(1, LiveService.state().user(qqUser.toLong())!!.get("sex").asInt)

        // Counted before the Weibo sign-in, so the wait below can see the Weibo user's own info
        // request.
        val infoAsked = LiveService.http().requests.count { it.contains("getUserInfo") }
        StartJobs.click(loginScreen(), R.id.login_weibo)
        assertEquals(ActivationActivity::class.java.name, started().component!!.className)
        assertTrue(LiveService.state().user(app.userId.toLong())!!.get("third").toString().contains("weibo:"))
        // the Weibo user's info answer lands before the next sign-in
        StartJobs.waitFor { LiveService.http().requests.count { it.contains("getUserInfo") } > infoAsked &&
            rxhttp.RxHttpPlugins.getOkHttpClient().dispatcher.runningCallsCount() == 0 }
        // A condition that never holds, so this call lasts its whole limit of 200.
        StartJobs.waitFor(200) { false }

        // the same QQ account again: no longer new, straight home
        while (StartJobs.nextStarted() != null) Unit // the screens started so far are read
        StartJobs.click(loginScreen(), R.id.login_qq)
        // The same QQ account is now known, so it goes straight to HomeActivity as the same user
        // id.
        assertEquals(HomeActivity::class.java.name, started().component!!.className)
        assertEquals(qqUser, app.userId)

        StartJobs.click(loginScreen(), R.id.login_weixin)
        // No WeChat app is installed under Robolectric, so the tap only shows this toast.
        assertTrue(toasted("请先安装微信"))
    }

    /** Job 7: one tap signs in the account of the SIM's number; without a number the carrier gives no token, and the service refuses a number two accounts hold. */
    @Test
    fun job07_oneTapSignsInTheSimNumber() {
        OneLoginUtil.initSdk()
        StartJobs.click(loginScreen(), R.id.login_phone)
        // No SIM number is set yet, so the one-tap login fails with the fallback message.
        assertTrue(toasted("一键登录失败，请使用其他方式登录"))
        // Cleared so the next check cannot match the toast shown above.
        ShadowToast.reset()
        // The number two accounts share: the login still fails, and must not fall through to the
        // empty-credentials message.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("13800000009")
        StartJobs.click(loginScreen(), R.id.login_phone)
        assertTrue(toasted("一键登录失败，请使用其他方式登录"))
        assertFalse(ShadowToast.showedToast("账号或密码不能为空"))
        // bob's number belongs to one account only, so one tap signs in 10002.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("13800000003")
        val login = loginScreen()
        StartJobs.click(login, R.id.login_phone)
        assertTrue(StartJobs.waitFor { login.isFinishing })
        assertEquals(10002, app.userId)
    }

    /** Job 10: a login from a device the service has not seen for the user asks for the code sent to its phone. */
    @Test
    fun job10_newDeviceLoginAsksForTheCode() {
        val login = loginScreen()
        StartJobs.click(login, R.id.login_account)
        answerAccountForm(login, "henry", "henry123")
        val check = started()
        assertEquals(VerificationCodeActivity::class.java.name, check.component!!.className)
        // henry's number, masked, is passed to the code screen.
        assertEquals("138****0008", check.getStringExtra("phone"))
        val code = Robolectric.buildActivity(VerificationCodeActivity::class.java, check).setup().get()
        val form = code.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (form.getChildAt(1) as EditText).setText("111111")
        // The second child is the code field and the third is its submit button.
        form.getChildAt(2).performClick()
        assertTrue(toasted("验证码错误"))
        (form.getChildAt(1) as EditText).setText("123456")
        // The right code completes the login started on the first screen, which then finishes.
        form.getChildAt(2).performClick()
        assertTrue(StartJobs.waitFor { login.isFinishing })
        assertEquals(10008, app.userId)
        // the check binds nothing: henry keeps his number
        assertEquals("13800000008", LiveService.state().user(10008)!!.get("phoneNum").asString)
    }

    /** Back while a login is in progress only waits; once WeChat is found missing, back leaves again. */
    @Test
    fun backWaitsWhileALoginIsInProgress() {
        // Sends a key down and a key up, as a real back press arrives.
        fun back(screen: LoginActivity) {
            screen.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            screen.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        }
        app.userInfo.idx = 10001 // signed in: back just leaves
        val login = loginScreen()
        StartJobs.click(login, R.id.login_account)
        answerAccountForm(login, "bob", "bob123")
        back(login)
        // Back during the login does not close the screen; it closes only once the login ends.
        assertFalse(login.isFinishing)
        assertTrue(StartJobs.waitFor { login.isFinishing })
        assertEquals(10002, app.userId)
        val weChat = loginScreen()
        StartJobs.click(weChat, R.id.login_weixin)
        back(weChat)
        // After WeChat is found missing, back closes the screen again.
        assertTrue(StartJobs.waitFor(5000) { weChat.isFinishing })
    }

    @Test
    fun closingTheLoginScreenSignsInAsGuest() {
        // The box is unticked, yet closing still signs in a guest.
        val login = loginScreen(agree = false)
        StartJobs.click(login, R.id.login_close)
        assertTrue(StartJobs.waitFor { login.isFinishing })
        assertTrue(app.userInfo.isGuest)
        assertEquals(HomeActivity::class.java.name, StartJobs.nextStarted()!!.component!!.className)
        // a signed-in user just leaves
        val again = loginScreen(agree = false)
        StartJobs.click(again, R.id.login_close)
        // Already signed in as the guest, so closing finishes the screen at once, with no wait.
        assertTrue(again.isFinishing)
    }

    @Test
    fun loginDialogSignsInTheGuestAndTellsTheListener() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var succeeded = 0
        // The listener counts its calls so the test can check it is called once for each dialog.
        LoginDialogUtil.initDialog(home.supportFragmentManager, object : LoginDialog.OnLoginDialogListener {
            override fun success() {
                succeeded++
            }
        })
        // The dialog fragment is added only once the main looper runs.
        ShadowLooper.idleMainLooper()
        val dialog = LoginDialogUtil.loginDialog!!
        val view = dialog.requireView()
        StartJobs.click(view, R.id.iv_login_account_dialog)
        assertEquals("请阅读并勾选下方协议", ShadowToast.getTextOfLatestToast())
        view.findViewById<CheckBox>(R.id.cb_agreement_dialog).isChecked = true
        StartJobs.click(view, R.id.iv_login_account_dialog)
        // The dialog's form is started from its host, so the result is answered through home.
        answerAccountForm(home, "alice", "alice123")
        assertTrue(StartJobs.waitFor { succeeded == 1 })
        assertEquals(10001, app.userId)
        assertFalse(dialog.isShowing())
        // a signed-in user is not asked again
        LoginDialogUtil.initDialog(home.supportFragmentManager, object : LoginDialog.OnLoginDialogListener {
            override fun success() {
                succeeded++
            }
        })
        // Already signed in, the second initDialog calls success at once, without showing a
        // dialog.
        assertEquals(2, succeeded)
    }
}
