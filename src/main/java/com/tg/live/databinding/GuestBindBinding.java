/*
 * Holds the exit, tips, user id and password text views plus a divider view of its layout, along
 * with a click listener variable that a subclass applies through setClick.
 */
package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** As the data binding compiler generates it for layout/view_guest_bind.xml. */
public abstract class GuestBindBinding extends ViewDataBinding {
    @NonNull
    public final TextView exit;

    @NonNull
    public final TextView tips;

    @NonNull
    public final TextView userId;

    @NonNull
    public final TextView password;

    @NonNull
    public final View exitLine;

    @Bindable
    protected OnClickListener mClick;

    /**
     * The views must be passed in the order exit, tips, userId, password, exitLine, and each is
     * kept in a final field of the same name.
     */
    protected GuestBindBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView exit, TextView tips, TextView userId, TextView password, View exitLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exit = exit;
        this.tips = tips;
        this.userId = userId;
        this.password = password;
        this.exitLine = exitLine;
    }

    public abstract void setClick(@Nullable OnClickListener click);
}
