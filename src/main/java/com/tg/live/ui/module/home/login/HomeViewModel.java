package com.tg.live.ui.module.home.login;

import android.app.Application;

import androidx.lifecycle.ab;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseController;
import com.tg.live.base.ResultSubscriber;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.FloatingADInfo;
import com.tg.live.entity.HomeInsert;
import com.tg.live.entity.HomeMenu;
import com.tg.live.entity.HomeVideo;
import com.tg.live.entity.HotData;
import com.tg.live.entity.MeFollow;
import com.tg.live.entity.MeFollowList;
import com.tg.live.entity.PageList;
import com.tg.live.entity.RoomHome;
import com.tg.live.net.error.ErrorHandler;
import com.tg.live.util.SessionManager;
import com.tg.live.util.ToastUtil;

import d.j;

import io.a.f.r;

import java.util.Collections;
import java.util.List;

public class HomeViewModel extends BaseController {
    private ab<HotData> hotDataLiveData = new ab<>();
    private ab<List<FloatingADInfo>> floatingAdList = new ab<>();
    private ab<List<RoomHome>> roomList = new ab<>();
    private ab<List<HomeMenu>> homeMenuList = new ab<>();
    private ab<List<RoomHome>> hotLiveList = new ab<>();
    private ab<List<AdInfo>> adList = new ab<>();
    private ab<List<MeFollow>> followList = new ab<>();
    private int partId;

    public HomeViewModel(Application application) {
        super(application);
    }

    public ab<HotData> getHotData() {
        return hotDataLiveData;
    }

    public ab<List<FloatingADInfo>> getFloatingADList() {
        return floatingAdList;
    }

    public ab<List<RoomHome>> getRoomList() {
        return roomList;
    }

    public ab<List<HomeMenu>> getHomeMenuList() {
        return homeMenuList;
    }

    public ab<List<RoomHome>> getHotLiveList() {
        return hotLiveList;
    }
    public ab<List<AdInfo>> getAdList() {
        return adList;
    }

    public ab<List<MeFollow>> getFollowList() {
        return followList;
    }


    @Override
    public void reload() {
        pageIndex = 1;
        HotData hotData = new HotData(2);
        io.a.ab<?> source = io.a.ab.a(
                requestHotLive(),
                requestRoomPage(pageIndex),
                requestPositions(),
                requestAds(false)
        );
        loadAndDispatch(source, hotData);
    }


    @Override
    public boolean hasMore() {
        if (loadCount < pageIndex) {
            ToastUtil.show(R.string.no_more_data);
            return false;
        }
        HotData hotData = new HotData(3);
        return loadAndDispatch(requestRoomPage(pageIndex), hotData);
    }

    @Override
    public void loadPage(int part, int page) {
        pageIndex = 1;
        this.partId = part;
        HotData hotData = new HotData(1);
        io.a.ab<?> source = io.a.ab.a(
                requestHotLive(),
                requestAds(false),
                requestRoomPage(pageIndex),
                requestPositions()
        );
        loadAndDispatch(source, hotData);
        loadFloatingAd();
        loadFollowList();
    }

    public void disposeRequests(boolean isReload) {
        addDisposables(new io.a.c.c_2[]{});
    }

    private void cacheList(List list) throws Exception {
        adList.a(list);
    }

    private boolean loadAndDispatch(io.a.ab<?> observable, HotData data) {
        beforeLoad();
        return addDisposables(new io.a.c.c_2[]{
        });
    }

    private void handleResult(HotData data, Object result) throws Exception {
        dispatchData(result, data);
    }

    private boolean handleError(HotData data, Throwable throwable) throws Exception {
        postData(false, data);
        return false;
    }

    private void onComplete(HotData data) throws Exception {
        postData(true, data);
    }

