/*
 * Callback for a long press on an item, with its parent, view and position.
 */
package com.tg.live.listener;

import android.view.View;
import android.view.ViewGroup;

public interface ItemLongClickListener<T> {

    void onLongClick(ViewGroup parent, View view, T item, int position);
}
