/*
 * Holds the ConvenientBanner view of the hot_banner_item layout in a public final field. The
 * protected constructor sets it once from the view a subclass has mapped, after passing the other
 * arguments to ViewDataBinding.
 */
package com.tg.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.live.ui.view.ConvenientBanner;

/** As the data binding compiler generates it for layout/hot_banner_item.xml. */
public abstract class BannerBinding extends ViewDataBinding {
    @NonNull
    public final ConvenientBanner bannerView;

    protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConvenientBanner bannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
    }
}
