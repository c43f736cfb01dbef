/*
 * Holds the six views of fragment_vip_vip in public final fields, together with the VipFraModel
 * that the subclass reads. Static factories either inflate the layout or bind an existing view.
 * Every factory reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_vip_vip, and the non-deprecated ones pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tg.live.ui.module.home.login.VipFraModel;
import com.tg.live.ui.view.ConflictRecyclerView;

/**
 * Binding for R.layout.fragment_vip_vip, holding one bindable VipFraModel. The two text views
 * get their click listener from it.
 */
public abstract class VipVipBinding extends ViewDataBinding {
  /**
   * Read by VipVipBindingImpl.executeBindings to build the click listener for textFirst and
   * textSecond. When it is null, both views are left without a listener.
   */
  @Nullable
  @Bindable
  protected VipFraModel mViewModel;

  @NonNull
  public final LinearLayout carLayout;

  @NonNull
  public final ConflictRecyclerView carList;

  @NonNull
  public final View dialogLine;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * The arguments are positional, and their names differ from the fields: dialogLine takes
   * dialogVipViewLine, carLayout takes llVipCar, carList takes rvVipCarList, userList takes
   * rvVipUserList, textFirst takes tvVipText1 and textSecond takes tvVipText2.
   */
  protected VipVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dialogVipViewLine, LinearLayout llVipCar, ConflictRecyclerView rvVipCarList,
      RecyclerView rvVipUserList, TextView tvVipText1, TextView tvVipText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogLine = dialogVipViewLine;
    this.carLayout = llVipCar;
    this.carList = rvVipCarList;
    this.userList = rvVipUserList;
    this.textFirst = tvVipText1;
    this.textSecond = tvVipText2;
  }

  @Nullable
  public VipFraModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation marks the change and requests a rebind, so both text views follow the new
   * model on the next pass.
   */
  public abstract void setViewModel(@Nullable VipFraModel viewModel);

  @NonNull
  public static VipVipBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static VipVipBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (VipVipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vip_vip, root, attachToRoot, component);
  }

  /**
   * Inflates detached: it goes through the deprecated overload below with a null root and
   * attachToRoot false.
   */
  @NonNull
  public static VipVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static VipVipBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (VipVipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vip_vip, null, false, component);
  }

  /**
   * Wraps a view that is already the root of an inflated fragment_vip_vip instead of inflating a
   * new copy.
   */
  @NonNull
  public static VipVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static VipVipBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
    return (VipVipBinding)bind(component, view, R.layout.fragment_vip_vip);
  }
}
