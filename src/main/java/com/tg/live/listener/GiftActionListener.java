package com.tg.live.listener;

import com.tg.live.entity.Gift;

/**
 * Taps on the intercept-gift banner: tapping a gift's page asks to intercept that gift.
 */
public interface GiftActionListener {

    void onGiftIntercepted(Gift gift);

    default void onGiftClicked(Gift gift) {
        onGiftIntercepted(gift);
    }
}
