/*
 * Fills a hot live list item from a RoomHome entry. setRoomHome stores the entry and marks bit
 * 0x1, and invalidateAll marks bit 0x2. Each requested rebind ends in executeBindings, which
 * writes the address-or-distance text and the online count. The other views are only located by
 * id, for outside code to use.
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
import com.tg.live.ui.view.TagView;

/** As the data binding compiler generates it for layout/hot_live_item.xml (the class DataBinderMapperImpl constructs). */
public class HotLiveItemBinding extends HotLiveBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3–7 come from ids. Slot 1 (address text) and slot 2 (online count) carry
        // expressions and are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(R.id.head_image, 4);
        sViewsWithIds.put(R.id.rank_icon, 5);
        sViewsWithIds.put(R.id.tag_layout, 6);
        sViewsWithIds.put(R.id.nickname_text, 7);
    }

    @NonNull
    private final TextView mboundView2;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public HotLiveItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private HotLiveItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TXCloudVideoView) bindings[3], (PhotoView) bindings[4], (ImageView) bindings[5], (TagView) bindings[6], (TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        this.addressText.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        // Clearing the tag drops the marker mapBindings used to find the view.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 and replaces any pending 0x1; the 0x3 mask in executeBindings covers
            // both bits.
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
        this.mRoomHome = roomHome;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomHome roomHome = mRoomHome;
        // Skips all writes while roomHome is null, so both text views keep what they showed
        // before. With issamecity 1 and a distance of 3, the address reads "3km".
        if ((dirtyFlags & 0x3L) != 0 && roomHome != null) {
            // same-city rooms show the distance, the others their address
            addressText.setText(roomHome.getIssamecity() == 1 ? roomHome.getDistance() + "km" : roomHome.getAddress());
            // For example, an online count of 120 shows as the text "120".
            mboundView2.setText(String.valueOf(roomHome.getOnlineNum()));
        }
    }
}
