package com.tg.live.listener;

/**
 * Result of a gift-draw panel request: whether the drawn gift was sent.
 */
public interface GiftDrawListener {

    void onDrawResult(boolean success);
}
