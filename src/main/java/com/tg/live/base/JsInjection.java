package com.tg.live.base;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.tg.live.AppHolder;
import com.tg.live.util.MiniProgramLauncher;
import com.tg.live.util.ToastUtil;

/**
 * The object pages reach as window.android. Page calls arrive on a WebView thread and are handed
 * to the main thread, then to the host: an {@link EventCallback} (rank and guard pages), a
 * {@link JsInjectionCallback} (the bottom web dialog), or only the activity (mini games).
 */
public class JsInjection {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final FragmentActivity activity;
    private final EventCallback eventCallback;
    private final JsInjectionCallback callback;

    public JsInjection(FragmentActivity activity) {
        this(activity, null, null);
    }

    public JsInjection(FragmentActivity activity, EventCallback eventCallback) {
        this(activity, eventCallback, null);
    }

    public JsInjection(FragmentActivity activity, JsInjectionCallback callback) {
        this(activity, null, callback);
    }

    private JsInjection(FragmentActivity activity, EventCallback eventCallback, JsInjectionCallback callback) {
        this.activity = activity;
        this.eventCallback = eventCallback;
        this.callback = callback;
    }

    private void post(Runnable action) {
        main.post(() -> {
            if (activity == null || !activity.isFinishing()) action.run();
        });
    }

    @JavascriptInterface
    public int getUserIdx() {
        AppHolder holder = AppHolder.getInstance();
        return holder == null ? 0 : holder.getUserId();
    }

    @JavascriptInterface
    public void showToast(String text) {
        post(() -> ToastUtil.show(text));
    }

    @JavascriptInterface
    public void closeWindow() {
        post(() -> {
            if (callback != null) callback.closeWindow();
            if (eventCallback != null) {
                eventCallback.onCloseRequest();
                eventCallback.onDismissRequest();
            }
        });
    }

    @JavascriptInterface
    public void destroy() {
        post(() -> {
            if (callback != null) callback.destroy();
            if (eventCallback != null) eventCallback.onFinish();
        });
    }

    @JavascriptInterface
    public void showUserCard(int idx) {
        post(() -> {
            if (callback != null) callback.showUserCard(idx);
        });
    }

    @JavascriptInterface
    public void openActivePreview() {
        post(() -> {
            if (callback != null) callback.openActivePreview();
        });
    }

    @JavascriptInterface
    public void goPanicBuying() {
        post(() -> {
            if (callback != null) callback.goPanicBuying();
        });
    }

    @JavascriptInterface
    public void openTaskLuxuryRewards() {
        post(() -> {
            if (callback != null) callback.openTaskLuxuryRewards();
        });
    }

    @JavascriptInterface
    public void GameExit(int type) {
        post(() -> {
            if (callback != null) callback.GameExit(type);
        });
    }

    /** The pay page's choice: the pay type and its order, handed to WeChat. */
    @JavascriptInterface
    public void pay(int type, String order) {
        post(() -> MiniProgramLauncher.launchByType(activity, type, order));
    }

    /** Share the room (guard page). */
    @JavascriptInterface
    public void share() {
        post(() -> {
            if (eventCallback != null) eventCallback.onShare();
        });
    }

    @JavascriptInterface
    public void openPublicTalk() {
        post(() -> {
            if (eventCallback != null) eventCallback.onOpenPublicTalk();
        });
    }

    @JavascriptInterface
    public void refreshRoomState() {
        post(() -> {
            if (eventCallback != null) eventCallback.onRefreshRoomState();
        });
    }

    /** Open the recharge panel. */
    @JavascriptInterface
    public void recharge() {
        post(() -> {
            if (eventCallback != null) eventCallback.onRecharge();
        });
    }

    /** A rank entry's anchor was tapped: show that anchor's card. */
    @JavascriptInterface
    public void showAnchorCard(int anchorId) {
        post(() -> {
            if (eventCallback != null) eventCallback.onShowAnchorCard(anchorId);
        });
    }

    /** A rank entry's live room: room, anchor, server, video type and head picture. */
    @JavascriptInterface
    public void enterLiveRoom(int roomId, int userIdx, int serverId, int videoType, String headImg) {
        post(() -> {
            if (eventCallback != null) eventCallback.onEnterLiveRoom(roomId, userIdx, serverId, videoType, headImg);
        });
    }

    /** From the quick rank inside a room: move to that live room in place. */
    @JavascriptInterface
    public void switchRoom(int roomId, int userIdx, int serverId, int videoType, String headImg) {
        post(() -> {
            if (eventCallback != null) eventCallback.onSwitchRoom(roomId, userIdx, serverId, videoType, headImg);
        });
    }
}
