/*
 * Tap on a view inside a row, with that row's position.
 */
package com.tg.live.base;

import android.view.View;

public interface OnItemChildClickListener {

    void onClick(View view, int position);
}
