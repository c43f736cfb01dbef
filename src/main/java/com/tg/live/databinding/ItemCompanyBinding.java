/*
 * Exposes the five typed views of the item_company layout and the static entry points that create
 * a binding for it. inflate builds the view tree from the layout, and bind attaches to an existing
 * one. Each overload without a component forwards to its component-taking twin, passing
 * DataBindingUtil's default component.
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
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;

public abstract class ItemCompanyBinding extends ViewDataBinding {

  @NonNull
  public final TextView companyValue;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final GradeLevelView levelView;

  @NonNull
  public final TextView serialNumber;

  @NonNull
  public final TextView topGuardName;

  /**
   * Called by the implementing subclass with views it pulled out of the layout. The fields are
   * final, so they never change after construction.
   */
  protected ItemCompanyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView companyValue, CircleImageView headImage, GradeLevelView levelView,
      TextView serialNumber, TextView topGuardName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyValue = companyValue;
    this.headImage = headImage;
    this.levelView = levelView;
    this.serialNumber = serialNumber;
    this.topGuardName = topGuardName;
  }

  @NonNull
  public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot only takes effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCompanyBinding>inflateInternal(inflater, R.layout.item_company,
        root, attachToRoot, component);
  }

  @NonNull
  public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemCompanyBinding>inflateInternal(inflater, R.layout.item_company, null, false, component);
  }

  public static ItemCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompanyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view as an item_company root and casts the result to this type.
    return (ItemCompanyBinding)bind(component, view, R.layout.item_company);
  }
}
