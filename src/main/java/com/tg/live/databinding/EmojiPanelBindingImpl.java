/*
 * Concrete binding for the emoji panel layout, which declares no variables. It finds the four
 * child views by id and passes them to the base constructor, and otherwise only tracks one dirty
 * bit. invalidateAll sets that bit and requests a rebind, and executeBindings just clears it, so
 * no view is ever updated from data.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.qingli.roomLive.R;

public class EmojiPanelBindingImpl extends EmojiPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array built by mapBindings; slot 0 is the root,
     * so the size of 5 passed below is the root plus these four.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view, 1);
        sViewsWithIds.put(R.id.emoji_viewpager, 2);
        sViewsWithIds.put(R.id.dot_layout, 3);
        sViewsWithIds.put(R.id.radioGroup_main, 4);
    }

    public EmojiPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private EmojiPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts must follow the slot numbers above, e.g. slot 3 holds dot_layout and slot 4
        // radioGroup_main; a mismatch fails with ClassCastException when the binding is created.
        super(bindingComponent, view, 0, (RelativeLayout) bindings[3], (ViewPager) bindings[2], (RadioGroup) bindings[4], (View) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is no change to react to.
        return false;
    }
}
