package com.tg.live.ui.module.voice

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qingli.roomLive.R
import com.tencent.smtt.sdk.WebView
import com.tg.live.AppHolder
import com.tg.live.leaveVoiceRoom
import com.tg.live.main
import com.tg.live.opened
import com.tg.live.tap
import com.tg.live.tool
import com.tg.live.voiceRoom
import org.robolectric.RuntimeEnvironment
import com.tg.live.base.JsInjection
import com.tg.live.entity.RoomUser
import com.tg.live.entity.TeamFightResultData
import com.tg.live.entity.VoiceGame
import com.tg.live.entity.VoiceRoom
import com.tg.live.entity.VoiceSeatInfo
import com.tg.live.entity.event.TakeEvent
import com.tg.live.manager.AppConfigManager
import com.tg.live.stub.server.LiveService
import com.tg.live.ui.df.AnnouncementDF
import com.tg.live.ui.df.GiftDrawDF
import com.tg.live.manager.GiftBitmapLoader
import com.tg.live.ui.fragment.UserDialogFragment
import com.tg.live.ui.df.TeamFightResultDialog
import com.tg.live.ui.df.TeamResultDF
import com.tg.live.ui.fragment.roomGame.VoiceGameDF
import com.tg.live.ui.fragment.roomGame.VoiceGameListDF
import com.tg.live.ui.module.voice.activity.VoiceActivity
import com.tg.live.ui.module.voice.adapter.VoiceGuestAdapter
import com.tg.live.ui.module.voice.fragment.VoiceEmptyFragment
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment
import com.tg.live.ui.module.voice.fragment.VoiceTalkFragment
import com.tg.live.ui.module.voice.fragment.VoiceTeamFightFragment
import com.tg.live.ui.view.MiaoGameIcon
import com.tg.live.ui.view.MiaoGameWebView
import com.tg.live.util.UrlBuilder
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class VoiceRoomJobsTest {
    @After
    fun leave() = leaveVoiceRoom()

    private fun waitFor(what: String, cond: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (cond()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out: $what")
    }

    private fun room(roomId: Int): VoiceActivity = voiceRoom(roomId)

    private fun anchor() = AppHolder.getInstance().userInfo.apply { idx = 20001; isIsornetvoiceanchor = true }

    private fun row(list: RecyclerView, i: Int): View {
        list.requestLayout()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun text(v: View): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).mapNotNull { text(v.getChildAt(it)) }.takeIf { it.isNotEmpty() }?.joinToString("|")
        else -> null
    }

    private fun name(seat: View) = text(seat)!!.substringAfterLast("|")

    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))

    private fun user(idx: Int, cash: Int, anchor: Int = 20001) = RoomUser().apply {
        this.idx = idx; anchorIdx = anchor; this.cash = cash; isTalk = true; nickname = "u$idx"
    }

    private fun received(code: Int) = LiveService.socket().received.filter { it[0] == code }.map { it[1] as List<*> }

    private fun served(url: String): String {
        val http = URL(url).openConnection() as HttpURLConnection
        assertEquals(200, http.responseCode)
        return http.inputStream.readBytes().toString(Charsets.UTF_8)
    }

    private fun js(web: WebView) = shadowOf(web.view as android.webkit.WebView).getJavascriptInterface("android") as JsInjection

    /** Job 39: a closed room lists the open, unlocked voice rooms; a pick enters that room. */
    @Test
    fun closedRoomOffersOtherRoomsAndAPickEntersIt() {
        val activity = room(30009)
        val empty = VoiceEmptyFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().replace(R.id.voice_container, empty).commitNow()
        val list = empty.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("rooms") { list.adapter != null }
        // 30003 is locked: only the Voice Hall is offered
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Voice Hall|128人", text(row(list, 0)))
        row(list, 0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(30001, activity.roomId)
        assertEquals(30001, VoiceRoom.getInstance().roomId)
        assertEquals(30001L, AppHolder.getInstance().currentRoomId)
        assertEquals(30001, activity.main().requireArguments().getInt("room_id"))

        // in the Voice Hall itself nothing is left to offer: the section hides
        val again = VoiceEmptyFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().replace(R.id.voice_container, again).commitNow()
        val section = again.requireView().findViewById<View>(R.id.online_room_layout)
        waitFor("hidden") { section.visibility == View.GONE }
    }

    /** Job 40: guests on mic fill the talk seats after the host seat, and the team fight seats in two teams. */
    @Test
    fun guestsTakeTheTalkAndTeamFightSeats() {
        val users = VoiceRoom.getInstance().roomUsers
        users.add(user(20001, 0))
        users.addAll(listOf(user(10001, 50), user(10002, 900), user(10003, 10)))
        users.add(user(10004, 5).apply { isTalk = false })
        anchor()
        val activity = room(30001)
        EventBus.getDefault().post(TakeEvent())
        val talk = activity.opened<VoiceTalkFragment>()
        val seats = talk.requireView().findViewById<RecyclerView>(R.id.rv_seat)
        assertEquals(9, seats.adapter!!.itemCount)
        assertEquals(listOf("u20001", "u10001", "u10002", "u10003", "4"), (0..4).map { name(row(seats, it)) })
        val guests = (seats.adapter as VoiceGuestAdapter).getDatas().map { it.roomUser }
        assertTrue(guests[2].isMax)
        assertTrue(guests[3].isMin)
        assertEquals(View.VISIBLE, row(seats, 0).findViewById<View>(R.id.iv_boss).visibility)
        assertEquals(View.VISIBLE, row(seats, 4).findViewById<View>(R.id.iv_seat).visibility)

        activity.tool(R.id.more_team_fight)
        val confirm = activity.main().childFragmentManager.findFragmentByTag("TeamFightConfirmDF") as DialogFragment
        confirm.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
        val fight = activity.main().childFragmentManager.fragments.filterIsInstance<VoiceTeamFightFragment>().single()
        val left = fight.requireView().findViewById<RecyclerView>(R.id.rv_left_seat)
        val right = fight.requireView().findViewById<RecyclerView>(R.id.rv_right_seat)
        assertEquals(listOf("u10001", "u10002", "u10003", "3"), (0..3).map { name(row(left, it)) })
        assertEquals(4, right.adapter!!.itemCount)
    }

    /** Job 28: a seat opens its user's card in the room: the admin menu for my level, @ into the chat line, a gift for that user. */
    @Test
    fun seatOpensTheCardWithTheRoomActions() {
        VoiceRoom.getInstance().roomUsers.addAll(listOf(user(20001, 0), user(10002, 50)))
        AppHolder.getInstance().userInfo.apply { idx = 10001; level = 60 }
        GiftBitmapLoader.getInstance().refresh()
        waitFor("gifts") { GiftBitmapLoader.getInstance().gifts.isNotEmpty() }
        val activity = room(30001)
        EventBus.getDefault().post(TakeEvent())
        val seats = activity.opened<VoiceTalkFragment>().requireView().findViewById<RecyclerView>(R.id.rv_seat)
        fun card(): View {
            row(seats, 1).performClick()
            ShadowLooper.idleMainLooper()
            val view = activity.opened<UserDialogFragment>().requireView()
            waitFor("profile") { view.findViewById<TextView>(R.id.tv_name).text.toString() == "Bob" }
            return view
        }
        val first = card()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.iv_more).visibility)
        first.findViewById<View>(R.id.tv_at).performClick()
        ShadowLooper.idleMainLooper()
        val line = (activity.findViewById<ViewGroup>(R.id.vinput_view).getChildAt(0) as ViewGroup).getChildAt(0) as EditText
        assertEquals("@Bob ", line.text.toString())
        card().findViewById<View>(R.id.tv_send_gift).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(10002, (activity.opened<GiftDrawDF>().requireArguments().getSerializable("draw_user") as RoomUser).idx)
    }

    /** Job 41: the anchor starts a listed game over the socket and plays it in the web sheet; leaving ends it. */
    @Test
    fun anchorStartsAGameAndPlaysItInTheWebSheet() {
        val me = AppHolder.getInstance().userInfo
        me.idx = 20001; me.isIsornetvoiceanchor = true; me.loginType = 1; me.password = "tk20001"
        val activity = room(30001)
        val games: List<VoiceGame> = Gson().fromJson(LiveService.state().get("games"), object : TypeToken<List<VoiceGame>>() {}.type)
        VoiceRoom.getInstance().setVoiceGames(games)
        activity.tool(R.id.more_game)
        val list = activity.opened<VoiceGameListDF>()
        val grid = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals("Dice", text(row(grid, 0)))
        row(grid, 0).performClick()
        waitFor("game sheet") { activity.supportFragmentManager.findFragmentByTag("VoiceGameDF") != null }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(12, 1, 20001), received(60100).single())
        val sheet = activity.supportFragmentManager.findFragmentByTag("VoiceGameDF") as VoiceGameDF
        val web = sheet.requireView().findViewById<WebView>(R.id.webView)
        assertEquals(UrlBuilder.getBaseUrl() + "/games/dice.html?useridx=20001&token=tk20001&roomidx=30001&roles=1", web.url)
        assertTrue(served(web.url).contains("/games/dice.html"))
        // closing the sheet while still in the game only hides it
        sheet.requireDialog().cancel()
        ShadowLooper.idleMainLooper()
        assertTrue(sheet.isAdded && !sheet.requireDialog().isShowing)

        js(web).GameExit(0)
        waitFor("game over") { VoiceRoom.getInstance().roomRunningGame == null }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(1, 20001), received(60101).single())
        assertFalse(sheet.isAdded)
        // the next game opens its sheet again, and it stays
        row(grid, 1).performClick()
        waitFor("second game") { received(60100).size == 2 && activity.supportFragmentManager.findFragmentByTag("VoiceGameDF") != null }
        ShadowLooper.idleMainLooper()
        assertTrue((activity.supportFragmentManager.findFragmentByTag("VoiceGameDF") as VoiceGameDF).requireDialog().isShowing)

        me.isIsornetvoiceanchor = false
        row(grid, 1).performClick()
        assertEquals("只有语音主播才可以开启游戏", ShadowToast.getTextOfLatestToast())
    }

    /** Job 42: the announcement goes out over the socket for this room and stays for the next edit; an empty one is refused. */
    @Test
    fun announcementIsSentAndAnEmptyOneRefused() {
        anchor()
        val activity = room(30001)
        fun open() = activity.tool(R.id.more_announcement).let { activity.opened<AnnouncementDF>() }
        val first = open()
        first.requireView().findViewById<EditText>(R.id.editText).setText(" 今晚八点 ")
        assertEquals("4/100", first.requireView().findViewById<TextView>(R.id.tvNum).text.toString())
        first.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor("sent") { received(60110).isNotEmpty() }
        val sent = received(60110).single()
        assertEquals(30001, sent[0])
        assertEquals(" 今晚八点 ", String(sent[1] as ByteArray, Charsets.UTF_8))
        ShadowLooper.idleMainLooper()
        assertFalse(first.isAdded)

        val second = open()
        assertEquals(" 今晚八点 ", second.requireView().findViewById<EditText>(R.id.editText).text.toString())
        second.requireView().findViewById<EditText>(R.id.editText).setText("")
        second.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("公告不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(second.isAdded)
        Thread.sleep(200)
        assertEquals(1, received(60110).size)
    }

    /** Job 43: switching team fight on and off, the result of a fight and the history the socket sends. */
    @Test
    fun teamFightResultAndHistory() {
        val activity = room(30001)
        val main = activity.main()
        // the anchor's tools are not offered to others
        activity.tap(R.id.iv_more_dot)
        assertEquals(View.GONE, shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.more_anchor).visibility)
        anchor()
        fun confirm(): DialogFragment {
            activity.tool(R.id.more_team_fight)
            return main.childFragmentManager.findFragmentByTag("TeamFightConfirmDF") as DialogFragment
        }
        val on = confirm()
        assertEquals("是否开启团战模式？", on.requireView().findViewById<TextView>(R.id.tvContent).text.toString())
        on.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
        val off = confirm()
        assertEquals("关闭", off.requireView().findViewById<TextView>(R.id.tv_confirm).text.toString())
        off.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(main.childFragmentManager.fragments.any { it is VoiceTalkFragment })

        val result = TeamFightResultData().apply {
            team = 1; assistusername = "Bob"
            winteaminfo = mutableListOf(TeamFightResultData.WinTeamInfo().apply { guestname = "Alice" }, TeamFightResultData.WinTeamInfo().apply { guestname = "Erin" })
        }
        val dialog = TeamFightResultDialog.newInstance(result)
        dialog.show(activity.supportFragmentManager, "result")
        ShadowLooper.idleMainLooper()
        val view = dialog.requireView()
        assertEquals("由MVP Alice 决定败方的惩罚", view.findViewById<TextView>(R.id.tv_mvp_punish).text.toString())
        assertEquals(2, view.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        assertEquals(View.GONE, view.findViewById<View>(R.id.iv_draw).visibility)
        view.findViewById<View>(R.id.close).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)

        activity.tool(R.id.more_team_result)
        val history = activity.opened<TeamResultDF>()
        val ry = history.requireView().findViewById<RecyclerView>(R.id.ry)
        waitFor("history") { ry.adapter != null }
        assertEquals(listOf(12), received(60112).single())
        assertEquals(listOf("红队胜|1|3200|300", "蓝队胜|2|1800|300", "平局|3|900|300"), (0..2).map { text(row(ry, it)) })
    }

    /** Job 48: the mini-game icon opens the panel on the service's page for this user and room. */
    @Test
    fun miaoGamePanelOpensTheServicePage() {
        AppHolder.getInstance().userInfo.idx = 10001
        AppConfigManager.getInstance().init()
        waitFor("switch") { AppConfigManager.getInstance().miaoXiaZhuan == 1 }
        val activity = room(30001)
        val icon = activity.findViewById<MiaoGameIcon>(R.id.miao_game)
        assertEquals(View.VISIBLE, icon.visibility)
        val panel = activity.findViewById<android.view.ViewStub>(R.id.game_vs).inflate() as MiaoGameWebView
        val web = panel.findViewById<WebView>(R.id.webView).view as android.webkit.WebView
        val loaded = ArrayList<String>()
        shadowOf(web).performSuccessfulPageLoadClientCallbacks()
        web.webChromeClient = object : android.webkit.WebChromeClient() {
            override fun onReceivedTitle(view: android.webkit.WebView, url: String) { loaded.add(url) }
        }
        icon.performClick()
        idle()
        assertTrue(panel.isShowing())
        assertEquals(listOf("javascript:OnShowGame(1)", "javascript:SetRoomId(30001)"), loaded.drop(1))
        assertTrue(loaded[0], loaded[0].startsWith(UrlBuilder.getBaseUrl() + "/index.html?userIdx=10001&token="))
        served(loaded[0])
        panel.hide()
        idle()
        assertFalse(panel.isShowing())
    }

    /** The richest and poorest guests on mic are marked; the host seat and empty seats never are. */
    @Test
    fun seatMarksFollowTheGuestsCash() {
        fun marks(vararg cash: Int): String {
            val seats = cash.mapIndexed { i, c -> VoiceSeatInfo().apply { roomUser = if (c < 0) RoomUser() else user(100 + i, c) } }
            VoiceGuestAdapter(seats).notifyAdapter()
            return seats.joinToString("") { if (it.roomUser.isMax) "X" else if (it.roomUser.isMin) "n" else "." }
        }
        assertEquals(".X.n", marks(1000, 9, 5, 3))
        // ties: the first of the richest, the last of the poorest
        assertEquals(".X.n", marks(0, 9, 9, 3))
        assertEquals("..X.n", marks(0, 3, 8, 5, 3))
        // two guests with nothing: no poorest mark
        assertEquals("..X..", marks(7, 0, 4, 0, -1))
        // a lone guest is only the richest
        assertEquals(".X.", marks(5, 1, -1))
    }
}
