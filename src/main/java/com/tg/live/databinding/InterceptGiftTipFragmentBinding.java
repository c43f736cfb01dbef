/*
 * Holds typed references to the views of intercept_gift_tip_fragment (two buttons, two images, a
 * CircleImageView and a text view) and one bindable View.OnClickListener. It also offers static
 * inflate and bind entry points for that layout. The inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads end in
 * ViewDataBinding.bind. A subclass writes the listener through setClickListener, and
 * getClickListener reads it back; the view references stay fixed after construction.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.ui.view.CircleImageView;

abstract public class InterceptGiftTipFragmentBinding extends ViewDataBinding {

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView textView;

  /**
   * The concrete binding routes clicks on both buttons to this listener; while it is null, those
   * clicks do nothing.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Arguments arrive in a fixed order from the subclass. The two buttons share a type and so do
   * the two images, so swapping either pair would still compile but wire the wrong views.
   */
  protected InterceptGiftTipFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button firstButton, Button secondButton, ImageView firstImage,
      ImageView secondImage, CircleImageView avatarView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.avatarView = avatarView;
    this.textView = textView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static InterceptGiftTipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot true the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InterceptGiftTipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InterceptGiftTipFragmentBinding>inflateInternal(inflater, R.layout.intercept_gift_tip_fragment,
        root, attachToRoot, component);
  }

  @NonNull
  public static InterceptGiftTipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InterceptGiftTipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InterceptGiftTipFragmentBinding>inflateInternal(inflater, R.layout.intercept_gift_tip_fragment, null, false, component);
  }

  public static InterceptGiftTipFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InterceptGiftTipFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from intercept_gift_tip_fragment, since the result is cast to this
    // type.
    return (InterceptGiftTipFragmentBinding)bind(component, view, R.layout.intercept_gift_tip_fragment);
  }
}
