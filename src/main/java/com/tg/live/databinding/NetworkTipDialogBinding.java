/*
 * Attaches a click listener to the one bound ImageView of the network tip dialog layout.
 * setClickListener, or setVariable with id 2, stores the listener, sets dirty bit 0x1 and requests
 * a rebind. executeBindings then takes and clears the flags under the lock and, while bit 0x1 or
 * the invalidate-all bit 0x2 is set, hands the current listener to the image view.
 */
package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** As the data binding compiler generates it for layout/network_tip_dialog.xml (the class DataBinderMapperImpl constructs). */
public class NetworkTipDialogBinding extends ViewDataBinding {
    /**
     * May be null. Once rebound, a null listener removes any click listener from the image view.
     */
    @Nullable
    private OnClickListener mClickListener;

    @NonNull
    private final ImageView mboundView1;

    /**
     * Bit 0x1 marks a new listener and 0x2 a full invalidation. The constructor's invalidateAll
     * turns the all-ones start value into 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings returns two slots: the root at 0 and the image view at 1.
     */
    public NetworkTipDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private NetworkTipDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Id 2 is the only variable this binding accepts. A value that is not an OnClickListener
        // fails the cast with ClassCastException.
        if (2 == variableId) {
            setClickListener((OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setClickListener(@Nullable OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
        OnClickListener clickListener = mClickListener;
        // Example: a fresh binding holds 0x2, and 0x2 & 0x3 is nonzero, so the view gets the
        // listener, which is null if none was set yet.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(clickListener);
        }
    }
}
