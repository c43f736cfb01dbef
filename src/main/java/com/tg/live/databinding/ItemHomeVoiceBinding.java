/*
 * Binds the inflated voice-room list item. The constructor maps the root and seven views with ids
 * into an eight-slot array, casts each to its widget type and hands them to VoiceRoomBinding in
 * slot order. It then clears the root's layout tag, stores this binding on the root and schedules
 * a first rebind. It takes no variables and tracks no observables, so each rebind only clears the
 * dirty bit.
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
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.TagView;

/** As the data binding compiler generates it for layout/item_home_voice.xml (the class DataBinderMapperImpl constructs). */
public class ItemHomeVoiceBinding extends VoiceRoomBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets the slot its view will occupy in the array that mapBindings returns. Slots
        // 1 to 7, plus slot 0 for the root, give the count of 8 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_image, 1);
        sViewsWithIds.put(R.id.room_type_text, 2);
        sViewsWithIds.put(R.id.pk_label, 3);
        sViewsWithIds.put(R.id.tag_layout, 4);
        sViewsWithIds.put(R.id.room_name_text, 5);
        sViewsWithIds.put(R.id.online_text, 6);
        sViewsWithIds.put(R.id.city_text, 7);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemHomeVoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemHomeVoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parent constructor's parameter order. A view whose type
        // differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0, (PhotoView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (TagView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets under the lock, so a concurrent invalidateAll stays set for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
