/*
 * Provides a typed view holder for R.layout.gift_list_item. It exposes nine views, among them the
 * layout root as rLayout, and offers static factories to inflate the layout or bind an existing
 * view. It declares no listener and no bindable values, so callers set view contents directly
 * through the fields.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.SquareImageView;

public abstract class GiftListItemBinding extends ViewDataBinding {
    public final ImageView giftMutilSelect;
    public final PhotoView gridItemImg;
    public final TextView gridItemPrice;
    public final FrameLayout gridLock;
    public final SquareImageView ivSelect;
    /**
     * Filled from slot 0 of the mapped views, which is the inflated root itself.
     */
    public final RelativeLayout rLayout;
    public final TextView tvGiftName;
    public final TextView tvGiftNum;
    public final TextView tvName;

    /**
     * Receives views the subclass has already located. The subclass passes _localFieldCount as 0,
     * since nothing is observed.
     */
    protected GiftListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView giftMutilSelect, PhotoView gridItemImg, TextView gridItemPrice
        , FrameLayout gridLock, SquareImageView ivSelect, RelativeLayout rLayout
        , TextView tvGiftName, TextView tvGiftNum, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftMutilSelect = giftMutilSelect;
        this.gridItemImg = gridItemImg;
        this.gridItemPrice = gridItemPrice;
        this.gridLock = gridLock;
        this.ivSelect = ivSelect;
        this.rLayout = rLayout;
        this.tvGiftName = tvGiftName;
        this.tvGiftNum = tvGiftNum;
        this.tvName = tvName;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters, and the returned view is not
     * yet added to it.
     */
    public static GiftListItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftListItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (GiftListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gift_list_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    public static GiftListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftListItemBinding inflate(LayoutInflater inflater,
        Object component) {
        return (GiftListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gift_list_item, null, false, component);
    }
    /**
     * Use this on a view already inflated from gift_list_item instead of inflating a new one.
     */
    public static GiftListItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftListItemBinding bind(View view,
        Object component) {
        return (GiftListItemBinding)bind(component, view, R.layout.gift_list_item);
    }
    }
