/*
 * Tests the user card dialog against the stub service, hosted by a bare FragmentActivity. Each
 * test shows a card with different arguments and waits until the profile fetched from the stub
 * fills the name. It then clicks the card's buttons and checks the follows stored at the stub, the
 * activities started, the toasts and the admin menu. signIn sets the signed-in user's id and
 * level, which the card's rules read, before every test. open() and roomCard() build and show
 * cards the way the room screens do, and pollMain is the wait every asynchronous check goes
 * through.
 */
package com.tg.live.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.entity.RoomUser
import com.tg.live.manager.FollowManager
import com.tg.live.stub.server.LiveService
import com.tg.live.ui.activity.ChatActivity
import com.tg.live.ui.activity.ReportActivity
import com.tg.live.ui.module.voice.activity.VoiceActivity
import com.tg.live.util.LoginDialogUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Idles the main looper and then checks cond, up to 300 times with a 20 ms sleep between tries, so
 * it waits about 6 seconds before throwing an AssertionError that names what. Idling before each
 * check runs the callbacks that background replies have posted.
 */
fun pollMain(what: String, cond: () -> Boolean) {
    for (i in 0 until 300) {
        ShadowLooper.idleMainLooper()
        if (cond()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out: $what")
}

@RunWith(RobolectricTestRunner::class)
class UserCardJobsTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun signIn() {
        AppHolder.isColdStart = false
        AppHolder.getInstance().userInfo.idx = 10001
        AppHolder.getInstance().userInfo.level = 2
        // A plain FragmentActivity hosts the cards, so the tests do not depend on a room screen.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** Opens a card as the room screens do and waits for its profile; returns its view. */
    private fun open(args: Bundle, nick: String, listener: UserDialogFragment.CardListener? = null): View {
        val card = UserDialogFragment()
        card.arguments = args
        listener?.let { card.setListener(it) }
        card.showDialog(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        val root = card.requireView()
        // The name only matches once the profile reply has arrived and been drawn.
        pollMain("profile of $nick") { root.findViewById<TextView>(R.id.tv_name).text.toString() == nick }
        return root
    }

    /**
     * Builds the arguments for a card opened inside a room: the target user, the viewer's level as
     * dialog_me, and whether the room is a voice room; the anchor flag is always true here.
     */
    private fun roomCard(idx: Int, myLevel: Int, voice: Boolean) = Bundle().apply {
        putSerializable("dialog_user", RoomUser().apply { this.idx = idx })
        putBoolean("dialog_is_room", true)
        putInt("dialog_me", myLevel)
        putBoolean("dialog_anchor", true)
        putBoolean("voice_isvoice", voice)
    }

    @Test
    fun cardShowsProfileFollowsAndOpensChat() {
        // CardListener.show opens the card by user id; the test then finds it by its tag.
        UserDialogFragment.CardListener(activity).show(20002, activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        val root = (activity.supportFragmentManager.findFragmentByTag("UserDialogFragment") as UserDialogFragment).requireView()
        pollMain("profile") { root.findViewById<TextView>(R.id.tv_name).text.toString() == "Video Anchor" }
        assertEquals("Evening Show", root.findViewById<TextView>(R.id.tv_family).text.toString())
        pollMain("the card's head from the service") { LiveService.http().requests.contains("GET /images/head/20002.png") }
        val follow = root.findViewById<TextView>(R.id.tv_follow)
        assertTrue(follow.isEnabled)
        follow.performClick()
        // The follow is checked at the stub first and then on the button, since the button is
        // updated afterwards.
        pollMain("follow stored") { LiveService.state().follows(10001).contains(20002L) }
        pollMain("button shows followed") { follow.text.toString() == activity.getString(R.string.followed) && !follow.isEnabled }
        root.findViewById<View>(R.id.tv_private_chat).performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The chat screen gets the card's user as a serialized extra.
        assertEquals(20002, (chat.getSerializableExtra("chat_user") as RoomUser).idx)
    }

    @Test
    fun liveEntryEntersTheUsersVoiceRoomButNotFromVoiceMode() {
        val card = Bundle().apply { putInt("dialog_idx", 20001); putInt("chat_card", 6) }
        val root = open(card, "Voice Anchor")
        root.findViewById<View>(R.id.ll_living).performClick()
        val room = shadowOf(activity).nextStartedActivity
        assertEquals(VoiceActivity::class.java.name, room.component!!.className)
        assertEquals(30001, room.getIntExtra(VoiceActivity.ROOM_ID, 0))

        // Bundle(card) copies the first card's arguments, so only the voice flag differs between
        // the two cards.
        val inVoice = open(Bundle(card).apply { putBoolean("voice_isvoice", true) }, "Voice Anchor")
        inVoice.findViewById<View>(R.id.ll_living).performClick()
        assertEquals(activity.getString(R.string.no_leave1), ShadowToast.getTextOfLatestToast())
        // nextStartedActivity removes what it returns, so null here means nothing was started
        // after the first room was taken.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // the guard's avatar opens the guard's card
        inVoice.findViewById<View>(R.id.iv_left).performClick()
        ShadowLooper.idleMainLooper()
        // The guard's card is added to the activity's manager under dialog_user_fragment, not
        // under the first card's tag.
        val guard = activity.supportFragmentManager.findFragmentByTag("dialog_user_fragment") as UserDialogFragment
        pollMain("guard's card") { guard.requireView().findViewById<TextView>(R.id.tv_name).text.toString() == "Erin" }
    }

    @Test
    fun adminMenuFollowsTheLevelRules() {
        var kicked = 0
        val listener = object : UserDialogFragment.CardListener(activity) {
            override fun onKickOut(uid: Int) { kicked = uid }
        }
        // a video room: level 49 gets no menu, 60 (anchor card) gets set-main-mic
        assertEquals(View.GONE, open(roomCard(10002, 49, false), "Bob").findViewById<View>(R.id.iv_more).visibility)
        val root = open(roomCard(10002, 60, false), "Bob", listener)
        val more = root.findViewById<View>(R.id.iv_more)
        assertEquals(View.VISIBLE, more.visibility)
        more.performClick()
        ShadowLooper.idleMainLooper()
        val menu = ShadowAlertDialog.getLatestAlertDialog()
        // Reads the menu entries as strings from its adapter so they can be compared with string
        // resources.
        val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        assertTrue(items.contains(activity.getString(R.string.set_main_mic)))
        // off-live needs own level > 50, the manager box exactly 130
        assertFalse(items.contains(activity.getString(R.string.off_live)))
        assertFalse(items.contains(activity.getString(R.string.super_manage_box)))
        // Clicks the kick entry at the index of its label; the listener records the id it
        // receives.
        shadowOf(menu.listView).performItemClick(items.indexOf("踢出房间"))
        assertEquals(10002, kicked)

        // a voice room: level 59 gets no menu unless the user is a super manager (130)
        assertEquals(View.GONE, open(roomCard(10002, 59, true), "Bob").findViewById<View>(R.id.iv_more).visibility)
        // The account's own level is raised to 130 while dialog_me stays 0, so the menu below
        // comes from the account level alone.
        AppHolder.getInstance().userInfo.level = 130
        open(roomCard(10002, 0, true), "Bob").findViewById<View>(R.id.iv_more).performClick()
        ShadowLooper.idleMainLooper()
        val boss = ShadowAlertDialog.getLatestAlertDialog()
        val bossItems = (0 until boss.listView.adapter.count).map { boss.listView.adapter.getItem(it).toString() }
        assertTrue(bossItems.containsAll(listOf(activity.getString(R.string.off_live), activity.getString(R.string.super_manage_box))))
    }

    @Test
    fun followStateComesFromTheFollowListAndSelfHasNoActions() {
        FollowManager.getInstance().loadFollows(10001)
        // Waits until the follow list holds 20001 before the card opens, so the card can read the
        // followed state from it.
        pollMain("follow list") { FollowManager.getInstance().isFollowed(20001) }
        val followed = open(Bundle().apply { putInt("dialog_idx", 20001) }, "Voice Anchor").findViewById<TextView>(R.id.tv_follow)
        assertEquals(activity.getString(R.string.followed), followed.text.toString())
        assertFalse(followed.isEnabled)
        // On the user's own card the follow button is disabled and the bottom bar is hidden.
        val self = open(Bundle().apply { putInt("dialog_idx", 10001); putInt("chat_card", 1) }, "Alice")
        assertFalse(self.findViewById<View>(R.id.tv_follow).isEnabled)
        assertEquals(View.GONE, self.findViewById<View>(R.id.view_bottom).visibility)
    }

    @Test
    fun unknownUserAndGuestCannotFollow() {
        val requests = LiveService.http().requests
        // A RoomUser with a nickname but no idx set, and no dialog_idx argument, is what the card
        // treats as a robot.
        val robot = UserDialogFragment().apply {
            arguments = Bundle().apply { putSerializable("dialog_user", RoomUser().apply { nickname = "Robot" }) }
        }
        robot.showDialog(activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        robot.requireView().findViewById<View>(R.id.tv_follow).performClick()
        assertEquals(activity.getString(R.string.is_robot), ShadowToast.getTextOfLatestToast())
        // The robot card sent neither a follow request nor a user info request to the stub.
        assertFalse(requests.any { it.contains("FollowUser") || it.contains("getuserinfo") })
        robot.requireView().findViewById<View>(R.id.iv_police).performClick()
        assertEquals(ReportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val card = open(Bundle().apply { putInt("dialog_idx", 10002) }, "Bob")
        runCatching { LoginDialogUtil.destory() } // one login dialog per process: drop an earlier test's
        AppHolder.getInstance().userInfo.isGuest = true
        // The finally block restores isGuest so a failed click does not leave later tests signed
        // in as a guest.
        try {
            card.findViewById<View>(R.id.tv_follow).performClick()
            ShadowLooper.idleMainLooper()
        } finally {
            AppHolder.getInstance().userInfo.isGuest = false
        }
        // The login dialog is found by its simple class name among the activity's fragments.
        assertNotNull(activity.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "LoginDialog" })
        // The guest's click stored no follow at the stub.
        assertFalse(LiveService.state().follows(10001).contains(10002L))
    }
}
