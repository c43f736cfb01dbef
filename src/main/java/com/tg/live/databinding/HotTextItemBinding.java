/*
 * Holds a typed reference to the single TextView of hot_text_item and offers static inflate and
 * bind entry points for that layout. Each one ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id. No bindable variables are declared, so the binding
 * carries only the view reference.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;

public abstract class HotTextItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView hotText;

  /**
   * The text view is located by the subclass and stays fixed for the binding's lifetime.
   */
  protected HotTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hotText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotText = hotText;
  }

  @NonNull
  public static HotTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HotTextItemBinding>inflateInternal(inflater, R.layout.hot_text_item,
        root, attachToRoot, component);
  }

  @NonNull
  public static HotTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a container.
    return ViewDataBinding.<HotTextItemBinding>inflateInternal(inflater, R.layout.hot_text_item, null, false, component);
  }

  public static HotTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from hot_text_item.
    return (HotTextItemBinding)bind(component, view, R.layout.hot_text_item);
  }
}