    // each merged source emits a different result type
    private void dispatchData(Object o, HotData hotData) {
        if (o instanceof List) {
            List<?> list = (List) o;
            if (list.size() > 0 && list.get(0) instanceof HomeMenu) {
                hotData.setHomeMenuList((List<HomeMenu>) o);
            } else if (list.size() > 0 && list.get(0) instanceof AdInfo) {
                hotData.setAdInfoList((List<AdInfo>) o);
            } else if (list.size() > 0 && list.get(0) instanceof HomeInsert) {
                Collections.sort((List<HomeInsert>)list);
                hotData.setHomeInsertPageList((List<HomeInsert>) o);
            }
        } else if (o instanceof PageList) {
            PageList<?> pageData = (PageList<?>) o;
            List<?> list = pageData.getList();
            if (list.size() > 0 && list.get(0) instanceof RoomHome) {
                loadCount = pageData.getTotalPage();
                hotData.setRoomHomeList((PageList<RoomHome>) pageData);
            }
        } else if (o instanceof HomeVideo) {
            hotLiveList.a(((HomeVideo) o).getList());
            if (!SessionManager.getInstance().isValid()) {
                refreshSession();
            }
        }
    }

    private void postData(boolean success, HotData data) {
        hotDataLiveData.a(data);
        if (success)
            pageIndex++;
    }

    private io.a.ab<List<AdInfo>> requestAds(boolean isHorizontal) {
        return j
                .a(isHorizontal ? "/live/gethalfayear.aspx" : "/live/getad_v2.aspx")
                .t()
                .e("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .e("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .g(AdInfo.class)
                .c((r<List>) list -> list.size() > 0)
                .o(io.a.ab.b());
    }


    private io.a.ab<PageList<RoomHome>> requestRoomPage(int pageIndex) {
        return j
                .a("/live/part_list_11.aspx")
                .t()
                .e("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .e("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .e("page", pageIndex)
                .e("part", partId)
                .e("xpoint", 0)
                .e("ypoint", 0)
                .h(RoomHome.class)
                .w(new ErrorHandler());
    }


    private io.a.ab<List<HomeInsert>> requestPositions() {
        return j.g("v3_7_2/GetPositionIndex.aspx")
                .s().g(HomeInsert.class).o(io.a.ab.b());

    }

    public void clearRequests() {
        addDisposables(new io.a.c.c_2[]{});
    }

    private void cacheHomeMenus(List list) throws Exception {
        homeMenuList.a(list);
    }

    private boolean handleMenuError(Throwable throwable) throws Exception {
        homeMenuList.a((List<HomeMenu>) null);
        return false;
    }

    private void loadFloatingAd() {
        j.s("/SearchRoom/GetFloatingAdvertisementList")
                .v()
                .e("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .e("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .g(FloatingADInfo.class)
                .a(io.a.a.b.a_2.a())
                .a(new ResultSubscriber<List<FloatingADInfo>>() {
                    @Override
                    public void onSuccess(List<FloatingADInfo> floatingADInfos) {
                        floatingAdList.a(floatingADInfos);
                    }
                });
    }

    private io.a.ab<HomeVideo> requestHotLive() {
        return j
                .g("/live/GetFirstHotLive_V2.aspx")
                .t()
                .e("useridx", AppHolder.getInstance().getUserId())
                .f(HomeVideo.class)
                .p()
                .v(HomeViewModel::markVideoRooms)
                .w(new ErrorHandler());
    }

    private static HomeVideo markVideoRooms(HomeVideo homeVideo) throws Exception {
        if (homeVideo != null && homeVideo.getList() != null) {
            List<RoomHome> list = homeVideo.getList();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setNeedShowVideo(true);
            }
        }
        return homeVideo;
    }

    private void refreshSession() {
        SessionManager.getInstance().refresh();
    }


    public void loadFollowList() {
        j.s("/OnetoOne/GetUserFllowByIdx")
                .v()
                .e("useridx", AppHolder.getInstance().getUserId())
                .e("type", 1)
                .e("page", 1)
                .f(MeFollowList.class)
                .a(io.a.a.b.a_2.a())
                .a(new ResultSubscriber<MeFollowList>() {
                    @Override
                    public void onSuccess(MeFollowList meFollows) {
                        followList.a(meFollows.getList());
                    }
                });
    }
}
