/*
 * Attaches a binding to the root of an inflated item_im_reward_message view without setting any
 * view values. The constructor clears the root's layout tag, stores this binding on the root and
 * calls invalidateAll. That call sets one dirty bit and schedules a rebind, which only clears it.
 */
package com.tg.live.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Generated for layout/item_im_reward_message.xml, which has no variables or expressions. */
public class ItemImRewardMessageBinding extends ViewDataBinding {
    private long mDirtyFlags = -1;

    public ItemImRewardMessageBinding(DataBindingComponent bindingComponent, View root) {
        // With zero local fields, onFieldChange never has an observable to handle.
        super(bindingComponent, root, 0);
        ((View) mapBindings(bindingComponent, root, 1, null, null)[0]).setTag(null);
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
