/*
 * Binds one FollowRecom to a list item view. The constructor maps the layout's id'd views into
 * slots and hands them to the parent. setItem stores the item and marks it dirty, and
 * executeBindings later copies and clears the dirty bits under the lock and writes the nickname
 * and head image into the views. The dirty bits are shared by the setter, invalidateAll and
 * executeBindings, so every read or write of them takes the lock on this.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.entity.FollowRecom;
import com.tg.live.ui.view.AnchorLevelView;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

/** As the data binding compiler generates it for layout/follow_live_item.xml (the class DataBinderMapperImpl constructs). */
public class FollowLiveItemBindingImpl extends FollowLiveItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to a slot in the bindings array, and the slot number decides which
        // parent constructor parameter receives the view; for example, avatar in slot 7 becomes
        // the CircleImageView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.level_view, 2);
        sViewsWithIds.put(R.id.status_text, 3);
        sViewsWithIds.put(R.id.overlay, 4);
        sViewsWithIds.put(R.id.root_layout, 5);
        sViewsWithIds.put(R.id.count_text, 6);
        sViewsWithIds.put(R.id.avatar, 7);
        sViewsWithIds.put(R.id.tag_text, 8);
        sViewsWithIds.put(R.id.badge_icon, 9);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FollowLiveItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are used: slot 0 for the root and slots 1 to 9 for the ids above, with no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FollowLiveItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (AnchorLevelView) bindings[2], (TextView) bindings[3], (View) bindings[4], (ConstraintLayout) bindings[5], (TextView) bindings[6], (CircleImageView) bindings[7], (TextView) bindings[8], (ImageView) bindings[9]);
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
        // The 7 here must match the id passed to notifyPropertyChanged in setItem; any other id
        // returns false, so the caller learns that this binding has no such variable.
        if (7 == variableId) {
            setItem((FollowRecom) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable FollowRecom item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
        // Bit 0x1 comes from setItem and 0x2 from invalidateAll, so either one rebinds; with a
        // null item, both views are given null.
        if ((dirtyFlags & 0x3L) != 0) {
            FollowRecom item = mItem;
            nameText.setText(item == null ? null : item.getNickname());
            PhotoView.loadPhoto(avatar, item == null ? null : item.getHeadImg());
        }
    }
}
