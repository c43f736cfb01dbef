package com.tg.live.third.banner;

import android.content.Context;
import android.view.View;

/**
 * One page of a ConvenientBanner: the page view, and how a data item is shown on it.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
