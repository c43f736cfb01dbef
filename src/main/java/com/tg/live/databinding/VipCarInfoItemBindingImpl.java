/*
 * Finds the car item's views by id and keeps dirty bits for its single variable. The constructor
 * maps the view tree into an array, hands the views to the base class and marks everything dirty.
 * setData, or setVariable with id 3, raises bit 0x1 and requests a rebind. executeBindings takes
 * and clears the bits under the lock without writing to any view.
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

/** As the data binding compiler generates it for layout/vip_car_info_item.xml (the class DataBinderMapperImpl constructs). */
public class VipCarInfoItemBindingImpl extends VipCarInfoItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the mapBindings array. Slot 0 is the root, so the seven ids
     * here plus the root give the array size of 8 passed below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_vip_car_item_car, 1);
        sViewsWithIds.put(R.id.tv_vip_car_item_name, 2);
        sViewsWithIds.put(R.id.iv_vip_car_item_level, 3);
        sViewsWithIds.put(R.id.layout_vip_car_item_grand_level, 4);
        sViewsWithIds.put(R.id.tv_vip_car_item_level1, 5);
        sViewsWithIds.put(R.id.tv_vip_car_item_level2, 6);
        sViewsWithIds.put(R.id.tv_vip_car_item_level3, 7);
    }

    /**
     * Bit 0x1 marks a new data value and bit 0x2 a full invalidation; the all-ones start value is
     * replaced by 0x2 in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VipCarInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the instance exists, which works because both it and the id
        // table are static.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VipCarInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7]);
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
        // Only id 3 is accepted, the same id setData reports to observers. Any other id returns
        // false so the caller can tell this layout has no such variable, and a value of the wrong
        // type throws ClassCastException from the cast.
        if (3 == variableId) {
            setData((RoomUser) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable RoomUser data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
