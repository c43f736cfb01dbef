/*
 * Holds typed references to the views of item_double_live and one bindable RoomHome value, and
 * exposes static inflate and bind entry points for that layout. Most views come in first/second
 * pairs of the same type: layouts, photos, images, tags, TXCloudVideoView surfaces and plain
 * views. Six text views complete the set. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. A subclass supplies setRoomHome, while getRoomHome just returns the stored
 * field.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.RoundConstraintLayout;
import com.tg.live.ui.view.TagView;

public abstract class DoubleLiveBinding extends ViewDataBinding {

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final RoundConstraintLayout firstLayout;

  @NonNull
  public final RoundConstraintLayout secondLayout;

  @NonNull
  public final PhotoView firstPhoto;

  @NonNull
  public final PhotoView secondPhoto;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TagView firstTag;

  @NonNull
  public final TagView secondTag;

  @NonNull
  public final TXCloudVideoView firstVideo;

  @NonNull
  public final TXCloudVideoView secondVideo;

  /**
   * Starts as null and is written through the subclass's setRoomHome.
   */
  @Bindable
  protected RoomHome roomHome;

  /**
   * The parameter order is fixed and must match the order in which the subclass passes its located
   * views. Swapping two arguments of the same type, for example firstPhoto and secondPhoto, would
   * still compile but wire the wrong views.
   */
  protected DoubleLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      View firstView, View secondView, RoundConstraintLayout firstLayout,
      RoundConstraintLayout secondLayout, PhotoView firstPhoto, PhotoView secondPhoto,
      TextView fifthText, TextView sixthText, ImageView firstImage, ImageView secondImage,
      TagView firstTag, TagView secondTag, TXCloudVideoView firstVideo,
      TXCloudVideoView secondVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.firstView = firstView;
    this.secondView = secondView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstPhoto = firstPhoto;
    this.secondPhoto = secondPhoto;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstTag = firstTag;
    this.secondTag = secondTag;
    this.firstVideo = firstVideo;
    this.secondVideo = secondVideo;
  }

  public abstract void setRoomHome(@Nullable RoomHome roomHome);

  @Nullable
  public RoomHome getRoomHome() {
    return roomHome;
  }

  @NonNull
  public static DoubleLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; attachToRoot decides whether the inflated
    // tree is added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubleLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DoubleLiveBinding>inflateInternal(inflater, R.layout.item_double_live,
        root, attachToRoot, component);
  }

  @NonNull
  public static DoubleLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubleLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the returned root is not placed in any
    // container.
    return ViewDataBinding.<DoubleLiveBinding>inflateInternal(inflater, R.layout.item_double_live, null, false, component);
  }

  public static DoubleLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubleLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from item_double_live; the cast depends on that layout
    // having produced it.
    return (DoubleLiveBinding)bind(component, view, R.layout.item_double_live);
  }
}
