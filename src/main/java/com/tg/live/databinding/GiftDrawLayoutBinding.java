/*
 * Provides a typed view holder for R.layout.gift_draw_layout. It exposes thirteen views, some
 * under names that differ from their constructor parameters, plus one bindable click listener. It
 * offers static factories to inflate the layout or bind an existing view. The concrete subclass
 * passes the views in and routes clicks on four of them to the shared listener.
 */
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

public abstract class GiftDrawLayoutBinding extends ViewDataBinding {
    public final TextView billCountText;
    public final ImageView billMiao;
    public final CustomView customView;
    public final Button actionButton;
    public final PhotoView firstPhoto;
    public final PhotoView ibTopTwo;
    public final PhotoView hintPhoto;
    public final ConstraintLayout llSend;
    public final RadioGroup radioGroup;
    public final TextView introduceText;
    public final ImageView actionImage;
    public final ConstraintLayout viewHint;
    public final ViewPager viewPager;
    /**
     * The subclass's setClickListener writes this field, and it is read on every click of the four
     * wired views. It is null until a caller sets it.
     */
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Some parameters are stored under other names: billCount as billCountText, custom as
     * customView, ibBottomGive as actionButton, ibTopOne as firstPhoto, ivHint as hintPhoto,
     * radioGroupMain as radioGroup, tvIntroduce as introduceText, tvTopRecharge as actionImage and
     * viewpager as viewPager.
     */
    protected GiftDrawLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView billCount, ImageView billMiao, CustomView custom, Button ibBottomGive
        , PhotoView ibTopOne, PhotoView ibTopTwo, PhotoView ivHint, ConstraintLayout llSend
        , RadioGroup radioGroupMain, TextView tvIntroduce, ImageView tvTopRecharge
        , ConstraintLayout viewHint, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billCountText = billCount;
        this.billMiao = billMiao;
        this.customView = custom;
        this.actionButton = ibBottomGive;
        this.firstPhoto = ibTopOne;
        this.ibTopTwo = ibTopTwo;
        this.hintPhoto = ivHint;
        this.llSend = llSend;
        this.radioGroup = radioGroupMain;
        this.introduceText = tvIntroduce;
        this.actionImage = tvTopRecharge;
        this.viewHint = viewHint;
        this.viewPager = viewpager;
    }
    /**
     * The subclass implements this. One listener serves all four clickable views, and it receives
     * the clicked View in onClick, which lets it tell them apart.
     */
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters. The overload taking component
     * uses a given DataBindingComponent instead of the default one.
     */
    public static GiftDrawLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftDrawLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (GiftDrawLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gift_draw_layout, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching the view.
     */
    public static GiftDrawLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftDrawLayoutBinding inflate(LayoutInflater inflater,
        Object component) {
        return (GiftDrawLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gift_draw_layout, null, false, component);
    }
    /**
     * Use this on a view already inflated from gift_draw_layout instead of inflating again.
     */
    public static GiftDrawLayoutBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftDrawLayoutBinding bind(View view,
        Object component) {
        return (GiftDrawLayoutBinding)bind(component, view, R.layout.gift_draw_layout);
    }
    }
