/*
 * Connects the df_voice_room_game layout to DfVoiceRoomGameBinding. The public constructor maps a
 * two-slot array. The private one passes slot 1 to the base class as the RecyclerView, untags the
 * root slot, registers the root and marks the binding dirty. No variable or observed field is
 * accepted, so executeBindings only clears the dirty flag under the lock.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;

/** As the data binding compiler generates it for layout/df_voice_room_game.xml (the class DataBinderMapperImpl constructs). */
public class DfVoiceRoomGameBindingImpl extends DfVoiceRoomGameBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts recycler_view in slot 1 of the array that mapBindings fills. Slot 0 is the root,
        // hence the count of 2.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    /**
     * All bits set until invalidateAll sets 1. executeBindings sets 0, and any nonzero value makes
     * hasPendingBindings true.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DfVoiceRoomGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Relies on bindings[1] being the recycler_view found by mapBindings. The cast throws if that
     * view is not a RecyclerView.
     */
    private DfVoiceRoomGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
