/*
 * Finds the person item's views by id and tracks two dirty bits for its one variable. The
 * constructor maps the tree into a nine-slot array, passes slots 1 to 8 to the base class, tags
 * the root and invalidates everything. setData raises bit 0x1 and schedules a rebind.
 * executeBindings swaps the bits to 0 under the lock and writes nothing to the views.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.view.HeadFrameView;

/** As the data binding compiler generates it for layout/vip_person_info_item.xml (the class DataBinderMapperImpl constructs). */
public class VipPersonInfoItemBindingImpl extends VipPersonInfoItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_vip_person_item_head, 1);
        sViewsWithIds.put(R.id.tv_vip_person_item_name, 2);
        sViewsWithIds.put(R.id.iv_vip_person_item_sex, 3);
        sViewsWithIds.put(R.id.iv_vip_person_item_level, 4);
        sViewsWithIds.put(R.id.layout_vip_person_item_grand_level, 5);
        sViewsWithIds.put(R.id.tv_vip_person_item_level1, 6);
        sViewsWithIds.put(R.id.tv_vip_person_item_level2, 7);
        sViewsWithIds.put(R.id.tv_vip_person_item_level3, 8);
    }

    /**
     * Holds 0x1 for a changed data value and 0x2 for a full invalidation; any set bit keeps
     * hasPendingBindings true.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VipPersonInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private VipPersonInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers in sViewsWithIds; a layout view of another type
        // makes the cast throw ClassCastException.
        super(bindingComponent, root, 0, (HeadFrameView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8]);
        ((View) bindings[0]).setTag(null);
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
        if (3 == variableId) {
            setData((RoomUser) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable RoomUser data) {
        this.mData = data;
        // Right after construction the flags are 0x2; this OR makes them 0x3, and they stay so
        // until executeBindings resets them to 0.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for property changes hear about the new value under id 3 before the
        // rebind is requested.
        notifyPropertyChanged(3);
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
    }
}
