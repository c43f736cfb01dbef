/*
 * Concrete binding for fragment_voice_talk: it finds the root by its binding tag and six more
 * views by id, assigns them to the parent's fields, and stores the click listener without
 * attaching it to any view. No view here is bound to an expression, so executeBindings only clears
 * the dirty flags, and the listener has no effect on the views.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

public class FragmentVoiceTalkBindingImpl extends FragmentVoiceTalkBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Six ids fill slots 1 to 6; slot 0 is the tagged root, which gives the 7 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.voice_room_bg, 1);
        sViewsWithIds.put(R.id.rv_seat, 2);
        sViewsWithIds.put(R.id.crown_seat, 3);
        sViewsWithIds.put(R.id.crown_head, 4);
        sViewsWithIds.put(R.id.ivChangeCrownSeat, 5);
        sViewsWithIds.put(R.id.tv_crown_user_name, 6);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true before the first pass; invalidateAll
     * later replaces the flags with value 2.
     */
    private long mDirtyFlags = -1;

    public FragmentVoiceTalkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentVoiceTalkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (CircleImageView) bindings[4], (RelativeLayout) bindings[3], (ImageView) bindings[5], (RecyclerView) bindings[2], (TextView) bindings[6], (PhotoView) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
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
        // Accepts only id 2; other ids return false, and a value that is not an OnClickListener
        // fails at the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((OnClickListener) data);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // The listener is bound to no view in this layout, so nothing is rebound.
    @Override
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings turns false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
