/*
 * Implements the team fight binding. At construction it walks the inflated tree once, maps the
 * views into 36 slots and hands those slots to the parent constructor. Its only binding work is
 * attaching one click proxy to clickTarget, and that proxy forwards each click to whatever
 * mClickListener holds at that moment. A dirty-bit word records pending work: invalidateAll and
 * setClickListener set bits and request a rebind, and executeBindings takes a snapshot of the bits
 * and clears them before it touches any view.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;

public class FragmentVoiceTeamFightBindingImpl extends FragmentVoiceTeamFightBinding implements com.tg.live.binding.callback.ClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 (the root container) and slot 1 (clickTarget) are not listed here, because those
        // two views are located through their binding tags rather than by id.
        sViewsWithIds.put(R.id.rv_host, 2);
        sViewsWithIds.put(R.id.rv_left_team_top3, 3);
        sViewsWithIds.put(R.id.guideline_center, 4);
        sViewsWithIds.put(R.id.left_hilt, 5);
        sViewsWithIds.put(R.id.crown_seat, 6);
        sViewsWithIds.put(R.id.crown_head, 7);
        sViewsWithIds.put(R.id.ivChangeCrownSeat, 8);
        sViewsWithIds.put(R.id.tv_crown_user_name, 9);
        sViewsWithIds.put(R.id.rv_right_team_top3, 10);
        sViewsWithIds.put(R.id.right_hilt, 11);
        sViewsWithIds.put(R.id.guideline_svg, 12);
        sViewsWithIds.put(R.id.hit_left_svg, 13);
        sViewsWithIds.put(R.id.hit_right_svg, 14);
        sViewsWithIds.put(R.id.cl_fight_info, 15);
        sViewsWithIds.put(R.id.guideline, 16);
        sViewsWithIds.put(R.id.ll_left_team, 17);
        sViewsWithIds.put(R.id.iv_left_team, 18);
        sViewsWithIds.put(R.id.left_team_progress_bg, 19);
        sViewsWithIds.put(R.id.left_level, 20);
        sViewsWithIds.put(R.id.tv_left_team_value, 21);
        sViewsWithIds.put(R.id.left_progressbar, 22);
        sViewsWithIds.put(R.id.ll_right_team, 23);
        sViewsWithIds.put(R.id.right_team_progress_bg, 24);
        sViewsWithIds.put(R.id.right_level, 25);
        sViewsWithIds.put(R.id.tv_right_team_value, 26);
        sViewsWithIds.put(R.id.right_progressbar, 27);
        sViewsWithIds.put(R.id.iv_right_team, 28);
        sViewsWithIds.put(R.id.tv_time, 29);
        sViewsWithIds.put(R.id.svg_guide_line, 30);
        sViewsWithIds.put(R.id.ll_seat, 31);
        sViewsWithIds.put(R.id.rv_left_seat, 32);
        sViewsWithIds.put(R.id.rv_right_seat, 33);
        sViewsWithIds.put(R.id.left_double_time, 34);
        sViewsWithIds.put(R.id.right_double_time, 35);
    }
    // pending change bits: 0x1 listener changed, 0x2 rebind all
    private long mDirtyFlags = -1L;
    /**
     * A single proxy created with source id 1. It is attached to clickTarget only during a full
     * rebind.
     */
    private final android.view.View.OnClickListener mCallback1;

    public FragmentVoiceTeamFightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 36 is the slot count, one more than 35, the highest index given in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentVoiceTeamFightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the slots must match the parent constructor's parameter order. For example,
        // bindings[15] becomes clFightInfo and bindings[0] becomes the root container.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tg.live.ui.view.CircleImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.tg.live.ui.view.PhotoView) bindings[13]
            , (com.tg.live.ui.view.PhotoView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (com.tg.live.ui.view.CountAnimatorView) bindings[34]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (com.tg.live.ui.view.ParallelogramProgressBarView) bindings[22]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[31]
            , (com.tg.live.ui.view.CountAnimatorView) bindings[35]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (com.tg.live.ui.view.ParallelogramProgressBarView) bindings[27]
            , (android.view.View) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (com.tg.live.ui.view.CountDownTextView) bindings[29]
            );
        // Clears the lookup tags on the two tagged views once mapping is done.
        this.clickTarget.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // The proxy must exist before invalidateAll schedules the first pass, because that pass
        // attaches mCallback1 to clickTarget.
        mCallback1 = new com.tg.live.binding.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Assigning it instead of OR-ing it in is enough,
                // because a full pass covers the listener bit as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1L before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the clickListener property, the same id that notifyPropertyChanged uses.
        // Any other id returns false and stores nothing.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Only bit 0x1 is set here, and executeBindings does not act on it: 0x1 & 0x2 = 0, so
            // no view is touched. The new listener still takes effect, because the proxy reads
            // mClickListener on every click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under the lock, so a bit set by another thread
            // after this point is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Only a full rebind attaches the proxy, and it stays attached afterwards, so later
        // listener changes need no view updates.
        if ((dirtyFlags & 0x2L) != 0) {
            this.clickTarget.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onCallbackClick(int sourceId, android.view.View callbackArg_0) {
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = false;



        // A null listener turns the click into a no-op. sourceId is not checked, since clickTarget
        // is the only source.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onClick(callbackArg_0);
        }
    }
    @Override
    protected boolean onFieldChange(int errBinding, Object errBindObj, int errFieldMask) {
        return false;
    }
}
