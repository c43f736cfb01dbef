package com.tg.live.net;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.AppHolder;
import com.tg.live.manager.FollowManager;

import java.io.IOException;

import http.ApiRequest;
import io.reactivex.Observable;

/**
 * Calls of the live service shared by several screens. Follow: {@code POST /live/FollowUser.aspx}
 * with useridx (the signed-in user), touseridx and type (1 follow, 0 unfollow); the answer is
 * {"code":0,...} on success, anything else carries "msg" and fails the Observable.
 */
public final class LiveApi {

    public static final String FOLLOW_PATH = "/live/FollowUser.aspx";

    private LiveApi() {
    }

    /** Follows (type 1) or unfollows (type 0) a user; with {@code refresh} the follow list is reloaded after. */
    public static Observable<Boolean> followUser(int userIdx, int type, boolean refresh) {
        Observable<Boolean> request = follow(userIdx, type);
        if (!refresh) {
            return request;
        }
        return request.doOnNext(ok -> FollowManager.getInstance().loadFollows(AppHolder.getInstance().getUserId()));
    }

    /** Follows or unfollows without reloading the follow list. */
    public static Observable<Boolean> followUserQuietly(int userIdx, int type) {
        return follow(userIdx, type);
    }

    private static Observable<Boolean> follow(int userIdx, int type) {
        return ApiRequest.post(FOLLOW_PATH)
                .add("useridx", AppHolder.getInstance().getUserId())
                .add("touseridx", userIdx)
                .add("type", type)
                .asString()
                .map(LiveApi::checkResult);
    }

    private static Boolean checkResult(String body) throws IOException {
        JsonObject result = JsonParser.parseString(body).getAsJsonObject();
        if (result.has("code") && result.get("code").getAsInt() == 0) {
            return Boolean.TRUE;
        }
        throw new IOException(result.has("msg") ? result.get("msg").getAsString() : "follow failed");
    }
}
