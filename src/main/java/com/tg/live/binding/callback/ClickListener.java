package com.tg.live.binding.callback;

import android.view.View;

/**
 * The click listener a binding gives its views: a click is passed back to the binding with the
 * source id the binding created it with, so one binding method serves all its views.
 */
public final class ClickListener implements View.OnClickListener {

    public interface Callback {
        void onCallbackClick(int sourceId, View view);
    }

    private final Callback callback;
    private final int sourceId;

    public ClickListener(Callback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onCallbackClick(sourceId, view);
    }
}
