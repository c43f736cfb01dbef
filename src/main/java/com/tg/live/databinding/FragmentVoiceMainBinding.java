/*
 * Holds typed references to the views of the fragment_voice_main layout and one bindable click
 * listener, with static factories that inflate that layout or bind a view already inflated from
 * it. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_voice_main, and uses the default binding component when none is passed; the
 * library then returns the concrete subclass that fills the fields. The view fields are final and
 * set once in the constructor. The listener lives in a protected field: the subclass's setter
 * writes it and getClickListener reads it.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.ConvenientBanner;
import com.tg.live.ui.view.GiftControlLayout;
import com.tg.live.ui.view.MiaoGameIcon;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.SbLayout;
import com.tg.live.ui.view.ShowFullEnterView;
import com.tg.live.ui.view.TransDoorView;
import com.tg.live.ui.view.VoiceHorizontalSlideLayout;
import com.tg.live.ui.view.VoiceInputView;

public abstract class FragmentVoiceMainBinding extends ViewDataBinding {

    /**
     * Shared with the subclass, which writes it in setClickListener and reads it again on every
     * click; it stays null until a listener is set, and while it is null clicks are ignored.
     */
    @Bindable
    protected OnClickListener clickListener;

    public final TextView tvTitle;

    public final ConvenientBanner roomBanner;

    public final LinearLayout enterContainer;

    public final ShowFullEnterView enterRoomAnim;

    public final ImageView ivFansOverdue;

    /**
     * A ViewStubProxy rather than a view: the stub's content exists only after it is inflated, and
     * until then getBinding returns null, which the subclass checks before running nested
     * bindings; the same holds for the four vs* proxies.
     */
    public final ViewStubProxy gameVs;

    public final GiftControlLayout giftContainer;

    /**
     * A ConstraintLayout Group, so a visibility change made on it applies to every view it
     * references rather than to one view.
     */
    public final Group groupBottomBtn;

    public final CircleImageView guardHead;

    public final RelativeLayout rlContent;

    /**
     * A Guideline draws nothing and only positions the views constrained to it.
     */
    public final Guideline guideLine;

    public final PhotoView pvFirst;

    public final ImageView ivFirstSeat;

    public final ImageView ivFirstRecharge;

    public final PhotoView pvSecond;

    public final ImageView ivGiftRemind;

    public final ImageView ivMoreDot;

    public final ImageView ivSeatFour;

    public final ImageView ivSeatFive;

    public final ImageView ivSeatSix;

    public final CircleImageView avatarCircle;

    public final TextView tvSeatName;

    public final ImageView ivRoomLock;

    public final TextView tvNameSecond;

    public final ImageView ivSeatA;

    public final ImageView ivSeatB;

    public final ImageView ivSeatC;

    public final LinearLayout llSeatContainer;

    /**
     * The layout's root view; the subclass takes it from slot 0 of its mapped views.
     */
    public final VoiceHorizontalSlideLayout voiceSlideLayout;

    public final MiaoGameIcon miaoGameIcon;

    public final RecyclerView rvPublicChat;

    public final RecyclerView rvRoomUser;

    public final SbLayout sbLayout;

    public final TransDoorView transDoorView;

    public final TextView tvCatFoodFloat1;

    public final TextView tvCatFoodFloat2;

    public final TextView tvMessageCount;

    public final TextView tvSeatD;

    public final TextView tvSeatE;

    public final TextView tvSeatF;

    public final TextView tvSeatG;

    public final TextView tvSeatH;

    public final TextView tvVipTopLayer;

    public final View viewRoomInfo;

    public final VoiceInputView vinputView;

    public final ConstraintLayout voiceLayout;

    public final ViewStubProxy vsBarrageControl;

    public final ViewStubProxy vsInterceptGf;

    public final ViewStubProxy vsQuickSendGift;

    public final ViewStubProxy vsWish;

    /**
     * Parameter order must match the order in which the subclass casts the slots of its mapped
     * view array; swapping two parameters of the same type would still compile but would point a
     * field at the wrong view. The subclass passes 0 for _localFieldCount because it observes no
     * fields.
     */
    protected FragmentVoiceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView tvTitle, ConvenientBanner roomBanner, LinearLayout enterContainer, ShowFullEnterView enterRoomAnim, ImageView ivFansOverdue, ViewStubProxy gameVs, GiftControlLayout giftContainer, Group groupBottomBtn, CircleImageView guardHead, RelativeLayout rlContent, Guideline guideLine, PhotoView pvFirst, ImageView ivFirstSeat, ImageView ivFirstRecharge, PhotoView pvSecond,
                                       ImageView ivGiftRemind, ImageView ivMoreDot, ImageView ivSeatFour, ImageView ivSeatFive, ImageView ivSeatSix,
                                       CircleImageView avatarCircle, TextView tvSeatName, ImageView ivRoomLock, TextView tvNameSecond, ImageView ivSeatA, ImageView ivSeatB, ImageView ivSeatC, LinearLayout llSeatContainer,
                                       VoiceHorizontalSlideLayout voiceSlideLayout, MiaoGameIcon miaoGameIcon,
                                       RecyclerView rvPublicChat, RecyclerView rvRoomUser, SbLayout sbLayout, TransDoorView transDoorView,
                                       TextView tvCatFoodFloat1, TextView tvCatFoodFloat2, TextView tvMessageCount, TextView tvSeatD, TextView tvSeatE, TextView tvSeatF, TextView tvSeatG, TextView tvSeatH,
                                       TextView tvVipTopLayer, View viewRoomInfo, VoiceInputView vinputView, ConstraintLayout voiceLayout,
                                       ViewStubProxy vsBarrageControl, ViewStubProxy vsInterceptGf, ViewStubProxy vsQuickSendGift, ViewStubProxy vsWish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.roomBanner = roomBanner;
        this.enterContainer = enterContainer;
        this.enterRoomAnim = enterRoomAnim;
        this.ivFansOverdue = ivFansOverdue;
        this.gameVs = gameVs;
        this.giftContainer = giftContainer;
        this.groupBottomBtn = groupBottomBtn;
        this.guardHead = guardHead;
        this.rlContent = rlContent;
        this.guideLine = guideLine;
        this.pvFirst = pvFirst;
        this.ivFirstSeat = ivFirstSeat;
        this.ivFirstRecharge = ivFirstRecharge;
        this.pvSecond = pvSecond;
        this.ivGiftRemind = ivGiftRemind;
        this.ivMoreDot = ivMoreDot;
        this.ivSeatFour = ivSeatFour;
        this.ivSeatFive = ivSeatFive;
        this.ivSeatSix = ivSeatSix;
        this.avatarCircle = avatarCircle;
        this.tvSeatName = tvSeatName;
        this.ivRoomLock = ivRoomLock;
        this.tvNameSecond = tvNameSecond;
        this.ivSeatA = ivSeatA;
        this.ivSeatB = ivSeatB;
        this.ivSeatC = ivSeatC;
        this.llSeatContainer = llSeatContainer;
        this.voiceSlideLayout = voiceSlideLayout;
        this.miaoGameIcon = miaoGameIcon;
        this.rvPublicChat = rvPublicChat;
        this.rvRoomUser = rvRoomUser;
        this.sbLayout = sbLayout;
        this.transDoorView = transDoorView;
        this.tvCatFoodFloat1 = tvCatFoodFloat1;
        this.tvCatFoodFloat2 = tvCatFoodFloat2;
        this.tvMessageCount = tvMessageCount;
        this.tvSeatD = tvSeatD;
        this.tvSeatE = tvSeatE;
        this.tvSeatF = tvSeatF;
        this.tvSeatG = tvSeatG;
        this.tvSeatH = tvSeatH;
        this.tvVipTopLayer = tvVipTopLayer;
        this.viewRoomInfo = viewRoomInfo;
        this.vinputView = vinputView;
        this.voiceLayout = voiceLayout;
        this.vsBarrageControl = vsBarrageControl;
        this.vsInterceptGf = vsInterceptGf;
        this.vsQuickSendGift = vsQuickSendGift;
        this.vsWish = vsWish;
    }

    /**
     * Returns whatever was last set, possibly null; reading it does not trigger a rebind.
     */
    public OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Each implementation stores the listener, and each decides whether views are rebound
     * afterwards.
     */
    public abstract void setClickListener(OnClickListener clickListener);

    /**
     * Inflates with the default component; with attachToRoot false the parent only supplies layout
     * params, and the caller must add the returned root view itself.
     */
    public static FragmentVoiceMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload with an explicit component, where the layout id is supplied; the overloads above
     * and below funnel into this one or the parentless variant.
     */
    @Deprecated
    public static FragmentVoiceMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voice_main, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view is detached and the caller must add it somewhere.
     */
    public static FragmentVoiceMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVoiceMainBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_voice_main, null, false, component);
    }

    /**
     * Binds a view already inflated from fragment_voice_main, using the default component.
     */
    public static FragmentVoiceMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVoiceMainBinding bind(View view, Object component) {
        return (FragmentVoiceMainBinding) bind(component, view, R.layout.fragment_voice_main);
    }
}
