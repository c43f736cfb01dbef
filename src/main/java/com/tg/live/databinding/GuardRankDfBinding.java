/*
 * Binds a layout whose only reachable view is the guard list: the public constructor maps the
 * layout into a two-slot array, and the private one pulls the list out of slot 1. No variables or
 * observed fields exist, so the dirty flag only records whether a rebind is pending.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;

/** Generated for layout/guard_rank_df.xml, which has no variables or expressions. */
public class GuardRankDfBinding extends ViewDataBinding {
    /**
     * Maps R.id.guard_list to slot 1; slot 0 holds the root, whose tag the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guard_list, 1);
    }
    private long mDirtyFlags = -1;

    public final RecyclerView guardList;

    public GuardRankDfBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private GuardRankDfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // guardList is final, so it must be assigned here, before the constructor returns.
        guardList = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected synchronized void executeBindings() {
        mDirtyFlags = 0;
    }
}
