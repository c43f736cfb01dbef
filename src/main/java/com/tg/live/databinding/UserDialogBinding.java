/*
 * Declares the view handles and one bindable click listener for the fragment_user_dialog layout,
 * and offers static factories that either inflate that layout or wrap a view that is already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_user_dialog, and the result is cast to this type. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). The constructor only copies
 * the views it receives into public final fields, so which view lands in which field depends
 * entirely on the argument order the subclass uses. The listener is held here, but a subclass
 * applies it through setClickListener.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;
import com.tg.live.ui.view.PhotoView;

public abstract class UserDialogBinding extends ViewDataBinding {
  /**
   * Target for taps on the nine clickable views in UserDialogBindingImpl, read at tap time rather
   * than at bind time. It may be null, and then those taps do nothing.
   */
  @Nullable
  @Bindable
  protected View.OnClickListener mClickListener;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout constraintInner;

  @NonNull
  public final TextView tvIdx;

  @NonNull
  public final ImageView ivBackOr1v1;

  @NonNull
  public final ImageView ivAttb;

  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final ImageView guardBadge;

  @NonNull
  public final CircleImageView ivLeft;

  @NonNull
  public final ImageView familyTag;

  @NonNull
  public final ImageView imageNine;

  @NonNull
  public final ImageView ivLevelTen;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView goodIdTag;

  @NonNull
  public final ImageView ivTopHead;

  @NonNull
  public final GradeLevelView userTagView;

  @NonNull
  public final LinearLayout layoutLiving;

  @NonNull
  public final TextView tvAt;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvFansStr;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvConsume;

  @NonNull
  public final TextView tvConsumeLabel;

  @NonNull
  public final TextView tvIntimacyUnit;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrivateChat;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final HeadFrameView headView;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final AnchorLevelView anchorLevelView;

  @NonNull
  public final View layoutActions;

  @NonNull
  public final View viewBottom1;

  @NonNull
  public final View viewBottom2;

  @NonNull
  public final View viewBottom3;

  @NonNull
  public final View viewBottom4;

  @NonNull
  public final View viewBottomLine1;

  @NonNull
  public final View viewBottomLine2;

  @NonNull
  public final View viewBottomLine3;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public final View viewFansIntimacy;

  @NonNull
  public final View viewIdLocation;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final PhotoView ivLivingAnim;

  @NonNull
  public final View editLayout;

  /**
   * Arguments are positional, and several fields take a parameter with a different name. For
   * example, tvPrivateChat receives tvReportBtn and cardBackground receives viewTop. A subclass
   * that swaps two arguments of the same type still compiles but silently swaps the views, so the
   * call site must follow this parameter list exactly.
   */
  protected UserDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardIntroduction, ConstraintLayout clHead, ConstraintLayout constraintInner,
      TextView idx, ImageView ivAtta, ImageView ivAttb, CircleImageView ivCoverHead,
      ImageView ivIconIntimacy, CircleImageView ivIcon, ImageView ivLevelLeft, ImageView ivLevelNine,
      ImageView ivLevelTen, ImageView ivSex, ImageView ivSpecial, ImageView ivTopImg,
      GradeLevelView levelView, LinearLayout llLiving, TextView tvBottomBtn, TextView tvFamily, TextView tvFans,
      TextView tvFansStr, TextView tvFocusBtn, TextView tvIntimacy, TextView tvIntimacyStr,
      TextView tvIntimacyUnit, TextView tvName, TextView tvReportBtn, TextView tvSendMsgBtn,
      HeadFrameView tvUserDialogHead, TextView userLocation, AnchorLevelView userStarLevel,
      View viewBottom, View viewBottom1, View viewBottom2, View viewBottom3, View viewBottom4,
      View viewBottomLine1, View viewBottomLine2, View viewBottomLine3, ConstraintLayout viewContent,
      View viewFansIntimacy, View viewIdLocation, View viewLine, View viewTop, PhotoView webpLiving,
      View editLayout) {
    // The local field count tells the base class how many observable fields to watch;
    // UserDialogBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIntroduction = cardIntroduction;
    this.clHead = clHead;
    this.constraintInner = constraintInner;
    this.tvIdx = idx;
    this.ivBackOr1v1 = ivAtta;
    this.ivAttb = ivAttb;
    this.ivPhoto = ivCoverHead;
    this.guardBadge = ivIconIntimacy;
    this.ivLeft = ivIcon;
    this.familyTag = ivLevelLeft;
    this.imageNine = ivLevelNine;
    this.ivLevelTen = ivLevelTen;
    this.ivSex = ivSex;
    this.goodIdTag = ivSpecial;
    this.ivTopHead = ivTopImg;
    this.userTagView = levelView;
    this.layoutLiving = llLiving;
    // tvAt is filled from tvBottomBtn, and the next line fills tvRoomName from tvFamily; callers
    // only ever see the field names.
    this.tvAt = tvBottomBtn;
    this.tvRoomName = tvFamily;
    this.tvFollowNum = tvFans;
    this.tvFansStr = tvFansStr;
    this.tvFollow = tvFocusBtn;
    this.tvConsume = tvIntimacy;
    this.tvConsumeLabel = tvIntimacyStr;
    this.tvIntimacyUnit = tvIntimacyUnit;
    this.tvNickname = tvName;
    this.tvPrivateChat = tvReportBtn;
    this.tvSendGift = tvSendMsgBtn;
    this.headView = tvUserDialogHead;
    this.tvCity = userLocation;
    this.anchorLevelView = userStarLevel;
    // layoutActions receives the parameter viewBottom, which is not one of the numbered
    // viewBottom1 to viewBottom4 views assigned after it.
    this.layoutActions = viewBottom;
    this.viewBottom1 = viewBottom1;
    this.viewBottom2 = viewBottom2;
    this.viewBottom3 = viewBottom3;
    this.viewBottom4 = viewBottom4;
    this.viewBottomLine1 = viewBottomLine1;
    this.viewBottomLine2 = viewBottomLine2;
    this.viewBottomLine3 = viewBottomLine3;
    this.viewContent = viewContent;
    this.viewFansIntimacy = viewFansIntimacy;
    this.viewIdLocation = viewIdLocation;
    this.viewLine = viewLine;
    this.cardBackground = viewTop;
    this.ivLivingAnim = webpLiving;
    this.editLayout = editLayout;
  }

  /**
   * Returns whatever setClickListener stored last, or null if it was never called or was called
   * with null.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implementations must store the listener in mClickListener and also mark it dirty so a binding
   * pass follows.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Inflates under root with the default component. root supplies layout parameters and, when
   * attachToRoot is true, also receives the inflated views as children.
   */
  @NonNull
  public static UserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static UserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (UserDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: it goes through the deprecated overload below, which passes a null
   * root and attachToRoot false. The result is therefore detached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static UserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static UserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (UserDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_dialog, null, false, component);
  }

  /**
   * Wraps a view that is already the root of an inflated fragment_user_dialog instead of inflating
   * a new copy.
   */
  @NonNull
  public static UserDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static UserDialogBinding bind(@NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The layout id is fixed, so the base bind only accepts a view tree that was inflated from
    // this layout.
    return (UserDialogBinding)bind(component, view, R.layout.fragment_user_dialog);
  }
}
