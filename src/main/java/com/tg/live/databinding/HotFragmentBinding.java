/*
 * Declares typed handles for the hot_fragment layout: tab strip, content frame, pager, ad view and
 * the included ad-item binding. It also holds the click listener that concrete subclasses apply
 * through setClick.
 */
package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** As the data binding compiler generates it for layout/hot_fragment.xml. */
public abstract class HotFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final View adView;

    @NonNull
    public final LayoutAdItemBinding bindBanner;

    @Bindable
    protected OnClickListener mClick;

    /**
     * Takes views already found by the subclass's mapBindings pass, and this class only stores
     * them.
     */
    protected HotFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, FrameLayout contentLayout, ViewPager viewPager, View adView, LayoutAdItemBinding bindBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
        this.adView = adView;
        this.bindBanner = bindBanner;
    }

    public abstract void setClick(@Nullable OnClickListener click);
}
