/*
 * Holds home-screen data: carousel ads, ranking menus, inserted ads, a paged room list and
 * recommended videos. The inserted ads can be read back split by livetype.
 */
package com.tg.live.entity

class HotData(action: Int) : Data(action) {

    /**
     * 首页轮播
     */
    var adInfoList: List<AdInfo>? = null

    /**
     * 榜单数据
     */
    var homeMenuList: List<HomeMenu>? = null

    /**
     * 直播广告
     */
    var homeInsertPageList: List<HomeInsert>? = null

    /**
     * 房间列表
     */
    private var mRoomHomeList: PageList<RoomHome>? = null

    /**
     * 推荐视频插入
     */
    var remRoomHome: HomeVideo? = null

    fun setRoomHomeList(roomHomeList: PageList<RoomHome>?) {
        mRoomHomeList = roomHomeList
    }

    /**
     * Counts as empty when any one of the ads, the room list or the menus is null.
     * homeInsertPageList and remRoomHome are not checked.
     */
    override fun isEmpty() = adInfoList == null || mRoomHomeList == null || homeMenuList == null

    fun getOtherInsertList(): List<HomeInsert>? {
        if (homeInsertPageList == null) return null
        // Returns a new list of the inserts whose livetype is not 2. getVoiceInsertList returns
        // the rest.
        return homeInsertPageList?.filterTo(ArrayList()) { it.livetype != 2 }
    }

    fun getVoiceInsertList(): List<HomeInsert>? {
        if (homeInsertPageList == null) return null
        return homeInsertPageList?.filterTo(ArrayList()) { it.livetype == 2 }
    }

    fun getLiveList(): List<RoomHome>? {
        return mRoomHomeList?.list
    }

    val isHasRecommend: Boolean
        get() {
            if (remRoomHome == null) return false
            // Elvis binds tighter than >, so a null list counts as 0. A list of size 1 also gives
            // false.
            return remRoomHome?.list?.size ?: 0 > 1
        }
}
