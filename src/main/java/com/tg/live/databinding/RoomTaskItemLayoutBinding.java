/*
 * Binds a task row: setChildClick, setItem and setPosition, reachable through setVariable as ids
 * 1, 7 and 11, each store a value, raise their own dirty bit and request a rebind. executeBindings
 * takes and clears the bits under the lock and, when the listener, the position or a full
 * invalidate is pending, rebuilds the click handler on taskButton so it reports the clicked view
 * and the position to the child-click listener. The item is stored and announced but not read
 * during binding.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.base.OnItemChildClickListener;
import com.tg.live.entity.mytask.Task;
import com.tg.live.ui.view.PhotoView;

import java.lang.Integer;

/** As the data binding compiler generates it for layout/room_task_item_layout.xml (the class DataBinderMapperImpl constructs). */
public class RoomTaskItemLayoutBinding extends RoomTaskItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 6 are located by view id; slot 1, taskButton, has a binding expression and is
        // found through its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.task_icon, 2);
        sViewsWithIds.put(R.id.task_name, 3);
        sViewsWithIds.put(R.id.task_detail, 4);
        sViewsWithIds.put(R.id.event_progress, 5);
        sViewsWithIds.put(R.id.reward_text, 6);
    }

    /**
     * Bits: 0x1 listener, 0x2 item, 0x4 position, 0x8 full invalidate.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RoomTaskItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RoomTaskItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (PhotoView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Besides the root, only taskButton carries a binding tag, so only it is cleared here.
        this.taskButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            setChildClick((OnItemChildClickListener) variable);
            return true;
        }
        if (7 == variableId) {
            setItem((Task) variable);
            return true;
        }
        if (11 == variableId) {
            setPosition((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setChildClick(@Nullable OnItemChildClickListener childClick) {
        this.mChildClick = childClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable Task item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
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
        OnItemChildClickListener childClick = mChildClick;
        // The listener and position are read once and captured by the lambda, so a later position
        // change reaches clicks only after the next bind; a null listener clears the handler and a
        // null position is sent as 0.
        Integer position = mPosition;
        // Mask 0xd is 0x1 | 0x4 | 0x8 and leaves out the item bit: after only setItem the flags
        // are 0x2, 0x2 & 0xd is 0, and the handler stays as it was.
        if ((dirtyFlags & 0xdL) != 0) {
            // android:onClick="@{(v) -> childClick.onClick(v, position)}"
            taskButton.setOnClickListener(childClick == null ? null
                    : v -> childClick.onClick(v, position == null ? 0 : position));
        }
    }
}
