/*
 * Holds typed references to the views of the item_ad_anchor layout and one bindable Integer,
 * adIndex. It also offers static inflate and bind entry points that create a binding or attach one
 * to an existing view. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and every bind overload ends in ViewDataBinding.bind, so callers get a subclass
 * instance typed as this class. The view fields are fixed at construction; adIndex is the only
 * mutable state, and it is written through the subclass's setAdIndex.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.ui.view.CustomBannerViewPager;
import com.tg.live.ui.view.OnlineAnchorLayout;

public abstract class AdAnchorBinding extends ViewDataBinding {

  @NonNull
  public final CustomBannerViewPager bannerViewPager;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final OnlineAnchorLayout anchorLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  /**
   * Backs getAdIndex and may be null; only the subclass setter writes it.
   */
  @Bindable
  protected Integer adIndex;

  /**
   * Receives views the subclass has already located and cast; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected AdAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBannerViewPager bannerViewPager, CardView cardView,
      OnlineAnchorLayout anchorLayout, ImageView imageView, TextView countText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerViewPager = bannerViewPager;
    this.cardView = cardView;
    this.anchorLayout = anchorLayout;
    this.imageView = imageView;
    this.countText = countText;
    this.divider = divider;
  }

  public abstract void setAdIndex(@Nullable Integer adIndex);

  @Nullable
  public Integer getAdIndex() {
    return adIndex;
  }

  @NonNull
  public static AdAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. With attachToRoot true the inflated tree is added
    // to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdAnchorBinding>inflateInternal(inflater, R.layout.item_ad_anchor,
        root, attachToRoot, component);
  }

  @NonNull
  public static AdAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root gets no layout parameters
    // from any container.
    return ViewDataBinding.<AdAnchorBinding>inflateInternal(inflater, R.layout.item_ad_anchor, null, false, component);
  }

  public static AdAnchorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdAnchorBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that was already inflated from item_ad_anchor, since the result is cast to
    // this type.
    return (AdAnchorBinding)bind(component, view, R.layout.item_ad_anchor);
  }
}
