package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.qingli.roomLive.R;
import com.tg.live.ui.view.CustomView;
import com.tg.live.ui.view.PhotoView;

/**
 * Holder for the gift_draw_layout layout. Four of its views (ibTopOne, ibTopTwo, ibBottomGive,
 * tvTopRecharge) send clicks to the one shared mClickListener.
 */
public abstract class GiftDrawLayoutBinding extends ViewDataBinding {
    public final TextView billCount;
    public final ImageView billMiao;
    public final CustomView custom;
    public final Button ibBottomGive;
    public final PhotoView ibTopOne;
    public final PhotoView ibTopTwo;
    public final PhotoView ivHint;
    public final ConstraintLayout llSend;
    public final RadioGroup radioGroupMain;
    public final TextView tvIntroduce;
    public final ImageView tvTopRecharge;
    public final ConstraintLayout viewHint;
    public final ViewPager viewpager;
    /**
     * Shared by all four clickable views, so the handler tells them apart only by the View it
     * receives. While this is null, those clicks do nothing.
     */
    @androidx.databinding.c_2
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Parameter order must match the casts in GiftDrawLayoutBindingImpl. Several parameters share
     * a type (three PhotoViews, two ConstraintLayouts), so swapping two of them compiles and
     * silently crosses the fields.
     */
    protected GiftDrawLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView billCount, ImageView billMiao, CustomView custom, Button ibBottomGive
        , PhotoView ibTopOne, PhotoView ibTopTwo, PhotoView ivHint, ConstraintLayout llSend
        , RadioGroup radioGroupMain, TextView tvIntroduce, ImageView tvTopRecharge
        , ConstraintLayout viewHint, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billCount = billCount;
        this.billMiao = billMiao;
        this.custom = custom;
        this.ibBottomGive = ibBottomGive;
        this.ibTopOne = ibTopOne;
        this.ibTopTwo = ibTopTwo;
        this.ivHint = ivHint;
        this.llSend = llSend;
        this.radioGroupMain = radioGroupMain;
        this.tvIntroduce = tvIntroduce;
        this.tvTopRecharge = tvTopRecharge;
        this.viewHint = viewHint;
        this.viewpager = viewpager;
    }
    /**
     * Implemented in GiftDrawLayoutBindingImpl, which also sets the listener-changed bit.
     */
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public static GiftDrawLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.m.a());
    }
    @Deprecated
    public static GiftDrawLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (GiftDrawLayoutBinding) ViewDataBinding.a(inflater, R.layout.gift_draw_layout, root, attachToRoot, component);
    }
    /**
     * Passes a null parent and false, so the returned root view has no parent yet.
     */
    public static GiftDrawLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.m.a());
    }
    @Deprecated
    public static GiftDrawLayoutBinding inflate(LayoutInflater inflater,
        Object component) {
        return (GiftDrawLayoutBinding) ViewDataBinding.a(inflater, R.layout.gift_draw_layout, null, false, component);
    }
    /**
     * view must be the root of an already inflated gift_draw_layout. The cast throws
     * ClassCastException if the result is another binding type.
     */
    public static GiftDrawLayoutBinding bind(View view) {
        return bind(view, androidx.databinding.m.a());
    }
    @Deprecated
    public static GiftDrawLayoutBinding bind(View view,
        Object component) {
        return (GiftDrawLayoutBinding)a(component, view, R.layout.gift_draw_layout);
    }
    }
