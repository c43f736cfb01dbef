/*
 * Concrete binding for a four-slot layout. Its root, in slot 0, is a HomeAnchorView, and slots 1
 * to 3 hold a HomeVideoCircularView, a CircleImageView and a SimpleDanMuView. The views are passed
 * to the superclass in a different order from their slots. The binding declares no variables, so
 * its dirty-flag word only records a requested rebind until executeBindings clears it.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;

public class LiveVideoItemBindingImpl extends LiveVideoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.sd_head, 2);
        sViewsWithIds.put(R.id.danmu, 3);
    }

    public LiveVideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids in the table above; each index must match a cast
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiveVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tg.live.ui.view.danmu.SimpleDanMuView) bindings[3]
            , (com.tg.live.ui.view.CircleImageView) bindings[2]
            , (com.tg.live.ui.view.HomeAnchorView) bindings[0]
            , (com.tg.live.ui.view.HomeVideoCircularView) bindings[1]
            );
        // Clears anchorView's tag, then setRootTag attaches this binding to the root view so it
        // can be found from that view.
        this.anchorView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x1 is ever set here; it replaces the all-ones starting value when the
                // constructor runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
