/*
 * Abstract base binding that holds one title text view, supplied to its constructor by a subclass.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** As the data binding compiler generates it for layout/item_home_text.xml. */
public abstract class TextTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected TextTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
