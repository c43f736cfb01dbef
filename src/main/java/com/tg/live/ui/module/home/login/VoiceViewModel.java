/*
 * Pages the voice-room list for one part: loadPage and reload start at page one, hasMore asks for
 * the next page, and each makes one request whose page is stored in a new VoiceData. On completion
 * postData sets it and advances pageIndex, while loadCount takes the total page count that hasMore
 * checks. A failure passes through unchanged and clears the LiveData only when page one failed.
 */
package com.tg.live.ui.module.home.login;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.tg.live.AppHolder;
import com.tg.live.base.BaseController;
import com.tg.live.entity.PageList;
import com.tg.live.entity.VoiceData;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRecommendBanner;
import com.tg.live.net.error.ErrorConsumer;
import com.tg.live.util.ListUtils;

import rxhttp.RxHttp;

import io.reactivex.ObservableSource;

public class VoiceViewModel extends BaseController {
    private MutableLiveData<VoiceData> voiceLiveData = new MutableLiveData<>();
    private int partId;

    public VoiceViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<VoiceData> getVoiceData() {
        return voiceLiveData;
    }

    @Override
    public void reload() {
        // reload keeps the current partId and restarts from page one.
        pageIndex = 1;
        VoiceData voiceData = new VoiceData(2);
        loadAndDispatch(requestVoiceOnline(pageIndex),voiceData);
    }

    @Override
    public boolean hasMore() {
        // Example: with 2 total pages, after pages 1 and 2 load pageIndex is 3, so 2 < 3 ends
        // paging, with no toast here.
        if (loadCount < pageIndex) {
            return false;
        }
        VoiceData voiceData = new VoiceData(3);
        return loadAndDispatch(requestVoiceOnline(pageIndex),voiceData);
    }

    @Override
    public void loadPage(int part, int page) {
        // partId must be set before requestVoiceOnline, which reads it while building the request.
        pageIndex = 1;
        this.partId = part;
        VoiceData voiceData = new VoiceData(1);
        loadAndDispatch(requestVoiceOnline(pageIndex),voiceData);
    }

    private boolean loadAndDispatch(io.reactivex.Observable<?> observable, VoiceData voiceData) {
        beforeLoad();
        // Observing on the main thread is required, since handleError and postData use setValue,
        // which must run there.
        return addDisposables(
                observable
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(o -> handleResult(voiceData, o),
                                (ErrorConsumer) throwable -> handleError(throwable),
                                () -> onComplete(voiceData))
        );
    }

    private void handleResult(VoiceData voiceData, Object result) throws Exception {
        dispatchData(result, voiceData);
    }

    private boolean handleError(Throwable throwable) throws Exception {
        // Only a first-page failure clears the data to null; a failed later page keeps what is
        // shown and leaves pageIndex unchanged, so the same page is asked for next time.
        if (pageIndex == 1){
            voiceLiveData.setValue(null);
        }
        return false;
    }

    private void onComplete(VoiceData voiceData) throws Exception {
        postData(true, voiceData);
    }

    private void dispatchData(Object result, VoiceData voiceData) {
        if (result instanceof VoiceRecommendBanner) {
            VoiceRecommendBanner voiceRecommendBanner = (VoiceRecommendBanner) result;
            // A banner is stored only when its list has items.
            if (! ListUtils.isEmpty(voiceRecommendBanner.getList())){
                voiceData.setVoiceBanner(voiceRecommendBanner);
            }
        } else if (result instanceof PageList) {
            PageList<?> pageData = (PageList<?>) result;
            voiceData.setVoiceOnlineList((PageList<VoiceOnline>) pageData);
            // Each page refreshes loadCount from its total pages.
            loadCount = pageData.getTotalPage();
        }
    }

    private void postData(boolean success, VoiceData voiceData) {
        voiceLiveData.setValue(voiceData);
        if (success)
            pageIndex++;
    }

    private io.reactivex.Observable<PageList<VoiceOnline>> requestVoiceOnline(int pageIndex) {
        return RxHttp
                .get("/live/GetVoiceOnlineList.aspx")
                .setDomainToLiveIfAbsent()
                .add("level", AppHolder.getInstance().userInfo.getLevel())
                .add("grade", AppHolder.getInstance().userInfo.getGradeLevel())
                .add("part", partId)
                .add("pagenum", pageIndex)
                .asResponsePageList(VoiceOnline.class)
                .onErrorResumeNext(VoiceViewModel::rethrowError);
    }

    private static ObservableSource rethrowError(Throwable throwable) throws Exception {
        // the error goes on to handleError: no page is posted or counted
        return io.reactivex.Observable.error(throwable);
    }
}
