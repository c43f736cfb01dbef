/*
 * Tests the home screen against LiveService: the tabs built from the home menu and app config, and
 * the hot feed's rows and the rooms they open. It also covers swiping between rooms, the voice
 * hall, the follow tab with its recommendations and notice, the first-visit guides, and the follow
 * prompt on leaving a room. home() signs in user 10001, loads the config and keeps the
 * ActivityController in homeScreen, so a test can pause home beneath a RoomActivity and resume it
 * later. Views are reached with find and findAll, which search the whole view tree by class, and
 * most asynchronous steps are awaited with StartJobs.waitFor.
 */
package com.tg.live.ui.fragment

import com.tg.live.ui.activity.StartJobs.waitFor
import com.tg.live.ui.adapter.HomePagerAdapter
import com.tg.live.ui.module.home.login.HomeViewModel
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import com.tg.live.databinding.FollowBottomDialogBinding
import com.tg.live.manager.FollowManager
import com.tg.live.ui.df.FollowAnchorDF
import com.tg.live.ui.activity.RoomActivity
import com.tg.live.ui.module.home.activity.RankActivity
import com.tg.live.ui.module.home.login.FollowViewModel
import com.tg.live.ui.view.HomeFollowRemidView
import com.tg.live.util.RoomNavigator
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tg.live.entity.RoomHome
import com.tg.live.ui.module.home.adapter.HomeAdapter
import com.google.android.material.tabs.TabLayout
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.withText
import com.tg.live.manager.AppConfigManager
import com.tg.live.stub.server.LiveService
import com.tg.live.ui.activity.HomeActivity
import com.tg.live.ui.module.home.fragment.HomeVoiceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Set only by home(). Tests that pause, recreate or resume home must have called home()
     * (followTab does), or reading this lateinit throws.
     */
    private lateinit var homeScreen: org.robolectric.android.controller.ActivityController<HomeActivity>

    private fun home(): HomeActivity {
        AppHolder.getInstance().userInfo.idx = 10001
        AppHolder.isColdStart = false // past the splash screen, which set up the SDKs (the requests' headers)
        AppHolder.getInstance().initSdks()
        AppConfigManager.getInstance().init()
        // The config must read item 27 as 1 before HomeActivity is built; home built without it
        // shows only the voice hall, as tabsWithoutMenuOrConfig checks.
        waitFor("config") { AppConfigManager.getInstance().getConfigInt(27) == 1 }
        homeScreen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        return homeScreen.get()
    }

    @Test
    fun homeTabsFollowTheMenu() {
        val activity = home()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // The pager's adapter is set only once the menu answer arrives, so it is awaited.
        waitFor("tabs") { pager.adapter != null }
        val adapter = pager.adapter!!
        // hot first, then the menu's parts 4, 5 and 6; part 9 has no page
        assertEquals(listOf("热门", "Video", "Voice", "新人"), (0 until adapter.count).map { adapter.getPageTitle(it).toString() })
        assertEquals(4, activity.findViewById<TabLayout>(R.id.tab_layout).tabCount)
        // the menu again: the same tabs, and a page change reported once
        val first = pager.adapter
        // Reloads the menu through the HomeViewModel scoped to the home_tab_0 fragment; the pager
        // then gets a new adapter instance, which the !== check waits for.
        ViewModelProvider(activity.supportFragmentManager.findFragmentByTag("home_tab_0")!!)[HomeViewModel::class.java].loadHomeMenu()
        waitFor("menu again") { pager.adapter !== first }
        assertEquals(4, activity.findViewById<TabLayout>(R.id.tab_layout).tabCount)
        // Clearing the log first means the count below sees only the event from this page change.
        ShadowLog.clear()
        pager.currentItem = 2
        ShadowLooper.idleMainLooper()
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").count { it.msg == "class1_class3" })
        // Showing the voice page also requests the voice online list.
        assertTrue(LiveService.http().requests.any { it.contains("GetVoiceOnlineList") })
        activity.findViewById<View>(R.id.tvRankings).performClick()
        assertEquals(RankActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun hotFeedMergesBannerHotRoomsAndInserts() {
        val activity = home()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        waitFor("tabs") { pager.adapter != null }
        // The first RecyclerView under home_container is the hot feed.
        val list = activity.findViewById<ViewGroup>(R.id.home_container).find(RecyclerView::class.java)!!
        val adapter = list.adapter as HomeAdapter
        waitFor("feed") { adapter.data.any { it is RoomHome } }
        waitFor("the rooms' pictures from the service") { LiveService.http().requests.contains("GET /images/head/20002.png") }
        // Names each row by its class, and a list row by its first element's class plus s, so a
        // list of AdInfo reads AdInfos.
        val rows = adapter.data.map { row -> if (row is List<*>) row[0]!!::class.simpleName + "s" else row!!::class.simpleName }
        assertEquals(listOf("AdInfos", "RoomHomes", "HomeInserts", "RoomHome", "HomeInsert", "RoomHome", "RoomHome"), rows)
        // Collects every HomeInsert from list rows and single rows alike; each picture address
        // must be absolute under the service's base URL.
        val inserts = adapter.data.flatMap { row -> (row as? List<*>)?.filterIsInstance<com.tg.live.entity.HomeInsert>() ?: listOfNotNull(row as? com.tg.live.entity.HomeInsert) }
        assertTrue(inserts.isNotEmpty() && inserts.all { it.headimg.startsWith(LiveService.start().baseUrl() + "/images/head/") })
        // a banner page opens its ad's link, a full address
        list.findViewHolderForAdapterPosition(0)!!.itemView.find(androidx.viewpager.widget.ViewPager::class.java)!!.let { it.getChildAt(0) ?: it }.performClick()
        // The banner's click, on the pager's first page or on the pager itself when it has no
        // child, must have started WebActivity.
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(com.tg.live.ui.activity.WebActivity::class.java.name, web.component!!.className)
        assertEquals(LiveService.start().baseUrl() + "/Task/Preview", web.getStringExtra(com.tg.live.ui.activity.WebActivity.WEB_URL))
        // a single room row opens its room, with the feed's rooms (each once) to move on to
        list.scrollToPosition(3)
        ShadowLooper.idleMainLooper()
        // Row 3, scrolled to and laid out above, is the first single RoomHome in the feed.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(RoomActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val feed = adapter.data.flatMap { row -> (row as? List<*>)?.filterIsInstance<RoomHome>() ?: listOfNotNull(row as? RoomHome) }
        // The navigator's list is the feed's rooms in feed order, with each roomId once.
        assertEquals(feed.distinctBy { it.roomId }, RoomNavigator.getRoomList())
        // the room opens over home; a swipe up moves to the next room of the feed (its title shows, the last room is left), and on again
        homeScreen.pause().stop()
        // Built without an intent; the asserts below expect it on 30001, the first of the
        // navigator's three rooms.
        val room = Robolectric.buildActivity(RoomActivity::class.java).setup().get()
        // True once the socket has received a room-exit message whose argument list starts with
        // this room id.
        fun left(id: Int) = LiveService.socket().received.any { it[0] == com.tg.live.net.socket.BaseSocket.MSG_ROOM_EXIT && (it[1] as List<*>)[0] == id }
        assertEquals(listOf(30001, 30002, 30003), RoomNavigator.getRoomList().map { it.roomId })
        assertEquals(30001, room.room.roomId)
        swipeUp(room)
        // The swipe moves from 30001 to 30002, titled Evening Show, and the socket records the
        // exit from 30001.
        waitFor("next room") { room.entered?.roomName == "Evening Show" && left(30001) }
        assertTrue(room.window.decorView.withText("Evening Show") != null)
        swipeUp(room)
        // The next swipe reaches 30003, which opens the password fragment, and the exit from 30002
        // is recorded.
        waitFor("locked room") { room.supportFragmentManager.findFragmentByTag("password") != null && left(30002) }
        assertEquals(30003, room.room.roomId)
        ShadowLooper.idleMainLooper()
        // The players are found as tags on the feed's TXCloudVideoView views; at least one must
        // still be playing.
        val players = list.findAll(TXCloudVideoView::class.java).mapNotNull { it.tag as? TXLivePlayer }
        assertTrue(players.any { it.isPlaying })
        // one page in all: asking for more says so
        val hot = activity.supportFragmentManager.findFragmentByTag("home_tab_0")!!.childFragmentManager.fragments.first { it is HotAnchorFragment }
        // hasMore is false after the one page, and the last toast is the no-more-data text.
        assertFalse(ViewModelProvider(hot).get(HomeViewModel::class.java).hasMore())
        assertEquals(activity.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast())
    }

    /** A double row of one room: a row view that showed two hides its second slot, a new one attaches unharmed. */
    @Test
    fun doubleRowOfOneRoom() {
        val list = home().findViewById<ViewGroup>(R.id.home_container).find(RecyclerView::class.java)!!
        val adapter = list.adapter as HomeAdapter
        waitFor("feed") { adapter.data.any { it is RoomHome } }
        // measure(0, 0) passes unspecified specs; the 1080x4000 layout then gives rows 1 and 2
        // their view holders.
        fun layout() = list.run { measure(0, 0); layout(0, 0, 1080, 4000) }
        layout()
        // Row 1 is a double row (a list). It is cut to its first room, and the same single-room
        // list is inserted as row 2.
        val one = listOf((adapter.data[1] as List<*>)[0])
        adapter.data[1] = one
        adapter.data.add(2, one)
        adapter.notifyDataSetChanged()
        layout()
        // Position 1 rebinds a holder that had shown two rooms; both positions must leave
        // second_layout INVISIBLE.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.second_layout).visibility })
    }

    @Test
    fun tabsWithoutMenuOrConfig() {
        AppHolder.isColdStart = false
        AppConfigManager.getInstance().init()
        waitFor("config") { AppConfigManager.getInstance().getConfigInt(27) == 1 }
        // The config loads while the service runs; the service then stops, so only the menu
        // request fails.
        LiveService.stop()
        // the menu request fails: the hot page alone
        var pager = Robolectric.buildActivity(HomeActivity::class.java).setup().get().findViewById<ViewPager>(R.id.view_pager)
        waitFor("hot tab") { pager.adapter != null }
        assertEquals(listOf("热门"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        // no config (item 27 reads 0): the voice hall alone
        AppConfigManager.getInstance().init()
        // With the service stopped, the config reload leaves item 27 at 0, and this new home shows
        // only the voice hall.
        pager = Robolectric.buildActivity(HomeActivity::class.java).setup().get().findViewById(R.id.view_pager)
        waitFor("voice tab") { pager.adapter != null }
        assertTrue(pager.adapter!!.count == 1 && (pager.adapter as HomePagerAdapter).getItem(0) is HomeVoiceFragment)
    }

    @Test
    fun followNoticeShowsOncePerUser() {
        AppHolder.getInstance().userInfo.idx = 10001
        // The notice view is created on a bare activity, with no home screen behind it.
        val notice = HomeFollowRemidView(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        // The count of 12 goes into the notice's text.
        notice.showRemind(12)
        ShadowLooper.idleMainLooper()
        assertEquals("12个关注主播正在直播" to View.VISIBLE, notice.text.toString() to notice.visibility)
        // Three seconds pass; a second call for the same user then leaves the notice hidden.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        notice.showRemind(5)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, notice.visibility)
        // A different user id shows the notice again, with the new count.
        AppHolder.getInstance().userInfo.idx = 10002
        notice.showRemind(5)
        ShadowLooper.idleMainLooper()
        assertEquals("5个关注主播正在直播" to View.VISIBLE, notice.text.toString() to notice.visibility)
        // a guest gets no notice
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        AppHolder.getInstance().userInfo.isGuest = true
        notice.showRemind(5)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.GONE, notice.visibility)
    }

    /**
     * Waits until a child of home_tab_0 of the given type has a view, then returns the first
     * RecyclerView inside the first fragment of that type.
     */
    private fun pageList(activity: HomeActivity, type: Class<out Fragment>): RecyclerView {
        val home = activity.supportFragmentManager.findFragmentByTag("home_tab_0")!!
        waitFor("page") { home.childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return home.childFragmentManager.fragments.first { type.isInstance(it) }.requireView().find(RecyclerView::class.java)!!
    }

    @Test
    fun categoryListEntersTheTappedRoom() {
        val activity = home()
        val list = pageList(activity, BaseHomeFragment::class.java)
        // Part 4's page holds the one room 30002, which the tap must enter.
        waitFor("rooms of part 4") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(RoomActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The navigator then holds only this list's rooms, not the hot feed's.
        assertEquals(listOf(30002), RoomNavigator.getRoomList().map { it.roomId })
    }

    @Test
    fun voiceHallListsTheOpenVoiceRooms() {
        // Dave's room closes as he leaves it
        com.tg.live.RoomClient(10004).enter(30003).send(com.tg.live.net.socket.BaseSocket.MSG_ROOM_EXIT, 30003, 10004)
        // Client 10004 entered room 30003 and at once sent the room-exit message for it; the
        // service's receipt of that exit is awaited.
        waitFor("closed") { LiveService.socket().received.any { it[0] == com.tg.live.net.socket.BaseSocket.MSG_ROOM_EXIT } }
        val list = pageList(home(), HomeVoiceFragment::class.java)
        // The hall then lists a single room.
        waitFor("voice rooms") { list.adapter!!.itemCount == 1 }
        assertTrue(LiveService.http().requests.any { it.contains("GetVoiceOnlineList") })
    }

    private fun followTab(): Fragment {
        val activity = home()
        // Selecting the follow tab adds the fragment tagged home_tab_1.
        activity.selectTab(HomeActivity.TAB_FOLLOW)
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag("home_tab_1")!!
    }

    @Test
    fun followTabShowsLiveFollowsRecommendationsAndTheNotice() {
        val follow = followTab()
        val list = follow.requireView().find(RecyclerView::class.java)!!
        // Alice follows the voice anchor only: one live follow, then the heading and the two anchors she does not follow
        waitFor("follows") { list.adapter!!.itemCount == 4 }
        val model = ViewModelProvider(follow).get(FollowViewModel::class.java)
        assertEquals(listOf(30001), model.followData.value!!.voiceDatas!!.map { it.roomId })
        // Laying out at 1080x4000 gives all four rows view holders.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        assertEquals("为你推荐", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_left).text.toString())
        val names = (2 until 4).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name_text).text.toString() }
        assertEquals(listOf("Video Anchor", "Dave"), names)
        val notice = follow.requireView().find(HomeFollowRemidView::class.java)!!
        assertEquals("1个关注主播正在直播", notice.text.toString())
        assertEquals(View.VISIBLE, notice.visibility)
        // The notice hides after three seconds.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.GONE, notice.visibility)
        // a recommended anchor's row opens the room the anchor is live in, over home
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Row 2 is Video Anchor, live in 30002, so the started room is 30002.
        val started = shadowOf(follow.requireActivity()).nextStartedActivity
        assertEquals(RoomActivity::class.java.name, started.component!!.className)
        // Home is stopped beneath the room, as it is when the room runs over it.
        homeScreen.pause().stop()
        val room = Robolectric.buildActivity(RoomActivity::class.java, started).setup()
        assertEquals(30002, room.get().room.roomId)
        // leaving, Alice follows its anchor; back on home, the follow tab shown again lists him among her follows
        room.get().window.decorView.withText("关闭")!!.performClick()
        ShadowLooper.idleMainLooper()
        // The follow sheet's button is reached through its data binding; the follow is then
        // awaited in the service's follow records.
        DataBindingUtil.getBinding<FollowBottomDialogBinding>((room.get().supportFragmentManager.findFragmentByTag("FollowAnchorDF") as FollowAnchorDF).requireView())!!.followButton.performClick()
        waitFor("follow") { LiveService.state().follows(10001).contains(20002L) }
        // The room is destroyed and home resumed; switching to home and back to follow reloads the
        // follow data.
        room.pause().stop().destroy()
        homeScreen.restart().resume()
        homeScreen.get().selectTab(HomeActivity.TAB_HOME)
        homeScreen.get().selectTab(HomeActivity.TAB_FOLLOW)
        waitFor("follows again") { model.followData.value!!.roomHomeFollowList!!.list!!.map { it.roomId } == listOf(30001, 30002) }
        list.layout(0, 0, 1080, 4000)
        // Now there are two live follows, the heading and one recommendation, so Dave moves to row
        // 3.
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("Dave", list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.name_text).text.toString())
    }

    @Test
    fun followCountDropsToZeroWhenNoFollowIsLive() {
        val model = ViewModelProvider(followTab()).get(FollowViewModel::class.java)
        waitFor("follows") { model.followData.value?.roomHomeFollowList != null }
        // Unfollowing 20001 on the service leaves user 10001 with no live follow, so the reload
        // gets no follow list and the count reads 0.
        LiveService.state().setFollow(10001, 20001, false)
        model.reload()
        waitFor("no follows") { model.followData.value!!.roomHomeFollowList == null }
        assertEquals(0, model.followCount.value)
    }

    @Test
    fun firstFollowVisitOffersTheRecommendationsForOneTapFollow() {
        val shown = followTab()
        // The first follow visit shows RecommendAnchorDF inside the follow tab.
        waitFor("recommendations") { shown.childFragmentManager.findFragmentByTag("RecommendAnchorDF") != null }
        // the screen is recreated (a rotation): the dialog the system restores still has its anchors
        homeScreen.recreate()
        // recreate builds a new activity, so the tab and its dialog are looked up again on the new
        // instance.
        val follow = homeScreen.get().supportFragmentManager.findFragmentByTag("home_tab_1")!!
        val df = follow.childFragmentManager.findFragmentByTag("RecommendAnchorDF") as RecommendAnchorDF
        ShadowLooper.idleMainLooper()
        // all ticked: Dave (10004) is unticked
        val grid = df.dialog!!.findViewById<RecyclerView>(R.id.recommend_anchor_recycler)
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 2000)
        // Tapping row 1 toggles its tick; one_key_follow_tv then follows the ticked anchors and
        // dismisses the dialog.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        df.dialog!!.findViewById<View>(R.id.one_key_follow_tv).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(df.dialog == null || !df.dialog!!.isShowing)
        waitFor("follow") { LiveService.state().follows(10001).contains(20002L) }
        assertFalse(LiveService.state().follows(10001).contains(10004L))
        // the next visit offers nothing
        ViewModelProvider(follow).get(FollowViewModel::class.java).reload()
        // The reload is done once two DataService requests have been seen: the first visit's and
        // this one.
        waitFor("reload") { LiveService.http().requests.count { it.contains("DataService") } == 2 }
        ShadowLooper.idleMainLooper()
        assertTrue(follow.childFragmentManager.findFragmentByTag("RecommendAnchorDF") == null)
    }

    /**
     * Enters a room through RoomNavigator from the host, then builds RoomActivity from the intent
     * that call started.
     */
    private fun room(host: FragmentActivity, roomId: Int, anchor: Int, nickname: String): RoomActivity {
        RoomNavigator.enterRoom(host, RoomHome().apply { this.roomId = roomId; userIdx = anchor; this.nickname = nickname })
        return Robolectric.buildActivity(RoomActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun guidesShowOnceOnTheFirstVoiceHallVisitAndTheFirstRoom() {
        val activity = home()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        waitFor("tabs") { pager.adapter != null }
        // Page 2 is the voice page, as the tab titles show.
        val voice = (pager.adapter as HomePagerAdapter).getItem(2)
        pager.currentItem = 2
        ShadowLooper.idleMainLooper()
        val guide = voice.childFragmentManager.findFragmentByTag("first_show_found_guide") as GuideDialogFragment
        assertEquals(View.VISIBLE, guide.requireView().findViewById<View>(R.id.iv_newHand_gift).visibility)
        // A tap on the guide closes it, and visiting the voice page again must not show it.
        guide.requireView().performClick()
        ShadowLooper.idleMainLooper()
        pager.currentItem = 0
        ShadowLooper.idleMainLooper()
        pager.currentItem = 2
        ShadowLooper.idleMainLooper()
        assertNull(voice.childFragmentManager.findFragmentByTag("first_show_found_guide"))
        // the first video room shows how to slide to the next room; the next room does not
        val first = room(activity, 30002, 20002, "Video Anchor").supportFragmentManager.findFragmentByTag("video_time_guide") as GuideDialogFragment
        // The first video room shows the slide guide; after it is tapped away, a second entry into
        // the same room shows none.
        assertEquals(View.VISIBLE, first.requireView().findViewById<View>(R.id.iv_slideGuide).visibility)
        first.requireView().performClick()
        ShadowLooper.idleMainLooper()
        assertNull(room(activity, 30002, 20002, "Video Anchor").supportFragmentManager.findFragmentByTag("video_time_guide"))
    }

    @Test
    fun leavingARoomAsksToFollowItsAnchorUnlessFollowed() {
        AppHolder.getInstance().userInfo.idx = 10001
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val room = room(host, 30002, 20002, "Video Anchor")
        // Finds the first TextView in the room's window whose text is exactly 关闭 and clicks it.
        fun close(room: RoomActivity) = room.window.decorView.findAll(TextView::class.java).first { it.text == "关闭" }.performClick()
        close(room)
        ShadowLooper.idleMainLooper()
        val sheet = room.supportFragmentManager.findFragmentByTag("FollowAnchorDF") as FollowAnchorDF
        val binding = DataBindingUtil.getBinding<FollowBottomDialogBinding>(sheet.requireView())!!
        assertEquals("Video Anchor", binding.nickname.text.toString())
        binding.followButton.performClick()
        // The room finishes at once on the follow tap; the follow itself is awaited afterwards.
        assertTrue(room.isFinishing)
        waitFor("follow") { FollowManager.getInstance().isFollowed(20002) }
        assertTrue(LiveService.state().follows(10001).contains(20002L))
        // the anchor is followed now: the room closes at once
        val again = room(host, 30002, 20002, "Video Anchor")
        close(again)
        // Once the anchor is followed, closing finishes the room with no sheet.
        assertTrue(again.isFinishing)
    }

    /**
     * Sends one gesture at x 500: down at y 1500, moves to 1200 and 900, and up at 600, each 30 ms
     * after the last, so the finger travels 900 pixels up in 90 ms.
     */
    private fun swipeUp(activity: android.app.Activity) {
        val t = android.os.SystemClock.uptimeMillis()
        for ((i, y) in listOf(1500f, 1200f, 900f, 600f).withIndex()) {
            val action = if (i == 0) android.view.MotionEvent.ACTION_DOWN else if (i == 3) android.view.MotionEvent.ACTION_UP else android.view.MotionEvent.ACTION_MOVE
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 30L, action, 500f, y, 0))
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns the first match in findAll's order, or null.
     */
    private fun <T : View> View.find(type: Class<T>): T? = findAll(type).firstOrNull()
    /**
     * Searches depth-first: the view itself counts when it matches, and it comes before its
     * children, which are visited in index order.
     */
    private fun <T : View> View.findAll(type: Class<T>): List<T> {
        val found = ArrayList<T>()
        if (type.isInstance(this)) found.add(type.cast(this))
        if (this is ViewGroup) for (i in 0 until childCount) found.addAll(getChildAt(i).findAll(type))
        return found
    }
}
