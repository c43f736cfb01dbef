/*
 * Provides a typed view holder for R.layout.gift_banner_layout that exposes its single
 * ConvenientBanner. It offers static factories to inflate the layout or to bind an existing view,
 * and the concrete subclass locates the banner and passes it in.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.ui.view.ConvenientBanner;

public abstract class GiftBannerLayoutBinding extends ViewDataBinding {
    /**
     * Refers to the banner inside the inflated tree, so it is only meaningful while that tree
     * exists.
     */
    public final ConvenientBanner banner;

    protected GiftBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConvenientBanner banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters. The other overloads differ
     * only in passing the default component or no parent.
     */
    public static GiftBannerLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftBannerLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (GiftBannerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gift_banner_layout, root, attachToRoot, component);
    }
    public static GiftBannerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftBannerLayoutBinding inflate(LayoutInflater inflater,
        Object component) {
        return (GiftBannerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.gift_banner_layout, null, false, component);
    }
    /**
     * Use this on a view already inflated from gift_banner_layout instead of inflating again.
     */
    public static GiftBannerLayoutBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GiftBannerLayoutBinding bind(View view,
        Object component) {
        return (GiftBannerLayoutBinding)bind(component, view, R.layout.gift_banner_layout);
    }
    }
