package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.entity.FollowRecom;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.CircleImageView;

/**
 * Base binding for the follow_live_item layout. It carries a FollowRecom item.
 */
public abstract class FollowLiveItemBinding extends ViewDataBinding {
    public final TextView nameText;
    public final AnchorLevelView levelView;
    public final TextView statusText;
    public final View overlay;
    public final ConstraintLayout rootLayout;
    public final TextView countText;
    public final CircleImageView avatar;
    public final TextView tagText;
    public final ImageView badgeIcon;
    /**
     * Holds the item most recently passed to setItem and returned by getItem.
     */
    @Bindable
    protected FollowRecom mItem;

    public abstract void setItem(FollowRecom followRecom);

    /**
     * The view arguments come in the order the subclass passes them from its bindings array.
     * Changing this order means changing that call too.
     */
    protected FollowLiveItemBinding(Object bindingComponent, View view, int localFieldCount, TextView nameText, AnchorLevelView levelView, TextView statusText, View overlay, ConstraintLayout rootLayout, TextView countText, CircleImageView avatar, TextView tagText, ImageView badgeIcon) {
        super(bindingComponent, view, localFieldCount);
        this.nameText = nameText;
        this.levelView = levelView;
        this.statusText = statusText;
        this.overlay = overlay;
        this.rootLayout = rootLayout;
        this.countText = countText;
        this.avatar = avatar;
        this.tagText = tagText;
        this.badgeIcon = badgeIcon;
    }

    /**
     * Returns null until setItem has been called.
     */
    public FollowRecom getItem() {
        return this.mItem;
    }

    public static FollowLiveItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowLiveItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // Casts the inflated result to this type, so the layout must bind to a
        // FollowLiveItemBinding.
        return (FollowLiveItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.follow_live_item, viewGroup, attachToRoot, component);
    }

    public static FollowLiveItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowLiveItemBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Inflates without a parent and without attaching.
        return (FollowLiveItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.follow_live_item, null, false, component);
    }

    public static FollowLiveItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowLiveItemBinding bind(View view, Object component) {
        // Binds a view that has already been inflated from follow_live_item.
        return (FollowLiveItemBinding) bind(component, view, R.layout.follow_live_item);
    }
}
