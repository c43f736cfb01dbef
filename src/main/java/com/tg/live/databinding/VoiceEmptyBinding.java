/*
 * Exposes the top bar, the online room layout and the RecyclerView of an empty-state voice layout,
 * and holds a click listener variable. The Impl subclass applies that listener to two further
 * views it keeps private.
 */
package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** As the data binding compiler generates it for layout/voice_empty.xml. */
public abstract class VoiceEmptyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final LinearLayout onlineRoomLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Changed only through setClickListener, which reports the change under id 2 and requests a
     * rebind.
     */
    @Bindable
    protected OnClickListener mClickListener;

    protected VoiceEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout topBar, LinearLayout onlineRoomLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBar = topBar;
        this.onlineRoomLayout = onlineRoomLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
