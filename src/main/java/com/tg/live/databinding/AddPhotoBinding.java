/*
 * Holds typed references to the three id-bearing views of item_add_photo, a PhotoView, an
 * ImageView and a TextView, and offers static inflate and bind entry points for that layout. The
 * inflate overloads end in ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads end in ViewDataBinding.bind. The layout has no bindable variables, so a binding
 * carries only these view references.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.ui.view.PhotoView;

public abstract class AddPhotoBinding extends ViewDataBinding {

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tipText;

  /**
   * Views arrive already located and cast by the subclass, and they stay fixed for the binding's
   * lifetime.
   */
  protected AddPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photoView, ImageView image, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.image = image;
    this.tipText = tipText;
  }

  @NonNull
  public static AddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddPhotoBinding>inflateInternal(inflater, R.layout.item_add_photo,
        root, attachToRoot, component);
  }

  @NonNull
  public static AddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root is not placed in any
    // container.
    return ViewDataBinding.<AddPhotoBinding>inflateInternal(inflater, R.layout.item_add_photo, null, false, component);
  }

  public static AddPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_add_photo, since the result is cast to this type.
    return (AddPhotoBinding)bind(component, view, R.layout.item_add_photo);
  }
}
