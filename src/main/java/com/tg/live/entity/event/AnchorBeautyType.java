package com.tg.live.entity.event;

/**
 * Carries the path of the beauty sticker the anchor applied; the same object may be updated and
 * posted again.
 */
public class AnchorBeautyType {
    private String stickerPath;

    public String getStickerPath() {
        return stickerPath;
    }

    public void setStickerPath(String stickerPath) {
        this.stickerPath = stickerPath;
    }
}
