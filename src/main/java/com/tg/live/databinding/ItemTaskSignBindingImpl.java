/*
 * Builds the concrete binding for the task sign item. The constructor maps the root and the views
 * with ids sign_list, sign_progress and sign_button into a four-slot array, then passes the last
 * three to ItemTaskSignBinding. It then clears the root's layout tag, stores this binding on the
 * root and schedules a first rebind. setVariable rejects every id and no observables are tracked,
 * so a rebind only clears the dirty bit.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;

/** As the data binding compiler generates it for layout/item_task_sign.xml (the class DataBinderMapperImpl constructs). */
public class ItemTaskSignBindingImpl extends ItemTaskSignBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 follow slot 0, which is kept for the root, giving the count of 4 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sign_list, 1);
        sViewsWithIds.put(R.id.sign_progress, 2);
        sViewsWithIds.put(R.id.sign_button, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemTaskSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemTaskSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent's parameters. A widget whose type differs from
        // its cast throws ClassCastException during construction.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Uses the same monitor as invalidateAll and hasPendingBindings, so setting, checking
            // and clearing the flag cannot interleave.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
