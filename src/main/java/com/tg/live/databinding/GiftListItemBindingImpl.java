/*
 * Binds gift_list_item, which has no variables and no expressions. Construction maps nine slots
 * and passes all of them to the parent, with the root at slot 0 becoming rLayout. The rebind cycle
 * does nothing except clear its dirty bit.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;

public class GiftListItemBindingImpl extends GiftListItemBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is missing because the root is found by its binding tag; the eight ids fill slots
        // 1 to 8.
        sViewsWithIds.put(R.id.iv_select, 1);
        sViewsWithIds.put(R.id.grid_item_price, 2);
        sViewsWithIds.put(R.id.tvGiftName, 3);
        sViewsWithIds.put(R.id.grid_item_img, 4);
        sViewsWithIds.put(R.id.gift_mutil_select, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_giftNum, 7);
        sViewsWithIds.put(R.id.grid_lock, 8);
    }
    // pending change bits: 0x1 rebind all
    private long mDirtyFlags = -1L;

    public GiftListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GiftListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.tg.live.ui.view.PhotoView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (com.tg.live.ui.view.SquareImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's lookup tag after mapping.
        this.rLayout.setTag(null);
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
        // There is nothing to apply. Clearing the flags lets hasPendingBindings report false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int errBinding, Object errBindObj, int errFieldMask) {
        return false;
    }
}
