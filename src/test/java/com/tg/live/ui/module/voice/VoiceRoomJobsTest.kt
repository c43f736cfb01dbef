/*
 * Drives the voice room and live room screens end to end under Robolectric, against a local
 * service that plays the server side over a socket and HTTP. Each test opens a screen the way the
 * app does, has scripted clients enter, send gifts or leave, and waits until the screen's views or
 * the messages the service received show the result. The helpers share one pattern: advance the
 * main looper in small steps while background threads deliver, then read rows and texts straight
 * from the view tree. The user state held in AppHolder is set before a room opens, and
 * leaveVoiceRoom runs after every test.
 */
package com.tg.live.ui.module.voice

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.qingli.roomLive.R
import com.tencent.smtt.sdk.WebView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tg.live.AppHolder
import com.tg.live.RoomClient
import com.tg.live.leaveVoiceRoom
import com.tg.live.main
import com.tg.live.opened
import com.tg.live.tap
import com.tg.live.tool
import com.tg.live.base.JsInjection
import com.tg.live.entity.RoomUser
import com.tg.live.entity.VoiceOnline
import com.tg.live.entity.VoiceRoom
import com.tg.live.entity.VoiceSeatInfo
import com.tg.live.manager.AppConfigManager
import com.tg.live.manager.GiftBitmapLoader
import com.tg.live.net.socket.BaseSocket
import com.tg.live.stub.server.LiveService
import com.tg.live.ui.activity.HomeActivity
import com.tg.live.ui.activity.RoomActivity
import com.tg.live.ui.df.AnnouncementDF
import com.tg.live.ui.df.GiftDrawDF
import com.tg.live.ui.df.TeamFightResultDialog
import com.tg.live.ui.df.TeamResultDF
import com.tg.live.ui.fragment.BaseHomeFragment
import com.tg.live.ui.fragment.InterceptGiftTipFragment
import com.tg.live.ui.fragment.TopLayerFragment
import com.tg.live.ui.fragment.UserDialogFragment
import com.tg.live.ui.fragment.roomGame.VoiceGameDF
import com.tg.live.ui.fragment.roomGame.VoiceGameListDF
import com.tg.live.ui.module.home.fragment.HomeVoiceFragment
import com.tg.live.ui.module.voice.activity.VoiceActivity
import com.tg.live.ui.module.voice.adapter.VoiceGuestAdapter
import com.tg.live.ui.module.voice.fragment.VoiceEmptyFragment
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment
import com.tg.live.ui.module.voice.fragment.VoiceTalkFragment
import com.tg.live.ui.module.voice.fragment.VoiceTeamFightFragment
import com.tg.live.ui.view.BarrageContentLayout
import com.tg.live.ui.view.BarrageGiftWinLayout
import com.tg.live.ui.view.BarrageTransferLayout
import com.tg.live.ui.view.ConvenientBanner
import com.tg.live.ui.view.GiftChannelLayout
import com.tg.live.ui.view.InterceptGiftBanner
import com.tg.live.ui.view.MiaoGameIcon
import com.tg.live.ui.view.MiaoGameWebView
import com.tg.live.ui.view.ShowFullEnterView
import com.tg.live.ui.view.TransDoorView
import com.tg.live.ui.view.WishBanner
import com.tg.live.util.RoomNavigator
import com.tg.live.util.UrlBuilder
import com.tiange.codec.ObjectCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.Socket
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VoiceRoomJobsTest {
    /**
     * Runs after each test, including failed ones.
     */
    @After
    fun leave() = leaveVoiceRoom()

    /** Runs the main looper, its clock 20 ms a turn, until [cond] holds. */
    private fun waitFor(what: String, cond: () -> Boolean) {
        // At most 400 turns of 20 ms of looper time and 25 ms of real time each, so a wait gives
        // up after about 8 s on the looper clock and about 10 s on the wall clock.
        for (i in 0 until 400) {
            // Advancing the looper clock fires posted and delayed UI work, such as animations and
            // timers, that would otherwise never run in a Robolectric test.
            idle(20)
            // Checking after the idle and before the sleep lets a condition that is already met
            // return without delay.
            if (cond()) return
            // The real sleep gives the socket and HTTP threads time to deliver, because their
            // results only reach the screen through the looper.
            Thread.sleep(25)
        }
        // Carries the waited-for label, so a timeout tells which step stalled.
        throw AssertionError("timed out: $what")
    }

    /**
     * Moves only the paused main looper's clock; background threads are not affected.
     */
    private fun idle(ms: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The voice room as the app opens it (RoomNavigator), entered over the socket as Alice. */
    private fun room(roomId: Int = 30001, entered: Boolean = true): VoiceActivity = roomScreen(roomId, entered).get()

    /**
     * Returns the controller rather than the activity, so a test can pause, stop and destroy the
     * screen itself. With entered false it returns at once, which lets a locked room's password
     * dialog be answered.
     */
    private fun roomScreen(roomId: Int = 30001, entered: Boolean = true): ActivityController<VoiceActivity> {
        // Set before navigating, because the room screens read these user fields when they start.
        AppHolder.isColdStart = false
        AppHolder.getInstance().userInfo.idx = 10001
        val app = RuntimeEnvironment.getApplication()
        // Lets RoomNavigator choose and start the screen, then builds the activity from the intent
        // it actually started, so the test fails if navigation goes elsewhere.
        RoomNavigator.enterRoom(app, VoiceOnline().apply { roomid = roomId; serverid = 1 })
        val screen = Robolectric.buildActivity(VoiceActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Both conditions are needed: the room name arrives over the socket, and the main
        // fragment's view exists only after it has been attached.
        if (entered) waitFor("entered") { VoiceRoom.getInstance().roomName != null && screen.get().main().view != null }
        return screen
    }

    /**
     * Turns the current user into the anchor, with index 20001 and the anchor flag set, after the
     * room has been entered as Alice.
     */
    private fun anchor() = AppHolder.getInstance().userInfo.apply { idx = 20001; isIsornetvoiceanchor = true }

    private fun VoiceActivity.title() = findViewById<TextView>(R.id.tv_title).text.toString()

    /**
     * Reads the adapter's data and not its views, so rows outside the laid-out area are included
     * too.
     */
    private fun VoiceActivity.lines(list: Int) = (findViewById<RecyclerView>(list).adapter as BaseQuickAdapter<*, *>).data.map { it.toString() }

    /**
     * Searches the whole subtree depth-first, including the view itself, and returns matches in
     * layout order.
     */
    private inline fun <reified T : View> View.find(): List<T> = all().filterIsInstance<T>()

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * In a test nothing lays the list out on its own, so it is measured and laid out at 1080×1920.
     * Without that, findViewHolderForAdapterPosition returns null.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.requestLayout()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Any item that does not fit in 1920 px has no holder, and the !! throws for it, so this
        // only suits short lists.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun row(list: RecyclerView, i: Int) = rows(list)[i]

    /**
     * Joins every TextView under v, depth-first, with "|". A group without any text gives null
     * rather than an empty string, so the callers' !! fail on a row that has no text.
     */
    private fun text(v: View): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).mapNotNull { text(v.getChildAt(it)) }.takeIf { it.isNotEmpty() }?.joinToString("|")
        else -> null
    }

    /**
     * Keeps only the last text of each seat row. In a seat showing "Carol|1" that is "1".
     */
    private fun seats(f: Fragment, list: Int) = rows(f.requireView().findViewById(list)).map { text(it)!!.substringAfterLast("|") }

    /**
     * Each recorded message is a list with the code first and the payload list second. The result
     * keeps only the payloads of the given code, in the order they arrived.
     */
    private fun received(code: Int) = LiveService.socket().received.filter { it[0] == code }.map { it[1] as List<*> }

    /**
     * Fails unless the page answers 200, and returns the body as UTF-8.
     */
    private fun served(url: String): String {
        val http = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, http.responseCode)
        return http.inputStream.readBytes().toString(Charsets.UTF_8)
    }

    /**
     * Reaches the platform WebView behind the X5 wrapper and returns the object the page sees
     * under the name "android", so a test can call into it as the page's script would.
     */
    private fun js(web: WebView) = shadowOf(web.view as android.webkit.WebView).getJavascriptInterface("android") as JsInjection

    private fun typePassword(text: String) {
        // The dialog is shown after a socket reply, so the wait is needed before the latest dialog
        // can be cast.
        waitFor("password dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_view)!!.setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun loadGifts() {
        GiftBitmapLoader.getInstance().refresh()
        // The later tests expect exactly four gifts in the loader before they open a room.
        waitFor("gifts") { GiftBitmapLoader.getInstance().gifts.size == 4 }
    }

    /** Jobs 21, 23 and 40: from home into a voice room (its name, users and seats, users coming and going) and a live room. */
    @Test
    fun fromHomeIntoAVoiceRoomAndALiveRoom() {
        // Set before the configuration and home load, because both run as user 10001.
        AppHolder.getInstance().userInfo.idx = 10001
        AppHolder.isColdStart = false
        AppConfigManager.getInstance().init()
        // Waits until the configuration fetch has completed and configuration key 27 reads 1.
        waitFor("config") { AppConfigManager.getInstance().getConfigInt(27) == 1 }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waits until the first home tab has attached a fragment of the given type, takes the
        // first RecyclerView in its view, and waits again until row 0 has been bound, so the
        // caller can click it.
        fun page(type: Class<out Fragment>): RecyclerView {
            waitFor("page") { home.supportFragmentManager.findFragmentByTag("home_tab_0")?.childFragmentManager?.fragments?.any { type.isInstance(it) && it.view != null } == true }
            val list = home.supportFragmentManager.findFragmentByTag("home_tab_0")!!.childFragmentManager.fragments.first { type.isInstance(it) }.requireView().find<RecyclerView>()[0]
            waitFor("rooms") { list.adapter!!.itemCount > 0 && list.findViewHolderForAdapterPosition(0) != null }
            return list
        }
        page(HomeVoiceFragment::class.java).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking a room only starts an intent, so the started intent is built into a real
        // activity here.
        val voiceScreen = Robolectric.buildActivity(VoiceActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val voice = voiceScreen.get()
        waitFor("entered") { voice.title() == "Voice Hall" }
        // The enter message carries room 30001, user 10001 and, as the locked-room test shows, the
        // typed password, which is empty here.
        assertEquals(listOf(30001, 10001, ""), received(BaseSocket.MSG_ROOM_ENTER).single())
        val talk = voice.main().childFragmentManager.fragments.filterIsInstance<VoiceTalkFragment>().single()
        // Seat order follows the room: the anchor first, then Carol and Dave. The fourth entry is
        // whatever text that seat row shows last.
        assertEquals(listOf("Voice Anchor", "Carol", "Dave", "3"), seats(talk, R.id.rv_seat).take(4))
        // Alice comes last in the user strip, after the users who were already in the room.
        assertEquals(listOf("Voice Anchor", "Carol", "Dave", "Alice"), voice.lines(R.id.rv_room_user))
        // the users side by side, each as wide as the name
        assertTrue(rows(voice.findViewById(R.id.rv_room_user)).all { it.width in 1 until 540 })
        // A second socket client joins as Bob, and the screen learns of him only through the
        // broadcast.
        val bob = RoomClient(10002).enter()
        waitFor("Bob came") { voice.lines(R.id.rv_room_user).contains("Bob") }
        // A join both adds Bob to the user strip and puts a line in the public chat.
        assertTrue(voice.lines(R.id.rv_public_chat).contains("Bob 进入了房间"))
        bob.send(BaseSocket.MSG_ROOM_EXIT, 30001, 10002)
        waitFor("Bob left") { !voice.lines(R.id.rv_room_user).contains("Bob") }
        // The voice screen is torn down before the live room is opened from the same home
        // activity.
        voiceScreen.pause().stop().destroy()

        page(BaseHomeFragment::class.java).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val live = Robolectric.buildActivity(RoomActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitFor("live room") { live.entered != null }
        // Flushes the UI updates that the entry posted, so the overlay shows the room name and
        // user count.
        ShadowLooper.idleMainLooper()
        // the room's name, and its users: the anchor, Carol and Alice
        val overlay = live.supportFragmentManager.fragments.filterIsInstance<TopLayerFragment>().single().requireView()
        // The first two TextViews of the overlay are the room's name and its user count; three
        // users give "3".
        assertEquals(listOf("Evening Show", "3"), overlay.find<TextView>().take(2).map { it.text.toString() })
    }

    /** Job 45: a locked room asks for its password; a wrong one is refused and asked again, the right one enters. */
    @Test
    fun lockedRoomAsksForItsPassword() {
        // Room 30003 is locked, so the helper is told not to wait for entry, which comes only
        // after a password.
        val activity = room(30003, entered = false)
        typePassword("1234")
        // The toast text is the only sign of refusal that the screen gives.
        waitFor("refused") { ShadowToast.getTextOfLatestToast() == "密码错误" }
        typePassword("8888")
        waitFor("entered") { activity.title() == "Locked Room" }
        // Every attempt sends a fresh enter message: the first goes without a password, then come
        // the two typed ones, in order.
        assertEquals(listOf("", "1234", "8888"), received(BaseSocket.MSG_ROOM_ENTER).map { it[2] })
    }

    /** Job 39: the anchor leaving closes the room; the other open rooms are offered and a pick enters it. */
    @Test
    fun closedRoomOffersOtherRoomsAndAPickEntersIt() {
        val activity = room(30003, entered = false)
        typePassword("8888")
        waitFor("entered") { activity.title() == "Locked Room" }
        // User 10004 enters the locked room and leaves it again, and that exit makes the screen
        // swap in VoiceEmptyFragment.
        RoomClient(10004).enter(30003).send(BaseSocket.MSG_ROOM_EXIT, 30003, 10004)
        waitFor("closed") { activity.supportFragmentManager.findFragmentById(R.id.voice_container) is VoiceEmptyFragment }
        val list = activity.supportFragmentManager.findFragmentById(R.id.voice_container)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The fragment fills its list only after the room list has loaded, so the adapter is null
        // until then.
        waitFor("rooms") { list.adapter != null }
        // Only one other open room is offered, shown as its name and user count joined by "|".
        assertEquals(listOf("Voice Hall|128人"), rows(list).map { text(it) })
        row(list, 0).performClick()
        waitFor("Voice Hall") { activity.title() == "Voice Hall" }
        // Picking the room changes the activity's own room id; no new activity is started.
        assertEquals(30001, activity.roomId)
    }

    /** Job 32: gifts another user sends come up in the gift channels, a stream counting up as a combo with its lucky wins; 520 of a gift to me goes to the chat (60210); leaving drops the gifts that wait. */
    @Test
    fun giftsShowAsCombosWithTheirLuckyWins() {
        // Keeps the controller, because the test destroys the screen while gifts are still queued.
        val screen = roomScreen()
        val activity = screen.get()
        val bob = RoomClient(10002).enter()
        // Bob's coins come from the service state, so the expected balance below can be worked
        // out.
        LiveService.state().addCoins(10002, 10_000)
        // sent at once: the second five Clovers join the first as a combo
        bob.gift(10001, 7, 5)
        bob.gift(10001, 7, 5)
        // Gift 1 is the Rose. Five hundred and twenty of them sent to Alice also go to the chat.
        bob.gift(10001, 1, 520)
        // Lets the three sends reach the service before the looper is first advanced.
        Thread.sleep(300)
        waitFor("chat") { activity.lines(R.id.rv_public_chat).contains("Bob 送给 Alice Rose x520") }
        val channels = activity.findViewById<ViewGroup>(R.id.gift_container).find<GiftChannelLayout>()
        fun shown(i: Int, id: Int) = channels[i].findViewById<TextView>(id).text.toString()
        waitFor("combo") { shown(0, R.id.giftCountView) == "x10" }
        // A gift to the current user names the receiver with the R.string.you text rather than
        // with Alice's name.
        assertEquals(listOf("Bob", activity.getString(R.string.you)), listOf(shown(0, R.id.fromUser_gift), shown(0, R.id.toUser_gift)))
        // each fifth Clover of the room wins 50 times its price
        assertEquals(activity.getString(R.string.gift_award, 50), shown(0, R.id.tvSmallWin))
        assertEquals("x520", shown(1, R.id.giftCountView))
        // 10_500 is the 10_000 added here on top of the 500 that Bob already holds. Each five
        // Clovers cost 100, so one Clover costs 20, and 520 Roses cost 5200. Ten Clovers hit the
        // every-fifth win twice, and each win pays 50 × 20 back: 10_500 − 5_400 + 2_000 = 7_100.
        assertEquals(10_500L - 100 - 100 - 5200 + 2 * 50 * 20, LiveService.state().coins(10002))
        // three more streams while both channels show: one at least waits, and the room is left
        LiveService.state().addCoins(10002, 20_000)
        // Gifts 2 and 3 are the Heart and the Rocket. The Rocket's door shows that the new sends
        // have been processed while both channels are still busy.
        bob.gift(10001, 2, 1)
        bob.gift(10003, 1, 1)
        bob.gift(10001, 3, 1)
        waitFor("rocket's door") { activity.findViewById<TransDoorView>(R.id.trans_door_view).find<BarrageTransferLayout>().isNotEmpty() }
        screen.pause().stop().destroy()
        // Advances the looper 15 s past destruction, so any delayed work still queued from the
        // gifts runs inside this test.
        idle(15_000)
    }

    /** Job 33 and the intercept tip: a gift open to intercepts is offered in the intercept banner; intercepting it takes it from the room. */
    @Test
    fun interceptedGiftLeavesTheBanner() {
        loadGifts()
        val activity = room()
        RoomClient(10002).enter().gift(10003, 2, 1)
        // The banner appears only after the gift broadcast arrives, so it is looked for until
        // exactly one is visible.
        waitFor("banner") { activity.window.decorView.find<InterceptGiftBanner>().singleOrNull()?.visibility == View.VISIBLE }
        val banner = activity.window.decorView.find<InterceptGiftBanner>().single()
        // Gives the banner 100 ms of looper time before the icon is looked up in its pager.
        idle(100)
        banner.findViewById<ConvenientBanner<*>>(R.id.intercept_banner).viewPager.findViewById<View>(R.id.sd_intercept_gift_icon).performClick()
        ShadowLooper.idleMainLooper()
        // The tip is a child of the main fragment, found by its tag.
        val tip = activity.main().childFragmentManager.findFragmentByTag("InterceptGiftTipFragment") as InterceptGiftTipFragment
        assertEquals(activity.getString(R.string.intercept_gift_tip, "Heart"), tip.requireView().findViewById<TextView>(R.id.tv_content).text.toString())
        tip.requireView().find<TextView>().first { it.text == activity.getString(R.string.intercept) }.performClick()
        waitFor("taken") { banner.visibility == View.GONE }
        // Alice starts with 100_000 coins, and taking the Heart costs her its price of 100.
        assertEquals(100_000L - 100, LiveService.state().coins(10001))
        // Confirming the intercept also removes the tip.
        assertFalse(tip.isAdded)
    }

    /** Job 34: barrages and big wins run on the barrage track, a big gift opens a transfer door. */
    @Test
    fun barragesWinsAndTransferDoors() {
        loadGifts()
        val activity = room()
        val bob = RoomClient(10002).enter()
        LiveService.state().addCoins(10002, 30_000)
        bob.send(BaseSocket.MSG_BARRAGE, 10002, "hello")
        // Reads the award text of every barrage item now attached to the window, in layout order.
        fun track() = activity.window.decorView.find<BarrageContentLayout>().map { it.findViewById<TextView>(R.id.tv_award).text.toString() }
        waitFor("barrage") { track() == listOf("Bob：hello") }
        // the room's 30th Clover wins 520 times
        bob.gift(10003, 7, 30)
        waitFor("win") { activity.window.decorView.find<BarrageGiftWinLayout>().isNotEmpty() }
        assertEquals("Bob 送出Clover中了520倍", activity.window.decorView.find<BarrageGiftWinLayout>().single().findViewById<TextView>(R.id.tv_award).text.toString())
        // big gifts open transfer doors, shown one at a time for 10 s each
        bob.gift(10003, 3, 1)
        bob.gift(10004, 3, 2)
        val door = activity.findViewById<TransDoorView>(R.id.trans_door_view)
        fun doors() = door.find<BarrageTransferLayout>().map { text(it)!!.substringBefore("|") }
        waitFor("door") { doors().isNotEmpty() }
        assertEquals(listOf("Bob 在Voice Hall送出Rocket x1"), doors())
        // 10.5 s of looper time outlasts the first door's 10 s, so the last door shown is now the
        // second send.
        idle(10_500)
        assertEquals("Bob 在Voice Hall送出Rocket x2", doors().last())
    }

    /** Job 35: users coming in are welcomed in the chat and announced by the entry banner: with the car they ride in, or as the anchor's guard. */
    @Test
    fun entryBannerAnnouncesARideAndAGuard() {
        AppConfigManager.getInstance().init()
        // The car art depends on the configuration's car list, so the room is opened only after
        // car 1 is known.
        waitFor("cars") { AppConfigManager.getInstance().getVipCar(1) != null }
        val activity = room()
        val banner = activity.findViewById<ShowFullEnterView>(R.id.enter_room_anim)
        val name = banner.findViewById<TextView>(R.id.tv_inName)
        // the car's banner places the level by the car's spacing
        val level = banner.findViewById<View>(R.id.user_grade_level).layoutParams as ViewGroup.MarginLayoutParams
        RoomClient(10002).enter()
        // A positive left margin shows that the car layout placed the level, which happens for
        // Bob's ride.
        waitFor("ride") { banner.isShowing && level.leftMargin > 0 }
        assertEquals("Bob " + activity.getString(R.string.enter_room1), name.text.toString())
        waitFor("the car's art") { banner.findViewById<android.widget.ImageView>(R.id.iv_dot2).drawable != null }
        RoomClient(10005).enter()
        waitFor("guard") { banner.isShowing && name.text.startsWith("Erin") }
        // The guard layout leaves the level's margin at 0.
        assertEquals("Erin " + activity.getString(R.string.enter_room2) to 0, name.text.toString() to level.leftMargin)
        // The first chat line is the announcement, so it is skipped.
        assertEquals(listOf("Bob 进入了房间", "Erin 进入了房间"), activity.lines(R.id.rv_public_chat).drop(1))
    }

    /** Job 36: the anchor's wishes show in the wish banner, gifts to the anchor fill them. */
    @Test
    fun wishBannerFollowsTheAnchorsWishes() {
        loadGifts()
        val activity = room()
        // The anchor's client sends the wish list, and the banner then shows a progress of 0/10.
        RoomClient(20001).enter().send(BaseSocket.MSG_WISH_LIST, 2, 10, 1)
        waitFor("wish") { activity.window.decorView.find<WishBanner>().singleOrNull()?.visibility == View.VISIBLE }
        val banner = activity.window.decorView.find<WishBanner>().single()
        fun progress() = banner.find<TextView>().map { it.text.toString() }
        waitFor("0/10") { progress().contains("0/10") }
        // Three Hearts to the anchor, user 20001, raise the progress from 0/10 to 3/10.
        RoomClient(10002).enter().gift(20001, 2, 3)
        waitFor("3/10") { progress().contains("3/10") }
    }

    /** Job 28: a seat opens its user's card in the room: the admin menu for my level, @ into the chat line, a gift for that user. */
    @Test
    fun seatOpensTheCardWithTheRoomActions() {
        loadGifts()
        val activity = room()
        // Set after entry, so the card reads the new level when it opens. With level 60 the card
        // offers the more button.
        AppHolder.getInstance().userInfo.level = 60
        val seats = activity.opened<VoiceTalkFragment>().requireView().findViewById<RecyclerView>(R.id.rv_seat)
        fun card(): View {
            // Seat 1 is Carol's. The card's name fills in after a profile load, so each opening
            // waits for it.
            row(seats, 1).performClick()
            ShadowLooper.idleMainLooper()
            val view = activity.opened<UserDialogFragment>().requireView()
            waitFor("profile") { view.findViewById<TextView>(R.id.tv_name).text.toString() == "Carol" }
            return view
        }
        val first = card()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.iv_more).visibility)
        first.findViewById<View>(R.id.tv_at).performClick()
        ShadowLooper.idleMainLooper()
        // The chat line is the first child of the first child of the input view.
        val line = (activity.findViewById<ViewGroup>(R.id.vinput_view).getChildAt(0) as ViewGroup).getChildAt(0) as EditText
        assertEquals("@Carol ", line.text.toString())
        // The card is opened a second time, since the @ action closed it.
        card().findViewById<View>(R.id.tv_send_gift).performClick()
        ShadowLooper.idleMainLooper()
        // The gift sheet receives the chosen user as a serialized RoomUser under "draw_user", and
        // 10003 is Carol.
        assertEquals(10003, (activity.opened<GiftDrawDF>().requireArguments().getSerializable("draw_user") as RoomUser).idx)
    }

    /** Job 41: the room's games come with the entry; the anchor starts one over the socket and plays it in the web sheet (not the other rooms); leaving ends it. */
    @Test
    fun anchorStartsAGameAndPlaysItInTheWebSheet() {
        val me = AppHolder.getInstance().userInfo
        // The anchor flag, login type and token are set before the room opens. The token is the
        // one that appears later in the game URL.
        me.isIsornetvoiceanchor = true; me.loginType = 1; me.password = "tk20001"
        val activity = room()
        // Bob sits in a different room, 30002, to show that the game start reaches only this room.
        val elsewhere = RoomClient(10002).enter(30002)
        // Changed after entering as 10001, so the game start is sent as the anchor 20001.
        me.idx = 20001
        activity.tool(R.id.more_game)
        val list = activity.opened<VoiceGameListDF>()
        val grid = { list.requireView().findViewById<RecyclerView>(R.id.recycler_view) }
        // The sheet's grid is read again on each check, because its view exists only after the
        // sheet has been attached.
        waitFor("games") { list.view != null && grid().adapter?.itemCount == 2 }
        assertEquals("Dice", text(row(grid(), 0)))
        row(grid(), 0).performClick()
        waitFor("game sheet") { activity.supportFragmentManager.findFragmentByTag("VoiceGameDF") != null }
        // The start message carries 12, 1 and the anchor's index.
        assertEquals(listOf(12, 1, 20001), received(60100).single())
        assertFalse(elsewhere.heard().contains(60100))
        val sheet = activity.supportFragmentManager.findFragmentByTag("VoiceGameDF") as VoiceGameDF
        val web = sheet.requireView().findViewById<WebView>(R.id.webView)
        // The sheet's URL puts together the user index, the token, room 30001 and roles=1.
        assertEquals(UrlBuilder.getBaseUrl() + "/games/dice.html?useridx=20001&token=tk20001&roomidx=30001&roles=1", web.url)
        // The local service must serve the same URL with a 200 status.
        assertTrue(served(web.url).contains("/games/dice.html"))
        // closing the sheet while still in the game only hides it
        sheet.requireDialog().cancel()
        ShadowLooper.idleMainLooper()
        assertTrue(sheet.isAdded && !sheet.requireDialog().isShowing)

        // The page's own exit call goes through the JavaScript bridge. It clears the room's
        // running game and removes the sheet.
        js(web).GameExit(0)
        waitFor("game over") { VoiceRoom.getInstance().roomRunningGame == null && !sheet.isAdded }
        // Ending the game sends a message carrying 1 and the anchor's index.
        assertEquals(listOf(1, 20001), received(60101).single())
        // the next game opens its sheet again, and it stays
        row(grid(), 1).performClick()
        // Waits for both a second start message and the new sheet.
        waitFor("second game") { received(60100).size == 2 && activity.supportFragmentManager.findFragmentByTag("VoiceGameDF") != null }
        ShadowLooper.idleMainLooper()
        assertTrue((activity.supportFragmentManager.findFragmentByTag("VoiceGameDF") as VoiceGameDF).requireDialog().isShowing)

        // With the anchor flag cleared, the same click is refused with a toast and nothing is
        // sent.
        me.isIsornetvoiceanchor = false
        row(grid(), 1).performClick()
        assertEquals("只有语音主播才可以开启游戏", ShadowToast.getTextOfLatestToast())
    }

    /** Job 42: the announcement goes out over the socket for this room, shows in its chat and stays for the next edit; an empty one is refused. */
    @Test
    fun announcementIsSentAndAnEmptyOneRefused() {
        val activity = room()
        // The room's announcement is the first line of the public chat, right after entry.
        assertEquals("公告：Welcome to the Voice Hall", activity.lines(R.id.rv_public_chat)[0])
        anchor()
        // Opens the announcement sheet through the more tools and returns it once it is open.
        fun open() = activity.tool(R.id.more_announcement).let { activity.opened<AnnouncementDF>() }
        val first = open()
        first.requireView().findViewById<EditText>(R.id.editText).setText(" 今晚八点 ")
        // The counter shows 4 for " 今晚八点 ", which is 6 characters with its two spaces, so the
        // spaces are not counted.
        assertEquals("4/100", first.requireView().findViewById<TextView>(R.id.tvNum).text.toString())
        first.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor("shown") { activity.lines(R.id.rv_public_chat).contains("公告： 今晚八点 ") }
        // The text goes out as UTF-8 bytes with its spaces kept, next to room 30001.
        assertEquals(listOf(30001, " 今晚八点 "), received(60110).single().let { listOf(it[0], String(it[1] as ByteArray, Charsets.UTF_8)) })
        assertFalse(first.isAdded)

        val second = open()
        // The next edit starts from the text that was sent last.
        assertEquals(" 今晚八点 ", second.requireView().findViewById<EditText>(R.id.editText).text.toString())
        second.requireView().findViewById<EditText>(R.id.editText).setText("")
        second.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("公告不能为空", ShadowToast.getTextOfLatestToast())
        // The empty announcement is refused, and the sheet closes anyway.
        assertFalse(second.isAdded)
        // Gives a send that should not happen time to arrive before the message count is checked.
        Thread.sleep(200)
        assertEquals(1, received(60110).size)
    }

    /** Job 43: a team fight switched on for the room counts the gifts to each team's guests; switched off it shows the result and joins the history. */
    @Test
    fun teamFightScoreResultAndHistory() {
        val activity = room()
        val main = activity.main()
        // the anchor's tools are not offered to others
        activity.tap(R.id.iv_more_dot)
        assertEquals(View.GONE, shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.more_anchor).visibility)
        anchor()
        // Opens the team-fight tool and returns the confirm dialog that the main fragment shows
        // under its tag.
        fun confirm(): DialogFragment {
            activity.tool(R.id.more_team_fight)
            return main.childFragmentManager.findFragmentByTag("TeamFightConfirmDF") as DialogFragment
        }
        val on = confirm()
        assertEquals("是否开启团战模式？", on.requireView().findViewById<TextView>(R.id.tvContent).text.toString())
        on.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor("team fight") { main.childFragmentManager.fragments.any { it is VoiceTeamFightFragment } }
        val fight = main.childFragmentManager.fragments.filterIsInstance<VoiceTeamFightFragment>().single()
        // Carol sits on the left, blue side and Dave on the right, red side, each followed by
        // their seat's last text.
        assertEquals(listOf("Carol", "1"), seats(fight, R.id.rv_left_seat).take(2))
        assertEquals(listOf("Dave", "1"), seats(fight, R.id.rv_right_seat).take(2))
        val bob = RoomClient(10002).enter()
        bob.gift(10003, 2, 2)
        bob.gift(10004, 1, 5)
        val blue = fight.requireView().findViewById<TextView>(R.id.tv_left_team_value)
        val red = fight.requireView().findViewById<TextView>(R.id.tv_right_team_value)
        // Two Hearts to Carol at 100 each give blue 200, and five Roses to Dave at 10 each give
        // red 50.
        waitFor("score") { blue.text.toString() == "200" && red.text.toString() == "50" }

        val off = confirm()
        // When a fight is already running, the same tool offers to close it, and its button text
        // changes.
        assertEquals("关闭", off.requireView().findViewById<TextView>(R.id.tv_confirm).text.toString())
        off.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor("result") { main.childFragmentManager.findFragmentByTag("TeamFightResultDialog") != null }
        val result = (main.childFragmentManager.findFragmentByTag("TeamFightResultDialog") as TeamFightResultDialog).requireView()
        // Fails if the fragment factory cannot instantiate the result dialog by class name, which
        // it needs to do when it restores a recreated screen.
        main.childFragmentManager.fragmentFactory.instantiate(javaClass.classLoader!!, TeamFightResultDialog::class.java.name) // as a recreated screen restores it
        // Bob sent every gift of this fight, so he is the best supporter.
        assertEquals("Bob", result.findViewById<TextView>(R.id.tv_best_support_name).text.toString())
        assertEquals("由MVP Carol 决定败方的惩罚", result.findViewById<TextView>(R.id.tv_mvp_punish).text.toString())
        // 200 against 50 is not a draw, so the draw mark is hidden.
        assertEquals(View.GONE, result.findViewById<View>(R.id.iv_draw).visibility)
        // Closing the fight puts the ordinary seat fragment back.
        assertTrue(main.childFragmentManager.fragments.any { it is VoiceTalkFragment })

        activity.tool(R.id.more_team_result)
        val history = activity.opened<TeamResultDF>()
        val ry = { history.requireView().findViewById<RecyclerView>(R.id.ry) }
        waitFor("history") { history.view != null && ry().adapter != null }
        // Opening the history sends a request carrying 12.
        assertEquals(listOf(12), received(60112).single())
        // The one past fight: blue won, and 250 is the total of 200 and 50. The row's last text is
        // dropped.
        assertEquals(listOf("蓝队胜|1|250"), rows(ry()).map { text(it)!!.substringBeforeLast("|") })
    }

    /** Job 43: entering while a team fight runs shows its seats with the score so far. */
    @Test
    fun enteringDuringATeamFightShowsItsScore() {
        val anchor = RoomClient(20001).enter()
        // The anchor's client switches room 30001 into a team fight with room type 1 before Alice
        // arrives.
        anchor.send(BaseSocket.MSG_ROOM_TYPE, 30001, 1)
        assertTrue(anchor.heard().contains(BaseSocket.MSG_ROOM_TYPE))
        RoomClient(10002).enter().gift(10003, 2, 2)
        // Bob's 500 coins minus two Hearts at 100 leave 300, which shows that the gift was settled
        // before entry.
        waitFor("gift sent") { LiveService.state().coins(10002) == 300L }
        val main = room().main()
        waitFor("team fight") { main.childFragmentManager.fragments.any { it is VoiceTeamFightFragment && it.view != null } }
        val fight = main.childFragmentManager.fragments.filterIsInstance<VoiceTeamFightFragment>().single().requireView()
        // The score counted before Alice entered reaches her screen: 200 for blue, and 0 for red,
        // which got no gifts.
        waitFor("score") { fight.findViewById<TextView>(R.id.tv_left_team_value).text.toString() == "200" }
        assertEquals("0", fight.findViewById<TextView>(R.id.tv_right_team_value).text.toString())
    }

    /** Job 44 (live room): 聊天 opens the chat line; the keyboard's send puts it in the room's public chat, and the others' lines come there too. */
    @Test
    fun liveRoomChatLineGoesToTheRoom() {
        AppHolder.getInstance().userInfo.idx = 10001
        // Opens the live room through the shared helper as user 10001.
        val live = com.tg.live.liveRoom(com.tg.live.entity.RoomHome().apply { roomId = 30002; serverId = 1; userIdx = 20002 })
        waitFor("live room") { live.entered != null }
        val overlay = live.supportFragmentManager.fragments.filterIsInstance<TopLayerFragment>().single().requireView()
        // The "聊天" TextView in the overlay opens the chat line, which is its only EditText.
        overlay.find<TextView>().first { it.text == "聊天" }.performClick()
        val line = overlay.find<EditText>().single()
        line.setText("hi all")
        line.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND)
        // Sending clears the line at once.
        assertEquals("", line.text.toString())
        RoomClient(10002).enter(30002).send(BaseSocket.MSG_ROOM_CHAT, 10002, "hello")
        // Alice's own line and Bob's line both show as name and text joined by the full-width
        // colon.
        waitFor("chat") { overlay.find<TextView>().map { it.text.toString() }.containsAll(listOf("Alice：hi all", "Bob：hello")) }
    }

    /** Job 48: the mini-game icon opens the panel on the service's page for this user and room. */
    @Test
    fun miaoGamePanelOpensTheServicePage() {
        AppConfigManager.getInstance().init()
        // The icon is shown only when the configuration's switch reads 1.
        waitFor("switch") { AppConfigManager.getInstance().miaoXiaZhuan == 1 }
        val activity = room()
        val icon = activity.findViewById<MiaoGameIcon>(R.id.miao_game)
        assertEquals(View.VISIBLE, icon.visibility)
        // The panel is inflated here from its ViewStub, so the test can hook the WebView before
        // the icon is clicked.
        val panel = activity.findViewById<android.view.ViewStub>(R.id.game_vs).inflate() as MiaoGameWebView
        val web = panel.findViewById<WebView>(R.id.webView).view as android.webkit.WebView
        val loaded = ArrayList<String>()
        // With this setting the shadow WebView calls the clients' page callbacks on every load.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks()
        web.webChromeClient = object : android.webkit.WebChromeClient() {
            // Records every URL that the shadow reports through onReceivedTitle, which here
            // carries the URL rather than a page title.
            override fun onReceivedTitle(view: android.webkit.WebView, url: String) { loaded.add(url) }
        }
        icon.performClick()
        idle(300)
        assertTrue(panel.isShowing())
        // After the page load, the panel runs two script calls: one to show the game and one to
        // pass room 30001.
        assertEquals(listOf("javascript:OnShowGame(1)", "javascript:SetRoomId(30001)"), loaded.drop(1))
        // The first load is the service's page for user 10001, followed by a token.
        assertTrue(loaded[0], loaded[0].startsWith(UrlBuilder.getBaseUrl() + "/index.html?userIdx=10001&token="))
        // The page URL must also be served with a 200 status.
        served(loaded[0])
        panel.hide()
        idle(300)
        assertFalse(panel.isShowing())
    }

    /** The richest and poorest guests on mic are marked; the host seat and empty seats never are. */
    @Test
    fun seatMarksFollowTheGuestsCash() {
        // Every user is on mic under anchor 20001 and differs only in index and cash.
        fun user(idx: Int, cash: Int) = RoomUser().apply { this.idx = idx; anchorIdx = 20001; this.cash = cash; isTalk = true }
        fun marks(vararg cash: Int): String {
            // A negative cash stands for an empty seat, a bare RoomUser. Seat 0 is the host seat.
            val seats = cash.mapIndexed { i, c -> VoiceSeatInfo().apply { roomUser = if (c < 0) RoomUser() else user(100 + i, c) } }
            // The adapter sets the isMax and isMin flags on the seats' users. Each seat becomes X
            // for richest, n for poorest, or a dot.
            VoiceGuestAdapter(seats).notifyAdapter()
            return seats.joinToString("") { if (it.roomUser.isMax) "X" else if (it.roomUser.isMin) "n" else "." }
        }
        // With seat 0 as host, 1000 is ignored: 9 is the richest guest and 3 the poorest.
        assertEquals(".X.n", marks(1000, 9, 5, 3))
        // ties: the first of the richest, the last of the poorest
        assertEquals(".X.n", marks(0, 9, 9, 3))
        // The guests are 3, 8, 5 and 3. The 8 is the richest, and of the two 3s the later one is
        // marked.
        assertEquals("..X.n", marks(0, 3, 8, 5, 3))
        // two guests with nothing: no poorest mark
        assertEquals("..X..", marks(7, 0, 4, 0, -1))
        // a lone guest is only the richest
        assertEquals(".X.", marks(5, 1, -1))
    }
}
