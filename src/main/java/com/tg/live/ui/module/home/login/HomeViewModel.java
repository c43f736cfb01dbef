/*
 * Feeds the home screen. loadPage and reload merge four requests (hot live rooms, the first room
 * page, positions and ads) whose results arrive in no fixed order; dispatchData files each by its
 * type into one HotData, and postData posts it on completion or failure. pageIndex counts the next
 * room page and loadCount holds the total pages from the last room page, and hasMore uses both to
 * fetch one more page. Menus, floating ads, followed users, extra ads and hot live rooms go to
 * their own LiveData.
 */
package com.tg.live.ui.module.home.login;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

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
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.net.error.ErrorHandler;
import com.tg.live.util.SessionManager;
import com.tg.live.util.ToastUtil;

import rxhttp.RxHttp;

import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.List;

public class HomeViewModel extends BaseController {
    private MutableLiveData<HotData> hotDataLiveData = new MutableLiveData<>();
    private MutableLiveData<List<FloatingADInfo>> floatingAdList = new MutableLiveData<>();
    private MutableLiveData<List<RoomHome>> roomList = new MutableLiveData<>();
    private MutableLiveData<List<HomeMenu>> homeMenuList = new MutableLiveData<>();
    private MutableLiveData<List<RoomHome>> hotLiveList = new MutableLiveData<>();
    private MutableLiveData<List<AdInfo>> adList = new MutableLiveData<>();
    private MutableLiveData<List<MeFollow>> followList = new MutableLiveData<>();
    /**
     * The part sent with every room page request; set by loadPage and reused by reload and
     * hasMore.
     */
    private int partId;
    /** The home menu: the service's list of category parts. */
    public static final String MENU_PATH = "/live/GetHomeMenu.aspx";

    public HomeViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<HotData> getHotData() {
        return hotDataLiveData;
    }

    public MutableLiveData<List<FloatingADInfo>> getFloatingADList() {
        return floatingAdList;
    }

    public MutableLiveData<List<RoomHome>> getRoomList() {
        return roomList;
    }

    public MutableLiveData<List<HomeMenu>> getHomeMenuList() {
        return homeMenuList;
    }

    public MutableLiveData<List<RoomHome>> getHotLiveList() {
        return hotLiveList;
    }
    public MutableLiveData<List<AdInfo>> getAdList() {
        return adList;
    }

    public MutableLiveData<List<MeFollow>> getFollowList() {
        return followList;
    }


    @Override
    public void reload() {
        // Unlike loadPage, reload keeps the previous partId, so it refreshes the same part from
        // page one.
        pageIndex = 1;
        HotData hotData = new HotData(2);
        io.reactivex.Observable<?> source = io.reactivex.Observable.merge(
                requestHotLive(),
                requestRoomPage(pageIndex),
                requestPositions(),
                requestAds(false)
        );
        loadAndDispatch(source, hotData);
    }


    @Override
    public boolean hasMore() {
        // Example: with 3 total pages, loads of pages 1, 2 and 3 raise pageIndex to 4, so the next
        // call finds 3 < 4, shows the toast and fetches nothing.
        if (loadCount < pageIndex) {
            ToastUtil.show(R.string.no_more_data);
            return false;
        }
        HotData hotData = new HotData(3);
        // Only the room page is requested here; the return value is whatever addDisposables
        // reports.
        return loadAndDispatch(requestRoomPage(pageIndex), hotData);
    }

    @Override
    public void loadPage(int part, int page) {
        pageIndex = 1;
        // partId must be set before requestRoomPage runs, since the request reads it while being
        // built.
        this.partId = part;
        HotData hotData = new HotData(1);
        io.reactivex.Observable<?> source = io.reactivex.Observable.merge(
                requestHotLive(),
                requestAds(false),
                requestRoomPage(pageIndex),
                requestPositions()
        );
        loadAndDispatch(source, hotData);
        // These two load outside the merged source and post to their own LiveData, not to the
        // HotData.
        loadFloatingAd();
        loadFollowList();
    }

    public void loadAds(boolean isHorizontal) {
        // requestAds drops empty lists and turns errors into an empty stream, so adList changes
        // only when a non-empty list arrives.
        addDisposables(requestAds(isHorizontal).subscribe(this::cacheAdList, (ErrorConsumer) t -> { }));
    }

    private void cacheAdList(List list) throws Exception {
        adList.postValue(list);
    }

    /**
     * All results, the error and the completion reach the main thread and share one HotData, so
     * every merged result lands in the same object before it is posted.
     */
    private boolean loadAndDispatch(io.reactivex.Observable<?> observable, HotData data) {
        beforeLoad();
        return addDisposables(
                observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(o -> handleResult(data, o), (ErrorConsumer) t -> handleError(data, t), () -> onComplete(data))
        );
    }

    private void handleResult(HotData data, Object result) throws Exception {
        dispatchData(result, data);
    }

    private boolean handleError(HotData data, Throwable throwable) throws Exception {
        // A failed source still posts the HotData with whatever arrived before it, but pageIndex
        // does not advance, so hasMore asks for the same page again.
        postData(false, data);
        return false;
    }

    private void onComplete(HotData data) throws Exception {
        postData(true, data);
    }

