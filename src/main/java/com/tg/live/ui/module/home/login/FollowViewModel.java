/*
 * Fills the follow tab: loadPage and reload run the online-followed-rooms request and then the
 * recommendation request in sequence, and dispatchData files each page into one shared FollowData
 * by the type of its first item. When the sequence completes or fails, postData posts that
 * FollowData and, on success, advances pageIndex. Alongside, followCount carries the number of
 * followed rooms online, set from the same online list or from loadFollowCount.
 */
package com.tg.live.ui.module.home.login;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.tg.live.AppHolder;
import com.tg.live.base.BaseController;
import com.tg.live.base.ResultSubscriber;
import com.tg.live.entity.FollowData;
import com.tg.live.entity.FollowRecom;
import com.tg.live.entity.PageList;
import com.tg.live.entity.RoomHome;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.net.error.ErrorHandler;
import com.tg.live.util.ListUtils;

import rxhttp.RxHttp;

import java.util.ArrayList;
import java.util.List;

public class FollowViewModel extends BaseController {
    private MutableLiveData<FollowData> followLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> followCount = new MutableLiveData<>();
    public FollowViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<FollowData> getFollowData() {
        return followLiveData;
    }

    @Override
    public void loadPage(int part, int page) {
        // concat subscribes to the recommendation request only after the online request completes,
        // so results reach dispatchData in that order.
        io.reactivex.Observable<?> source = io.reactivex.Observable.concat(requestOnlineRooms(), requestRecommend());
        // loadPage and reload differ only in the number handed to FollowData; part and page are
        // not used.
        loadAndDispatch(source, new FollowData(1));
    }

    @Override
    public void reload() {
        io.reactivex.Observable<?> source = io.reactivex.Observable.concat(requestOnlineRooms(), requestRecommend());
        loadAndDispatch(source, new FollowData(2));
    }

    @Override
    public boolean hasMore() {
        return false;
    }


    private io.reactivex.Observable<PageList<RoomHome>> requestOnlineRooms() {
        return RxHttp
                .get("/live/get_userfollowOnline.aspx")
                .setDomainToLiveIfAbsent()
                .add("useridx", AppHolder.getInstance().getUserId())
                .asResponsePageList(RoomHome.class)
                .onErrorResumeNext(new ErrorHandler());
    }

    private io.reactivex.Observable<PageList<FollowRecom>> requestRecommend() {
        return RxHttp
                .get("/DataFactory/DataService.aspx?method=GetHotRecommendList")
                .setDomainToLiveIfAbsent()
                .asResponsePageList(FollowRecom.class)
                .onErrorResumeNext(new ErrorHandler());
    }

    /**
     * Every emission, the error and the completion arrive on the main thread, and all three work
     * on the same followData, so both pages accumulate in it before it is posted.
     */
    private void loadAndDispatch(io.reactivex.Observable<?> observable, FollowData followData) {
        beforeLoad();
        addDisposables(
                observable
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(o -> handleResult(followData, o),
                                (ErrorConsumer) throwable -> handleError(followData, throwable),
                                () -> onComplete(followData))
        );
    }

    private void handleResult(FollowData followData, Object result) throws Exception {
        dispatchData(result, followData);
    }

    private boolean handleError(FollowData followData, Throwable throwable) throws Exception {
        // A failed request still posts followData, holding whatever pages came before the failure,
        // but pageIndex stays put.
        postData(false, followData);
        return false;
    }

    private void onComplete(FollowData followData) throws Exception {
        // no followed room came (an empty list): the count goes with it
        if (followData.getRoomHomeFollowList() == null) updateCount(null);
        postData(true, followData);
    }


    /**
     * The page type is read from its first item, so an empty list sets nothing; for online states
     * 4, 1, 4 the voice list gets two rooms and the video list one.
     */
    private void dispatchData(Object result, FollowData followData) {
        PageList<?> pageData = (PageList<?>) result;
        List<?> list = pageData.getList();
        if (list.size() > 0) {
            Object item = list.get(0);
            if (item instanceof RoomHome) {
                List<RoomHome> videoList = new ArrayList<>(), voiceList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    RoomHome roomHome = (RoomHome) list.get(i);
                    // online state 4 goes to the voice list
                    if (roomHome.getOnlineState() == 4) {
                        voiceList.add(roomHome);
                    } else {
                        videoList.add(roomHome);
                    }
                }
                followData.setVideDatas(videoList);
                followData.setVoiceDatas(voiceList);
                followData.setRoomHomeFollowList((PageList<RoomHome>) pageData);
                updateCount((PageList<RoomHome>) pageData);
            } else if (item instanceof FollowRecom) {
                followData.setFollowRecomPageList((PageList<FollowRecom>) pageData);
            }
        }


    }

    /**
     * postValue hands the value to observers on the main thread later, so a second post before
     * then replaces the first.
     */
    private void postData(boolean success, FollowData followData) {
        followLiveData.postValue(followData);
        if (success) {
            pageIndex++;
        }
    }

    /**
     * Refreshes only the count from a fresh online-rooms request; the FollowData is left alone.
     */
    public void loadFollowCount(){
        requestOnlineRooms()
                .subscribe(new ResultSubscriber<PageList<RoomHome>>() {
                    @Override
                    public void onSuccess(PageList<RoomHome> roomHomePageList) {
                        updateCount(roomHomePageList);
                    }
                });
    }
    private void updateCount(PageList<RoomHome> roomHomePageList){
        // For 3 rooms the count becomes 3; a null or empty list posts 0, but only once a count is
        // already held, so an observer that never saw a count gets no zero.
        if (roomHomePageList != null && !ListUtils.isEmpty(roomHomePageList.getList())){
            followCount.postValue(roomHomePageList.getList().size());
        } else if (followCount.getValue() != null) {
            followCount.postValue(0);
        }
    }

    public MutableLiveData<Integer> getFollowCount(){
        return followCount;
    }
}
