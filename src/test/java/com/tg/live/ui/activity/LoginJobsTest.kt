package com.tg.live.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.db.UserDbHelper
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private val app get() = AppHolder.getInstance()

    @Before
    fun setUp() {
        StartJobs.registerSingletons()
        LoginDialogUtil.loginDialog = null
        // the splash has run: other screens are not sent back to it
        AppHolder.isColdStart = false
    }

    private fun loginScreen(agree: Boolean = true): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.cb_agreement).isChecked = agree
        return login
    }

    /** Answers the account form that [host] opened with [account] and [password]. */
    private fun answerAccountForm(host: Activity, account: String, password: String) {
        val form = shadowOf(host).nextStartedActivityForResult
        assertEquals(AccountLoginActivity::class.java.name, form.intent.component!!.className)
        val data = Intent().putExtra("success", "success").putExtra("account", account).putExtra("password", password)
        shadowOf(host).receiveResult(form.intent, Activity.RESULT_OK, data)
    }

    private fun toasted(text: String) = StartJobs.waitFor(5000) { ShadowToast.showedToast(text) }

    @Test
    fun accountLoginSignsInStoresTheAccountAndOpensHome() {
        val login = loginScreen()
        StartJobs.click(login, R.id.login_account)
        answerAccountForm(login, "bob", "bob123")
        assertTrue(StartJobs.waitFor { login.isFinishing })
        assertEquals(10002, app.userId)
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
        assertNull(shadowOf(unticked).nextStartedActivityForResult)

        val cases = listOf(
            Triple("bob", "", app.getString(R.string.login_input_empty)),
            Triple("bob", "x".repeat(21), app.getString(R.string.login_input_fail)),
            Triple("bob", "wrong", "账号或密码错误"),
            // two accounts share this number
            Triple("13800000009", "carol123", app.getString(R.string.login_fail)))
        for ((account, password, message) in cases) {
            val login = loginScreen()
            StartJobs.click(login, R.id.login_account)
            answerAccountForm(login, account, password)
            assertTrue(message, toasted(message))
            assertFalse(login.isFinishing)
        }
        assertEquals(0, app.userId)
    }

    @Test
    fun thirdPartySignInsEndAtTheStandInAndAreReported() {
        StartJobs.click(loginScreen(), R.id.login_weibo)
        assertTrue(toasted("Auth exception : Weibo sign-in is not available"))
        assertTrue(toasted(app.getString(R.string.login_fail)))

        StartJobs.click(loginScreen(), R.id.login_weixin)
        assertTrue(toasted("请先安装微信"))

        val qq = Robolectric.buildActivity(LoginActivity::class.java).setup()
        qq.get().findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        StartJobs.click(qq.get(), R.id.login_qq)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // the QQ page would cover the screen: coming back closes the loading box
        qq.pause().resume()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, app.userId)
    }

    @Test
    fun oneTapLoginReportsThatNoTokenCameFromTheCarrier() {
        StartJobs.click(loginScreen(), R.id.login_phone)
        assertTrue(toasted("一键登录失败，请使用其他方式登录"))
    }

    @Test
    fun closingTheLoginScreenSignsInAsGuest() {
        val login = loginScreen(agree = false)
        StartJobs.click(login, R.id.login_close)
        assertTrue(StartJobs.waitFor { login.isFinishing })
        assertTrue(app.userInfo.isGuest)
        assertEquals(HomeActivity::class.java.name, StartJobs.nextStarted()!!.component!!.className)
        // a signed-in user just leaves
        val again = loginScreen(agree = false)
        StartJobs.click(again, R.id.login_close)
        assertTrue(again.isFinishing)
    }

    @Test
    fun loginDialogSignsInTheGuestAndTellsTheListener() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var succeeded = 0
        LoginDialogUtil.initDialog(home.supportFragmentManager, object : LoginDialog.OnLoginDialogListener {
            override fun success() {
                succeeded++
            }
        })
        ShadowLooper.idleMainLooper()
        val dialog = LoginDialogUtil.loginDialog!!
        val view = dialog.requireView()
        StartJobs.click(view, R.id.iv_login_account_dialog)
        assertEquals("请阅读并勾选下方协议", ShadowToast.getTextOfLatestToast())
        view.findViewById<CheckBox>(R.id.cb_agreement_dialog).isChecked = true
        StartJobs.click(view, R.id.iv_login_account_dialog)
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
        assertEquals(2, succeeded)
    }
}