    // each merged source emits a different result type
    private void dispatchData(Object result, HotData hotData) {
        // The first item decides the list type, so an empty list or empty page is dropped without
        // touching the HotData.
        if (result instanceof List) {
            List<?> list = (List) result;
            if (list.size() > 0 && list.get(0) instanceof HomeMenu) {
                hotData.setHomeMenuList((List<HomeMenu>) result);
            } else if (list.size() > 0 && list.get(0) instanceof AdInfo) {
                hotData.setAdInfoList((List<AdInfo>) result);
            } else if (list.size() > 0 && list.get(0) instanceof HomeInsert) {
                // Positions are sorted in place by their natural order before being stored.
                Collections.sort((List<HomeInsert>)list);
                hotData.setHomeInsertPageList((List<HomeInsert>) result);
            }
        } else if (result instanceof PageList) {
            PageList<?> pageData = (PageList<?>) result;
            List<?> list = pageData.getList();
            if (list.size() > 0 && list.get(0) instanceof RoomHome) {
                // The total page count from each room page sets loadCount, the bound that hasMore
                // checks.
                loadCount = pageData.getTotalPage();
                hotData.setRoomHomeList((PageList<RoomHome>) pageData);
            }
        } else if (result instanceof HomeVideo) {
            // Hot live rooms skip the HotData and go straight to hotLiveList; an invalid session
            // is refreshed at that point.
            hotLiveList.postValue(((HomeVideo) result).getList());
            if (!SessionManager.getInstance().isValid()) {
                refreshSession();
            }
        }
    }

    /**
     * postValue delivers later on the main thread; pageIndex grows only on success.
     */
    private void postData(boolean success, HotData data) {
        hotDataLiveData.postValue(data);
        if (success)
            pageIndex++;
    }

    /**
     * Errors end the stream empty and empty lists are filtered out, so ads never fail the merge;
     * isHorizontal only chooses which endpoint is asked.
     */
    private io.reactivex.Observable<List<AdInfo>> requestAds(boolean isHorizontal) {
        return RxHttp
                .get(isHorizontal ? "/live/gethalfayear.aspx" : "/live/getad_v2.aspx")
                .setDomainToLiveIfAbsent()
                .add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .asResponseList(AdInfo.class)
                .filter((Predicate<List>) list -> list.size() > 0)
                .onErrorResumeNext(io.reactivex.Observable.empty());
    }


    /**
     * The parameter shadows the field, so the page sent is the one passed in; part comes from
     * partId as it stands when this is called.
     */
    private io.reactivex.Observable<PageList<RoomHome>> requestRoomPage(int pageIndex) {
        return RxHttp
                .get("/live/part_list_11.aspx")
                .setDomainToLiveIfAbsent()
                .add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .add("page", pageIndex)
                .add("part", partId)
                .add("xpoint", 0)
                .add("ypoint", 0)
                .asResponsePageList(RoomHome.class)
                .onErrorResumeNext(new ErrorHandler());
    }


    /**
     * Like the ads, a failed positions request ends empty instead of failing the merged load.
     */
    private io.reactivex.Observable<List<HomeInsert>> requestPositions() {
        return RxHttp.postForm("v3_7_2/GetPositionIndex.aspx")
                .setDomainToApiIfAbsent().asResponseList(HomeInsert.class).onErrorResumeNext(io.reactivex.Observable.empty());

    }

    public void loadHomeMenu() {
        addDisposables(RxHttp.get(MENU_PATH).setDomainToLiveIfAbsent().asResponseList(HomeMenu.class)
                .subscribe(this::cacheHomeMenus, (ErrorConsumer) this::handleMenuError));
    }

    private void cacheHomeMenus(List list) throws Exception {
        homeMenuList.postValue(list);
    }

    private boolean handleMenuError(Throwable throwable) throws Exception {
        // A failed menu request posts null, which observers receive in place of a list.
        homeMenuList.postValue(null);
        return false;
    }

    /**
     * Posts the floating ad list on success; this request runs apart from the merged load.
     */
    private void loadFloatingAd() {
        RxHttp.postJson("/SearchRoom/GetFloatingAdvertisementList")
                .setDomainToIndexIfAbsent()
                .add("viplevel", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .asResponseList(FloatingADInfo.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<List<FloatingADInfo>>() {
                    @Override
                    public void onSuccess(List<FloatingADInfo> floatingADInfos) {
                        floatingAdList.postValue(floatingADInfos);
                    }
                });
    }

    /**
     * Each room of the response is marked to show video before the result reaches dispatchData.
     */
    private io.reactivex.Observable<HomeVideo> requestHotLive() {
        return RxHttp
                .postForm("/live/GetFirstHotLive_V2.aspx")
                .setDomainToLiveIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserId())
                .asObject(HomeVideo.class)
                .hide()
                .map(HomeViewModel::markVideoRooms)
                .onErrorResumeNext(new ErrorHandler());
    }

    /**
     * Marks rooms in place and returns the same object; a null response or null list passes
     * through unchanged.
     */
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


    /**
     * Asks only for the first page with type 1 and posts its list to followList.
     */
    public void loadFollowList() {
        RxHttp.postJson("/OnetoOne/GetUserFllowByIdx")
                .setDomainToIndexIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserId())
                .add("type", 1)
                .add("page", 1)
                .asObject(MeFollowList.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<MeFollowList>() {
                    @Override
                    public void onSuccess(MeFollowList meFollows) {
                        followList.postValue(meFollows.getList());
                    }
                });
    }
}
