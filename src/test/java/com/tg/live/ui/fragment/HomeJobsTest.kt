package com.tg.live.ui.fragment

import android.os.Bundle
import com.tg.live.ui.adapter.HomePagerAdapter
import com.tg.live.ui.module.home.login.HomeViewModel
import org.robolectric.shadows.ShadowToast
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.tg.live.entity.RecommendAnchor
import com.tg.live.ui.activity.RoomActivity
import com.tg.live.ui.module.home.activity.RankActivity
import com.tg.live.ui.module.home.login.FollowViewModel
import com.tg.live.ui.view.HomeFollowRemidView
import com.tg.live.util.RoomNavigator
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private fun waitFor(what: String, cond: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (cond()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out: $what")
    }

    private fun home(): HomeActivity {
        AppHolder.getInstance().userInfo.idx = 10001
        AppHolder.isColdStart = false // past the splash screen
        AppConfigManager.getInstance().init()
        waitFor("config") { AppConfigManager.getInstance().getConfigInt(27) == 1 }
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @Test
    fun homeTabsFollowTheMenu() {
        val activity = home()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        waitFor("tabs") { pager.adapter != null }
        val adapter = pager.adapter!!
        // hot first, then the menu's parts 4, 5 and 6; part 9 has no page
        assertEquals(listOf("热门", "Video", "Voice", "新人"), (0 until adapter.count).map { adapter.getPageTitle(it).toString() })
        assertEquals(4, activity.findViewById<TabLayout>(R.id.tab_layout).tabCount)
        pager.currentItem = 2
        ShadowLooper.idleMainLooper()
        assertTrue(LiveService.http().requests.any { it.contains("GetVoiceOnlineList") })
        activity.findViewById<View>(R.id.tvRankings).performClick()
        assertEquals(RankActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun hotFeedMergesBannerHotRoomsAndInserts() {
        val activity = home()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        waitFor("tabs") { pager.adapter != null }
        val list = activity.findViewById<ViewGroup>(R.id.home_container).find(RecyclerView::class.java)!!
        val adapter = list.adapter as HomeAdapter
        waitFor("feed") { adapter.data.any { it is RoomHome } }
        val rows = adapter.data.map { row -> if (row is List<*>) row[0]!!::class.simpleName + "s" else row!!::class.simpleName }
        assertEquals(listOf("AdInfos", "RoomHomes", "HomeInserts", "RoomHome", "HomeInsert", "RoomHome", "RoomHome"), rows)
        ShadowLooper.idleMainLooper()
        val players = list.findAll(TXCloudVideoView::class.java).mapNotNull { it.tag as? TXLivePlayer }
        assertTrue(players.any { it.isPlaying })
        // one page in all: asking for more says so
        val hot = activity.supportFragmentManager.findFragmentByTag("home_tab_0")!!.childFragmentManager.fragments.first { it is HotAnchorFragment }
        assertFalse(ViewModelProvider(hot).get(HomeViewModel::class.java).hasMore())
        assertEquals(activity.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tabsWithoutMenuOrConfig() {
        AppHolder.isColdStart = false
        AppConfigManager.getInstance().init()
        waitFor("config") { AppConfigManager.getInstance().getConfigInt(27) == 1 }
        LiveService.stop()
        // the menu request fails: the hot page alone
        var pager = Robolectric.buildActivity(HomeActivity::class.java).setup().get().findViewById<ViewPager>(R.id.view_pager)
        waitFor("hot tab") { pager.adapter != null }
        assertEquals(listOf("热门"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        // no config (item 27 reads 0): the voice hall alone
        AppConfigManager.getInstance().init()
        pager = Robolectric.buildActivity(HomeActivity::class.java).setup().get().findViewById(R.id.view_pager)
        waitFor("voice tab") { pager.adapter != null }
        assertTrue(pager.adapter!!.count == 1 && (pager.adapter as HomePagerAdapter).getItem(0) is HomeVoiceFragment)
    }

    @Test
    fun followNoticeShowsOncePerUser() {
        AppHolder.getInstance().userInfo.idx = 10001
        val notice = HomeFollowRemidView(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        notice.showRemind(12)
        ShadowLooper.idleMainLooper()
        assertEquals("12个关注主播正在直播" to View.VISIBLE, notice.text.toString() to notice.visibility)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        notice.showRemind(5)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, notice.visibility)
        AppHolder.getInstance().userInfo.idx = 10002
        notice.showRemind(5)
        ShadowLooper.idleMainLooper()
        assertEquals("5个关注主播正在直播" to View.VISIBLE, notice.text.toString() to notice.visibility)
    }

    private fun pageList(activity: HomeActivity, type: Class<out Fragment>): RecyclerView {
        val home = activity.supportFragmentManager.findFragmentByTag("home_tab_0")!!
        waitFor("page") { home.childFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return home.childFragmentManager.fragments.first { type.isInstance(it) }.requireView().find(RecyclerView::class.java)!!
    }

    @Test
    fun categoryListEntersTheTappedRoom() {
        val activity = home()
        val list = pageList(activity, BaseHomeFragment::class.java)
        waitFor("rooms of part 4") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(RoomActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(listOf(30002), RoomNavigator.getRoomList().map { it.roomId })
    }

    @Test
    fun voiceHallListsTheOnlineVoiceRooms() {
        val list = pageList(home(), HomeVoiceFragment::class.java)
        waitFor("voice rooms") { list.adapter!!.itemCount == 2 }
        assertTrue(LiveService.http().requests.any { it.contains("GetVoiceOnlineList") })
    }

    @Test
    fun followTabShowsLiveFollowsRecommendationsAndTheNotice() {
        val activity = home()
        activity.selectTab(HomeActivity.TAB_FOLLOW)
        ShadowLooper.idleMainLooper()
        val follow = activity.supportFragmentManager.findFragmentByTag("home_tab_1")!!
        val model = ViewModelProvider(follow).get(FollowViewModel::class.java)
        waitFor("follows") { model.followData.value?.followRecomPageList != null }
        // Alice follows the voice anchor only: one live follow, in the voice group
        assertEquals(listOf(30001), model.followData.value!!.voiceDatas!!.map { it.roomId })
        assertEquals(3, model.followData.value!!.followRecomPageList!!.list.size)
        val notice = follow.requireView().find(HomeFollowRemidView::class.java)!!
        assertEquals("1个关注主播正在直播", notice.text.toString())
        assertEquals(View.VISIBLE, notice.visibility)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.GONE, notice.visibility)
    }

    @Test
    fun oneTapFollowsTheMarkedRecommendedAnchors() {
        AppHolder.getInstance().userInfo.idx = 10001
        AppHolder.isColdStart = false // past the splash screen
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val anchors = listOf(20002 to true, 10002 to false).map { (idx, pick) ->
            Gson().fromJson("{\"userIdx\":$idx,\"nickname\":\"n$idx\",\"needFollow\":$pick}", RecommendAnchor::class.java)
        }
        val df = RecommendAnchorDF()
        df.setAnchors(anchors)
        df.show(activity.supportFragmentManager, "recommend")
        ShadowLooper.idleMainLooper()
        df.dialog!!.findViewById<View>(R.id.one_key_follow_tv).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(df.dialog == null || !df.dialog!!.isShowing)
        waitFor("follow") { LiveService.state().follows(10001).contains(20002L) }
        assertFalse(LiveService.state().follows(10001).contains(10002L))
        // the next follow list shows the new anchor's room
        val model = ViewModelProvider(activity).get(FollowViewModel::class.java)
        model.reload()
        waitFor("next list") { model.followData.value?.videDatas?.map { it.roomId } == listOf(30002) }
    }

    @Test
    fun guideShowsItsTypeAndReportsDismissal() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val guide = GuideDialogFragment()
        guide.arguments = Bundle().apply { putInt("dialog_type", 5) }
        var closed: String? = null
        guide.setOnDismissListener { closed = it }
        guide.show(activity.supportFragmentManager, "guide")
        ShadowLooper.idleMainLooper()
        val root = guide.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.iv_slideGuide).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.iv_sendGuide).visibility)
        root.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(GuideDialogFragment::class.java.canonicalName, closed)
    }

    private fun <T : View> View.find(type: Class<T>): T? = findAll(type).firstOrNull()
    private fun <T : View> View.findAll(type: Class<T>): List<T> {
        val found = ArrayList<T>()
        if (type.isInstance(this)) found.add(type.cast(this))
        if (this is ViewGroup) for (i in 0 until childCount) found.addAll(getChildAt(i).findAll(type))
        return found
    }
}
