/*
 * Banner callbacks: gift interception defaults to false and room-home clicks to nothing, so only
 * size changes must be implemented.
 */
package com.tg.live.third.banner;

import com.tg.live.entity.Gift;
import com.tg.live.entity.RoomHome;

public interface BannerListener {
    default boolean shouldIntercept(Gift gift) {
        return false;
    }

    default void onRoomHome(RoomHome home, int position) {
    }

    void onSizeChanged(int width, int height);
}
