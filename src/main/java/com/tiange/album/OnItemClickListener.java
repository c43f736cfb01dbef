/*
 * Callback for a row tap, given the tapped row's item and position.
 */
package com.tiange.album;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T item, int position);
}
