/*
 * Binds one click listener to the right image and right button of an input row. setClickListener,
 * reached directly or through setVariable with id 2, stores the listener, raises bit 0x1 and
 * requests a rebind, while invalidateAll raises 0x2. executeBindings swaps the flags to zero under
 * the lock and applies the current listener to both views when either bit is set.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;

/** As the data binding compiler generates it for layout/simple_input_view.xml (the class DataBinderMapperImpl constructs). */
public class SimpleInputViewBindingImpl extends SimpleInputViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 5 (left image, input field, right text) are found by id; slots 1 and 2 are
        // found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_left_img, 3);
        sViewsWithIds.put(R.id.et_input, 4);
        sViewsWithIds.put(R.id.tv_right_text, 5);
    }

    /**
     * Bit 0x1 is a new listener and 0x2 a full invalidate; the all-ones start is replaced in the
     * constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SimpleInputViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SimpleInputViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (EditText) bindings[4], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // Only the two tagged views and the root have binding tags to clear.
        this.ivRightImg.setTag(null);
        this.tvRightBtn.setTag(null);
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
        if (2 == variableId) {
            setClickListener((OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 2 hear of the change before the rebind is requested.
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
        // Mask 0x3 takes either bit; a null listener is applied as well and removes click handling
        // from both views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivRightImg.setOnClickListener(clickListener);
            this.tvRightBtn.setOnClickListener(clickListener);
        }
    }
}
