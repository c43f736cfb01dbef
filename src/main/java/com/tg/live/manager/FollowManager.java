/*
 * Keeps the follow list in a LiveData. loadFollows fetches page 1 of type 1 from the index domain
 * and posts a fresh copy, isFollowed scans the last value set, and reset cancels any pending load
 * and posts an empty list.
 */
package com.tg.live.manager;

import androidx.lifecycle.MutableLiveData;

import com.tg.live.entity.MeFollow;
import com.tg.live.entity.MeFollowList;
import com.tg.live.listener.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The users the signed-in user follows: loaded at login, cleared at logout. followList tells
 * observers (e.g. the user card's follow button) when it changes.
 */
public class FollowManager {

    public static final String FOLLOW_LIST_PATH = "/OnetoOne/GetUserFllowByIdx";

    private static volatile FollowManager instance;
    private final MutableLiveData<List<MeFollow>> followList = new MutableLiveData<>();
    private Disposable loading;

    private FollowManager() {
    }

    public static FollowManager getInstance() {
        if (instance == null) {
            synchronized (FollowManager.class) {
                if (instance == null) {
                    instance = new FollowManager();
                }
            }
        }
        return instance;
    }

    public MutableLiveData<List<MeFollow>> getFollowList() {
        return followList;
    }

    public void loadFollows(int userIdx) {
        // Disposing the earlier request stops a slower, older answer from overwriting the list of
        // a newer call.
        if (loading != null) loading.dispose();
        // A null list in the answer is posted as an empty list, and the answer's list is copied
        // into a new ArrayList before posting.
        loading = ApiRequest.post(FOLLOW_LIST_PATH)
                .setIndexDomain()
                .add("useridx", userIdx)
                .add("type", 1)
                .add("page", 1)
                .asObject(MeFollowList.class)
                .subscribe(result -> followList.postValue(
                        result.getList() != null ? new ArrayList<>(result.getList()) : new ArrayList<>()),
                        error -> { /* the previous list stays */ });
    }

    public boolean isFollowed(int userIdx) {
        // getValue returns only what has reached the main thread, so a postValue still pending is
        // not seen; it is null before the first post.
        List<MeFollow> list = followList.getValue();
        if (list == null) return false;
        for (MeFollow follow : list) {
            if (follow != null && follow.getUseridx() == userIdx) return true;
        }
        return false;
    }

    public void reset() {
        // Clearing the reference after disposing means the next load or reset has nothing stale to
        // dispose.
        if (loading != null) loading.dispose();
        loading = null;
        followList.postValue(new ArrayList<>());
    }
}
