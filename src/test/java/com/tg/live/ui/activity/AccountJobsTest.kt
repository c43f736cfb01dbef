package com.tg.live.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.manager.AccoutManager
import com.tg.live.manager.LoginState
import com.tg.live.manager.LoginVerifyManager
import com.tg.live.stub.server.LiveService
import com.tg.live.third.login.ThirdAccount
import com.tg.live.ui.adapter.AccoutManagerAdapter
import com.tg.live.ui.view.SimpleInputView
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

/** Jobs 14 and 15: reset a forgotten password; list, delete and switch saved accounts. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @Before
    fun setUp() {
        AppHolder.isColdStart = false // the app has passed its splash screen
        // EventBus throws if an already registered subscriber is registered again, so the check
        // lets this run before every test on one bus.
        if (!EventBus.getDefault().isRegistered(LoginVerifyManager.instance)) EventBus.getDefault().register(LoginVerifyManager.instance)
    }

    private fun waitFor(what: String, cond: () -> Boolean) = com.tg.live.ui.activity.StartJobs.waitFor(what, 400, cond)

    private fun signIn(name: String, password: String, idx: Int) {
        // Taken before the login starts, so a frame from an earlier sign-in cannot satisfy the
        // wait below.
        val before = LiveService.socket().received.count { it[0] == 10030 }
        LoginState(RuntimeEnvironment.getApplication()).login(ThirdAccount(0, name, password))
        // Both must hold: the user id shows the app took the answer, and the higher count shows
        // the service got this login's frame.
        waitFor("login $name") { AppHolder.getInstance().userInfo.idx == idx && LiveService.socket().received.count { it[0] == 10030 } > before }
    }

    /**
     * Job 14, from the second-password screen: code by phone, new password twice: the service takes
     * it; a bad number or a mismatch shows the code's message; the code button opens no second reset.
     */
    @Test
    fun job14_resetForgottenPassword() {
        // The second-password screen needs a signed-in user; bob is the account whose password
        // gets reset below.
        signIn("bob", "bob123", 10002)
        val second = Robolectric.buildActivity(SecondPassActivity::class.java).setup()
        (second.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        // The click on the root's fourth child started the reset screen; its intent is read here
        // so the reset screen is built with the same extras.
        val reset = shadowOf(second.get()).nextStartedActivity
        second.pause().stop() // covered by the reset screen
        val act = Robolectric.buildActivity(ForgetPassActivity::class.java, reset).setup().get()
        val phone = act.findViewById<SimpleInputView>(R.id.phone_edit)
        val code = act.findViewById<SimpleInputView>(R.id.code_edit)
        // A seven-digit phone and two different passwords: the first toast names the phone format,
        // so the phone is checked before the passwords.
        phone.setText("1380000")
        code.setText("123456")
        act.findViewById<SimpleInputView>(R.id.password_edit).setText("newpass1")
        act.findViewById<SimpleInputView>(R.id.confirm_password_edit).setText("newpass2")
        act.findViewById<View>(R.id.submit).performClick()
        assertEquals(act.getString(R.string.phone_format_error), ShadowToast.getTextOfLatestToast())
        // An eleven-digit number passes the phone check, so the same submit now stops at the
        // password mismatch.
        phone.setText("13800000003")
        act.findViewById<View>(R.id.submit).performClick()
        assertEquals(act.getString(R.string.password_different), ShadowToast.getTextOfLatestToast())
        // The code button lives inside the code field's SimpleInputView, so it is looked up under
        // that view, not the activity.
        code.findViewById<View>(R.id.tv_right_btn).performClick()
        waitFor("code sent") { ShadowToast.getTextOfLatestToast() == "ok" }
        // Asking for a code must not make the second-password screen start another reset screen.
        assertNull(shadowOf(second.get()).nextStartedActivity)
        act.findViewById<SimpleInputView>(R.id.confirm_password_edit).setText("newpass1")
        act.findViewById<View>(R.id.submit).performClick()
        // Success is seen only as the screen finishing, so the test waits for that before it asks
        // the service.
        waitFor("reset") { act.isFinishing }
        assertNotNull(LiveService.state().signIn("bob", "newpass1"))
    }

    /** Job 15: both logins are listed, the current one marked; delete removes the other; a tap switches accounts. */
    @Test
    fun job15_savedAccountsListDeleteSwitch() {
        // Carol signs in first and bob last, so bob is the current account when the list opens.
        signIn("carol", "carol123", 10003)
        signIn("bob", "bob123", 10002)
        // visible() attaches the window, so the list's views can be measured and laid out below.
        val act = Robolectric.buildActivity(AccoutManagerActivity::class.java).setup().visible().get()
        val root = act.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val list = root.getChildAt(1) as RecyclerView
        val adapter = list.adapter as AccoutManagerAdapter
        // Rows exist only after a layout pass, so each lookup measures and lays out again; the row
        // is found by the position of that user in the adapter's data.
        fun row(idx: Int): View {
            // A measure spec of 0 is UNSPECIFIED with size 0; the layout then gives the list a
            // 1080x1920 area.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.userid == idx })!!.itemView
        }
        assertEquals(View.VISIBLE, row(10002).findViewById<View>(R.id.item_accout_current).visibility)
        assertTrue(row(10003).findViewById<View>(R.id.item_accout_current).visibility != View.VISIBLE)
        root.getChildAt(0).performClick()
        row(10003).findViewById<View>(R.id.item_accout_delect).performClick()
        // The delete has to reach both the saved accounts and the shown list.
        assertFalse(AccoutManager.instance.getHistoryAccouts().any { it.userid == 10003 })
        assertFalse(adapter.data.any { it.userid == 10003 })
        // Tapping bob's row switches to that account; the screen finishes and HomeActivity is
        // started.
        row(10002).performClick()
        waitFor("switched") { act.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }
}
