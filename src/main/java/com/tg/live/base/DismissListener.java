package com.tg.live.base;

/**
 * Told when a dialog closes, with the tag naming that dialog.
 */
public interface DismissListener {

    void onDismiss(String tag);
}
