package com.tg.live.base;

/**
 * Every method has an empty default body. Implementers override only the events they use, and
 * callers can invoke any of them without checks.
 */
public interface EventCallback {

    default void onResume(){}
    default void onPause(){}
    default void onStop(){}


    default void onRefresh() {
    }

    default void onLoadMore() {}

    default void onRetry() {
    }

    default void onComplete() {
    }

    default void onProgress(float progress) {
    }

    default void onGiftSent(int giftId, int count, int lastId, int lastCount, String effectList) {
    }

    default void onError(String error) {
    }

    default void onAmount(String balance, double price) {
    }

    default void onSelected(int value) {
    }

    default void onGiftBroadcast(int targetId, int giftId, int count, int finalCount, String effectList) {
    }

    default void onMessage(String message) {
    }

    default void onStatus(int status) {
    }

    default void onTitle(String title) {
    }

    default void onCount(int count) {
    }

    default void onDismiss2(){};


    default void onTab(int position) { }

    default void onShow() { }

    default void onReady() { }

    default void onCancel() {}

    default void onFinish() {}

    default void onClear(){}

    default void onCloseRequest() {}

    default void onOpenPublicTalk() {}

    default void onRefreshRoomState() {}
}
