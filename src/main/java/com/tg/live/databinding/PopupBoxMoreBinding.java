/*
 * Declares a bindable click listener field and an abstract setter for the popup_box_more layout.
 * The field is protected, so a subclass that implements the setter can both write it and read it
 * when binding.
 */
package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** As the data binding compiler generates it for layout/popup_box_more.xml. */
public abstract class PopupBoxMoreBinding extends ViewDataBinding {
    /**
     * Nullable through the setter's contract; a subclass reads it as the current listener.
     */
    @Bindable
    protected OnClickListener mClickListener;

    protected PopupBoxMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
