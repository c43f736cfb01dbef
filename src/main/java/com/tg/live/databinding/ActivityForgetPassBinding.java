/*
 * Finds the form's five views by id and hands them to the ForgetPassBinding base, which exposes
 * them as fields. The layout binds no variables, so a rebind only resets the dirty flags. The
 * constructor must map the views before the super call can receive them, hence the private
 * constructor that takes the mapped array.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.ui.view.SimpleInputView;

/** As the data binding compiler generates it for layout/activity_forget_pass.xml (the class DataBinderMapperImpl constructs). */
public class ActivityForgetPassBinding extends ForgetPassBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id names a slot in the array mapBindings fills. Slot 0 is the root, so the five
        // form views take slots 1 to 5 and the array size passed below is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_edit, 1);
        sViewsWithIds.put(R.id.code_edit, 2);
        sViewsWithIds.put(R.id.password_edit, 3);
        sViewsWithIds.put(R.id.confirm_password_edit, 4);
        sViewsWithIds.put(R.id.submit, 5);
    }

    /**
     * All bits are set until the constructor's invalidateAll sets it to the single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityForgetPassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityForgetPassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on the view types in the layout; a view of another class under one of
        // these ids makes this throw ClassCastException.
        super(bindingComponent, root, 0, (SimpleInputView) bindings[1], (SimpleInputView) bindings[2], (SimpleInputView) bindings[3], (SimpleInputView) bindings[4], (Button) bindings[5]);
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
        // The layout has no variables, so each id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared together under the lock, so an invalidateAll on another
        // thread either lands before the read or stays pending for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
