/*
 * Inflates the fragment_vip_user layout or binds an existing view through static factories, and
 * keeps the layout's views in public final fields. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_vip_user. The
 * shorter overloads supply DataBindingUtil.getDefaultComponent().
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tg.live.ui.module.home.login.VipUserFraModel;

/**
 * Binding for R.layout.fragment_vip_user. It exposes three views and holds one bindable variable,
 * a VipUserFraModel.
 */
public abstract class VipUserBinding extends ViewDataBinding {
  /**
   * Written only through the subclass's setViewModel, and may be null.
   */
  @Nullable
  @Bindable
  protected VipUserFraModel mViewModel;

  @NonNull
  public final RecyclerView benchList;

  @NonNull
  public final View dialogVipViewLine;

  @NonNull
  public final EditText etVipBenchSearch;

  /**
   * Arguments are positional, and benchList is filled from rvVipBenchList. The parameter order
   * also differs from the order the fields are declared in, so callers must match this parameter
   * list.
   */
  protected VipUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dialogVipViewLine, EditText etVipBenchSearch, RecyclerView rvVipBenchList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogVipViewLine = dialogVipViewLine;
    this.etVipBenchSearch = etVipBenchSearch;
    this.benchList = rvVipBenchList;
  }

  @Nullable
  public VipUserFraModel getViewModel() {
    return mViewModel;
  }

  /**
   * VipUserBindingImpl only stores the model; it sets no dirty flag and requests no rebind.
   */
  public abstract void setViewModel(@Nullable VipUserFraModel viewModel);

  @NonNull
  public static VipUserBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static VipUserBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (VipUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vip_user, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the views are detached and the root gets no parent layout
   * parameters.
   */
  @NonNull
  public static VipUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static VipUserBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (VipUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vip_user, null, false, component);
  }

  /**
   * Wraps a view that is already the root of an inflated fragment_vip_user instead of inflating a
   * new copy.
   */
  @NonNull
  public static VipUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static VipUserBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    return (VipUserBinding)bind(component, view, R.layout.fragment_vip_user);
  }
}
