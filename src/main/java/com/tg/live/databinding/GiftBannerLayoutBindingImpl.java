/*
 * Binds gift_banner_layout, which has no variables and no expressions. Construction maps two
 * slots, with the root at slot 0 and the banner at slot 1. The rebind cycle does nothing except
 * clear its single dirty bit.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;

public class GiftBannerLayoutBindingImpl extends GiftBannerLayoutBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is missing because the root is found by its binding tag.
        sViewsWithIds.put(R.id.banner, 1);
    }
    // pending change bits: 0x1 rebind all
    private long mDirtyFlags = -1L;
    /**
     * The root ConstraintLayout from slot 0, kept privately because the parent exposes only the
     * banner.
     */
    private final ConstraintLayout mboundView0;

    public GiftBannerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GiftBannerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tg.live.ui.view.ConvenientBanner) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag once mapping is finished.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Stores nothing and reports every id as handled.
            return true;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply. Clearing the flags is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int errBinding, Object errBindObj, int errFieldMask) {
        return false;
    }
}
