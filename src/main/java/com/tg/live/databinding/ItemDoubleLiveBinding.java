/*
 * Binds the item_double_live layout. The constructor finds eighteen views by id and passes them in
 * slot order to DoubleLiveBinding. setRoomHome stores a RoomHome in the inherited roomHome field
 * and marks bit 0x1, while invalidateAll marks bit 0x2. Each requested pass ends in
 * executeBindings, which takes and clears the flags under the lock.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.RoundConstraintLayout;
import com.tg.live.ui.view.TagView;

/** As the data binding compiler generates it for layout/item_double_live.xml (the class DataBinderMapperImpl constructs). */
public class ItemDoubleLiveBinding extends DoubleLiveBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids fill slots 1–18 in the order the private constructor hands them to
        // DoubleLiveBinding; slot 0 is the root, whose binding tag is cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_text, 1);
        sViewsWithIds.put(R.id.second_text, 2);
        sViewsWithIds.put(R.id.third_text, 3);
        sViewsWithIds.put(R.id.fourth_text, 4);
        sViewsWithIds.put(R.id.first_view, 5);
        sViewsWithIds.put(R.id.second_view, 6);
        sViewsWithIds.put(R.id.first_layout, 7);
        sViewsWithIds.put(R.id.second_layout, 8);
        sViewsWithIds.put(R.id.first_photo, 9);
        sViewsWithIds.put(R.id.second_photo, 10);
        sViewsWithIds.put(R.id.fifth_text, 11);
        sViewsWithIds.put(R.id.sixth_text, 12);
        sViewsWithIds.put(R.id.first_image, 13);
        sViewsWithIds.put(R.id.second_image, 14);
        sViewsWithIds.put(R.id.first_tag, 15);
        sViewsWithIds.put(R.id.second_tag, 16);
        sViewsWithIds.put(R.id.first_video, 17);
        sViewsWithIds.put(R.id.second_video, 18);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDoubleLiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: the root plus the eighteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ItemDoubleLiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order matches the slots one to one, from bindings[1] as first_text through
        // bindings[18] as second_video.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (View) bindings[5], (View) bindings[6], (RoundConstraintLayout) bindings[7], (RoundConstraintLayout) bindings[8], (PhotoView) bindings[9], (PhotoView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (ImageView) bindings[13], (ImageView) bindings[14], (TagView) bindings[15], (TagView) bindings[16], (TXCloudVideoView) bindings[17], (TXCloudVideoView) bindings[18]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 and replaces a pending 0x1 from setRoomHome, so right after an
            // invalidation the flags equal 0x2 alone.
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
        return false;
    }

    @Override
    public void setRoomHome(@Nullable RoomHome roomHome) {
        // Writes the field declared by DoubleLiveBinding, then ORs in 0x1 so an earlier 0x2 stays
        // set; for example, 0x2 | 0x1 = 0x3.
        this.roomHome = roomHome;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a setRoomHome arriving during the pass sets a
        // fresh bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
