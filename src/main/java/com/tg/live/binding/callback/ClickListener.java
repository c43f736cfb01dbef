package com.tg.live.binding.callback;

import android.view.View;

/**
 * The data binding compiler's click callback: the binding gives each bound view one of these with
 * its source id, and a click goes back to the binding's {@link Callback}.
 */
public final class ClickListener implements View.OnClickListener {
    final Callback mListener;
    final int mSourceId;

    public ClickListener(Callback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onCallbackClick(mSourceId, callbackArg_0);
    }

    public interface Callback {
        void onCallbackClick(int sourceId, View callbackArg_0);
    }
}
