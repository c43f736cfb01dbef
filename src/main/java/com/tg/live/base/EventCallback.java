/*
 * Callback interface in which every method has an empty default body, so an implementer overrides
 * only the events it needs. The events cover lifecycle steps, progress, errors, entering or
 * switching rooms, tab and value selection, recharge, and dialog close or dismiss requests.
 */
package com.tg.live.base;

public interface EventCallback {

    default void onResume(){}
    default void onPause(){}
    default void onStop(){}


    default void onShare() {
    }

    default void onLoadMore() {}

    default void onRetry() {
    }

    default void onComplete() {
    }

    default void onProgress(float progress) {
    }

    /**
     * onEnterLiveRoom and onSwitchRoom take the same room, user, server, video type and head image
     * arguments.
     */
    default void onEnterLiveRoom(int roomId, int userIdx, int serverId, int videoType, String headImg) {
    }

    default void onError(String error) {
    }

    default void onAmount(String balance, double price) {
    }

    default void onSelected(int value) {
    }

    default void onSwitchRoom(int roomId, int userIdx, int serverId, int videoType, String headImg) {
    }

    default void onMessage(String message) {
    }

    default void onStatus(int status) {
    }

    default void onTitle(String title) {
    }

    default void onShowAnchorCard(int anchorId) {
    }

    default void onDismissRequest(){};


    default void onTab(int position) { }

    default void onRecharge() { }

    default void onReady() { }

    default void onCancel() {}

    default void onFinish() {}

    default void onClear(){}

    default void onCloseRequest() {}

    default void onOpenPublicTalk() {}

    default void onRefreshRoomState() {}
}
