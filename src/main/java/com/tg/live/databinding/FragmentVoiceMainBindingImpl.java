/*
 * Concrete binding for fragment_voice_main: it finds the layout's views, routes twenty of them
 * through one click listener, and runs the bindings of any stubs that have been inflated. The
 * constructor maps the view tree into 50 slots and hands the slots to the parent's fields. It then
 * clears the binding tags on the tagged views, links the five stub proxies to this binding, builds
 * one ClickListener per click source and finally invalidates everything. The first executeBindings
 * pass attaches each ClickListener to its view. After that, every click reaches onCallbackClick
 * with its source id and goes to whatever clickListener holds at that moment.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tg.live.binding.callback.ClickListener;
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

public class FragmentVoiceMainBindingImpl extends FragmentVoiceMainBinding implements ClickListener.Callback {

    /**
     * Null because the layout has no included layouts to bind, so only tagged views and the ids
     * below are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id with no binding expression to its slot, 21 to 49; slots 0 to 20 hold the
     * views the layout tags for binding, and the 29 entries plus those 21 slots give the 50 passed
     * to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.voice_layout, 21);
        sViewsWithIds.put(R.id.view_room_info, 22);
        sViewsWithIds.put(R.id.iv_room_lock, 23);
        sViewsWithIds.put(R.id.guard_head, 24);
        sViewsWithIds.put(R.id.tv_vip_top_layer, 25);
        sViewsWithIds.put(R.id.rv_room_user, 26);
        sViewsWithIds.put(R.id.tv_catFoodFloat1, 27);
        sViewsWithIds.put(R.id.tv_catFoodFloat2, 28);
        sViewsWithIds.put(R.id.c_room_banner, 29);
        sViewsWithIds.put(R.id.vs_barrage_control_layout, 30);
        sViewsWithIds.put(R.id.guide_line, 31);
        sViewsWithIds.put(R.id.tv_message_count, 32);
        sViewsWithIds.put(R.id.iv_more_dot, 33);
        sViewsWithIds.put(R.id.iv_gift_remind, 34);
        sViewsWithIds.put(R.id.iv_first_recharge, 35);
        sViewsWithIds.put(R.id.group_bottom_btn, 36);
        sViewsWithIds.put(R.id.rv_public_chat, 37);
        sViewsWithIds.put(R.id.vs_quick_send_gift, 38);
        sViewsWithIds.put(R.id.vs_intercept_gf, 39);
        sViewsWithIds.put(R.id.miao_game, 40);
        sViewsWithIds.put(R.id.enter_contanier, 41);
        sViewsWithIds.put(R.id.enter_room_anim, 42);
        sViewsWithIds.put(R.id.trans_door_view, 43);
        sViewsWithIds.put(R.id.vs_wish, 44);
        sViewsWithIds.put(R.id.vinput_view, 45);
        sViewsWithIds.put(R.id.gift_container, 46);
        sViewsWithIds.put(R.id.sb_layout, 47);
        sViewsWithIds.put(R.id.fans_overdue, 48);
        sViewsWithIds.put(R.id.game_vs, 49);
    }

    /**
     * Each mCallbackN is created once in the constructor with source id N, and N equals the slot
     * of the view it is attached to; for example, mCallback11 goes on tvTitle, which comes from
     * slot 11.
     */
    private final OnClickListener mCallback11;

    private final OnClickListener mCallback7;

    private final OnClickListener mCallback19;

    private final OnClickListener mCallback3;

    private final OnClickListener mCallback15;

    private final OnClickListener mCallback12;

    private final OnClickListener mCallback20;

    private final OnClickListener mCallback8;

    private final OnClickListener mCallback16;

    private final OnClickListener mCallback4;

    private final OnClickListener mCallback1;

    private final OnClickListener mCallback9;

    private final OnClickListener mCallback5;

    private final OnClickListener mCallback17;

    private final OnClickListener mCallback13;

    private final OnClickListener mCallback10;

    private final OnClickListener mCallback18;

    private final OnClickListener mCallback6;

    private final OnClickListener mCallback14;

    private final OnClickListener mCallback2;

    // bit 0: click listener changed, bit 1: everything invalidated
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks root and fills 50 slots, by binding tag for slots 0 to 20 and through
     * sViewsWithIds for the rest.
     */
    public FragmentVoiceMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type of the matching parent parameter, so a layout change that
     * alters a view's type or slot shows up as a ClassCastException here. Stub slots 49, 30, 39,
     * 38 and 44 are wrapped in new ViewStubProxy objects instead of being passed as raw views.
     */
    private FragmentVoiceMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[11], (ConvenientBanner) bindings[29],
                (LinearLayout) bindings[41],
                (ShowFullEnterView) bindings[42],
                (ImageView) bindings[48],
                new ViewStubProxy((ViewStub) bindings[49]),
                (GiftControlLayout) bindings[46],
                (Group) bindings[36],
                (CircleImageView) bindings[24],
                (RelativeLayout) bindings[6],
                (Guideline) bindings[31],
                (PhotoView) bindings[14],
                (ImageView) bindings[4],
                (ImageView) bindings[35],
                (PhotoView) bindings[16],
                (ImageView) bindings[34],
                (ImageView) bindings[33],
                (ImageView) bindings[15],
                (ImageView) bindings[13],
                (ImageView) bindings[12],
                (CircleImageView) bindings[1],
                (TextView) bindings[3],
                (ImageView) bindings[23],
                (TextView) bindings[18],
                (ImageView) bindings[17],
                (ImageView) bindings[5],
                (ImageView) bindings[19],
                (LinearLayout) bindings[7],
                (VoiceHorizontalSlideLayout) bindings[0],
                (MiaoGameIcon) bindings[40],
                (RecyclerView) bindings[37],
                (RecyclerView) bindings[26],
                (SbLayout) bindings[47],
                (TransDoorView) bindings[43],
                (TextView) bindings[27],
                (TextView) bindings[28],
                (TextView) bindings[32],
                (TextView) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[20],
                (TextView) bindings[25],
                (View) bindings[22],
                (VoiceInputView) bindings[45],
                (ConstraintLayout) bindings[21],
                new ViewStubProxy((ViewStub) bindings[30]),
                new ViewStubProxy((ViewStub) bindings[39]),
                new ViewStubProxy((ViewStub) bindings[38]),
                new ViewStubProxy((ViewStub) bindings[44]));
        // Clears the binding markers that slots 0 to 20 carried in the layout, after mapBindings
        // has used them to find those views.
        this.tvTitle.setTag(null);
        // Links the proxy to this binding so that, when the stub is inflated, its content is bound
        // in the context of this binding; the other four proxies are linked the same way below.
        this.gameVs.setContainingBinding(this);
        this.rlContent.setTag(null);
        this.pvFirst.setTag(null);
        this.ivFirstSeat.setTag(null);
        this.pvSecond.setTag(null);
        this.ivSeatFour.setTag(null);
        this.ivSeatFive.setTag(null);
        this.ivSeatSix.setTag(null);
        this.avatarCircle.setTag(null);
        this.tvSeatName.setTag(null);
        this.tvNameSecond.setTag(null);
        this.ivSeatA.setTag(null);
        this.ivSeatB.setTag(null);
        this.ivSeatC.setTag(null);
        this.llSeatContainer.setTag(null);
        this.voiceSlideLayout.setTag(null);
        this.tvSeatD.setTag(null);
        this.tvSeatE.setTag(null);
        this.tvSeatF.setTag(null);
        this.tvSeatG.setTag(null);
        this.tvSeatH.setTag(null);
        this.vsBarrageControl.setContainingBinding(this);
        this.vsInterceptGf.setContainingBinding(this);
        this.vsQuickSendGift.setContainingBinding(this);
        this.vsWish.setContainingBinding(this);
        // Stores this binding on the root view so the library can later look the binding up from
        // that view.
        setRootTag(root);
        // The twenty callbacks are built after the fields and tags are set; each gets this binding
        // as its Callback and its source id, which onCallbackClick switches on.
        this.mCallback11 = new ClickListener(this, 11);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback19 = new ClickListener(this, 19);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback15 = new ClickListener(this, 15);
        this.mCallback12 = new ClickListener(this, 12);
        this.mCallback20 = new ClickListener(this, 20);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback16 = new ClickListener(this, 16);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback9 = new ClickListener(this, 9);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback17 = new ClickListener(this, 17);
        this.mCallback13 = new ClickListener(this, 13);
        this.mCallback10 = new ClickListener(this, 10);
        this.mCallback18 = new ClickListener(this, 18);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback14 = new ClickListener(this, 14);
        this.mCallback2 = new ClickListener(this, 2);
        // Must come last: it sets the bit that makes the first executeBindings pass attach the
        // callbacks, and until that pass no view carries a click listener from this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Schedules the pass rather than running it; a caller that needs the views wired at once
        // calls executePendingBindings.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((OnClickListener) data);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OnClickListener clickListener = this.clickListener;
        // Only a full invalidation attaches the callbacks; with just bit 0 set, 1 & 2 is 0 and
        // this block is skipped.
        if ((dirtyFlags & 2) != 0) {
            this.tvTitle.setOnClickListener(this.mCallback11);
            this.rlContent.setOnClickListener(this.mCallback6);
            this.pvFirst.setOnClickListener(this.mCallback14);
            this.ivFirstSeat.setOnClickListener(this.mCallback4);
            this.pvSecond.setOnClickListener(this.mCallback16);
            this.ivSeatFour.setOnClickListener(this.mCallback15);
            this.ivSeatFive.setOnClickListener(this.mCallback13);
            this.ivSeatSix.setOnClickListener(this.mCallback12);
            this.avatarCircle.setOnClickListener(this.mCallback1);
            this.tvSeatName.setOnClickListener(this.mCallback3);
            this.tvNameSecond.setOnClickListener(this.mCallback18);
            this.ivSeatA.setOnClickListener(this.mCallback17);
            this.ivSeatB.setOnClickListener(this.mCallback5);
            this.ivSeatC.setOnClickListener(this.mCallback19);
            this.llSeatContainer.setOnClickListener(this.mCallback7);
            this.tvSeatD.setOnClickListener(this.mCallback8);
            this.tvSeatE.setOnClickListener(this.mCallback2);
            this.tvSeatF.setOnClickListener(this.mCallback9);
            this.tvSeatG.setOnClickListener(this.mCallback10);
            this.tvSeatH.setOnClickListener(this.mCallback20);
        }
        // A stub proxy has a binding only after its stub was inflated; until then getBinding is
        // null and the nested pass is skipped. These five checks run on every pass, whatever flags
        // were set.
        if (this.gameVs.getBinding() != null) {
            executeBindingsOn(this.gameVs.getBinding());
        }
        if (this.vsBarrageControl.getBinding() != null) {
            executeBindingsOn(this.vsBarrageControl.getBinding());
        }
        if (this.vsInterceptGf.getBinding() != null) {
            executeBindingsOn(this.vsInterceptGf.getBinding());
        }
        if (this.vsQuickSendGift.getBinding() != null) {
            executeBindingsOn(this.vsQuickSendGift.getBinding());
        }
        if (this.vsWish.getBinding() != null) {
            executeBindingsOn(this.vsWish.getBinding());
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Every click source is forwarded to the bound listener, if any.
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // sourceId is the N given to the ClickListener, so tapping tvTitle arrives as 11 and
        // tapping avatarCircle as 1; an id outside 1 to 20 matches no case and the click is
        // dropped.
        switch (sourceId) {
            case 1: {
                // The field is read once into a local, so the null check and the call use the same
                // listener even if setClickListener runs in between.
                OnClickListener clickListener = this.clickListener;
                boolean hasListener1 = clickListener != null;
                if (!hasListener1) {
                    return;
                }
                // callbackArg_0 is the clicked view, so the single listener can tell the twenty
                // sources apart by the view it receives.
                clickListener.onClick(callbackArg_0);
                return;
            }
            case 2: {
                OnClickListener clickListener2 = this.clickListener;
                boolean hasListener2 = clickListener2 != null;
                if (!hasListener2) {
                    return;
                }
                clickListener2.onClick(callbackArg_0);
                return;
            }
            case 3: {
                OnClickListener clickListener3 = this.clickListener;
                boolean hasListener3 = clickListener3 != null;
                if (!hasListener3) {
                    return;
                }
                clickListener3.onClick(callbackArg_0);
                return;
            }
            case 4: {
                OnClickListener clickListener4 = this.clickListener;
                boolean hasListener4 = clickListener4 != null;
                if (!hasListener4) {
                    return;
                }
                clickListener4.onClick(callbackArg_0);
                return;
            }
            case 5: {
                OnClickListener clickListener5 = this.clickListener;
                boolean hasListener5 = clickListener5 != null;
                if (!hasListener5) {
                    return;
                }
                clickListener5.onClick(callbackArg_0);
                return;
            }
            case 6: {
                OnClickListener clickListener6 = this.clickListener;
                boolean hasListener6 = clickListener6 != null;
                if (!hasListener6) {
                    return;
                }
                clickListener6.onClick(callbackArg_0);
                return;
            }
            case 7: {
                OnClickListener clickListener7 = this.clickListener;
                boolean hasListener7 = clickListener7 != null;
                if (!hasListener7) {
                    return;
                }
                clickListener7.onClick(callbackArg_0);
                return;
            }
            case 8: {
                OnClickListener clickListener8 = this.clickListener;
                boolean hasListener8 = clickListener8 != null;
                if (!hasListener8) {
                    return;
                }
                clickListener8.onClick(callbackArg_0);
                return;
            }
            case 9: {
                OnClickListener clickListener9 = this.clickListener;
                boolean hasListener9 = clickListener9 != null;
                if (!hasListener9) {
                    return;
                }
                clickListener9.onClick(callbackArg_0);
                return;
            }
            case 10: {
                OnClickListener clickListener10 = this.clickListener;
                boolean hasListener10 = clickListener10 != null;
                if (!hasListener10) {
                    return;
                }
                clickListener10.onClick(callbackArg_0);
                return;
            }
            case 11: {
                OnClickListener clickListener11 = this.clickListener;
                boolean hasListener11 = clickListener11 != null;
                if (!hasListener11) {
                    return;
                }
                clickListener11.onClick(callbackArg_0);
                return;
            }
            case 12: {
                OnClickListener clickListener12 = this.clickListener;
                boolean hasListener12 = clickListener12 != null;
                if (!hasListener12) {
                    return;
                }
                clickListener12.onClick(callbackArg_0);
                return;
            }
            case 13: {
                OnClickListener clickListener13 = this.clickListener;
                boolean hasListener13 = clickListener13 != null;
                if (!hasListener13) {
                    return;
                }
                clickListener13.onClick(callbackArg_0);
                return;
            }
            case 14: {
                OnClickListener clickListener14 = this.clickListener;
                boolean hasListener14 = clickListener14 != null;
                if (!hasListener14) {
                    return;
                }
                clickListener14.onClick(callbackArg_0);
                return;
            }
            case 15: {
                OnClickListener clickListener15 = this.clickListener;
                boolean hasListener15 = clickListener15 != null;
                if (!hasListener15) {
                    return;
                }
                clickListener15.onClick(callbackArg_0);
                return;
            }
            case 16: {
                OnClickListener clickListener16 = this.clickListener;
                boolean hasListener16 = clickListener16 != null;
                if (!hasListener16) {
                    return;
                }
                clickListener16.onClick(callbackArg_0);
                return;
            }
            case 17: {
                OnClickListener clickListener17 = this.clickListener;
                boolean hasListener17 = clickListener17 != null;
                if (!hasListener17) {
                    return;
                }
                clickListener17.onClick(callbackArg_0);
                return;
            }
            case 18: {
                OnClickListener clickListener18 = this.clickListener;
                boolean hasListener18 = clickListener18 != null;
                if (!hasListener18) {
                    return;
                }
                clickListener18.onClick(callbackArg_0);
                return;
            }
            case 19: {
                OnClickListener clickListener19 = this.clickListener;
                boolean hasListener19 = clickListener19 != null;
                if (!hasListener19) {
                    return;
                }
                clickListener19.onClick(callbackArg_0);
                return;
            }
            // Source 20 comes from tvSeatH, the highest slot among the clickable views.
            case 20: {
                OnClickListener clickListener20 = this.clickListener;
                boolean hasListener20 = clickListener20 != null;
                if (!hasListener20) {
                    return;
                }
                clickListener20.onClick(callbackArg_0);
                return;
            }
        }
    }
}
