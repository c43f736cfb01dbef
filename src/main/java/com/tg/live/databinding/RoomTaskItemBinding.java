/*
 * Abstract base for a task row binding: it holds the six row views as final fields and three
 * bindable variables, and leaves the setters to a generated subclass that fills the fields from
 * mapped views.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tg.live.base.OnItemChildClickListener;
import com.tg.live.entity.mytask.Task;
import com.tg.live.ui.view.PhotoView;

import java.lang.Integer;

/** As the data binding compiler generates it for layout/room_task_item_layout.xml. */
public abstract class RoomTaskItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView taskButton;

    @NonNull
    public final PhotoView taskIcon;

    @NonNull
    public final TextView taskName;

    @NonNull
    public final TextView taskDetail;

    @NonNull
    public final TextView eventProgress;

    @NonNull
    public final TextView rewardText;

    @Bindable
    protected OnItemChildClickListener mChildClick;

    @Bindable
    protected Task mItem;

    /**
     * Boxed, so it may be null; the shown subclass sends 0 to the click callback in that case.
     */
    @Bindable
    protected Integer mPosition;

    /**
     * Views are stored in the order given; each argument must match its field, since the only type
     * checks are the casts the subclass does before calling.
     */
    protected RoomTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView taskButton, PhotoView taskIcon, TextView taskName, TextView taskDetail, TextView eventProgress, TextView rewardText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.taskButton = taskButton;
        this.taskIcon = taskIcon;
        this.taskName = taskName;
        this.taskDetail = taskDetail;
        this.eventProgress = eventProgress;
        this.rewardText = rewardText;
    }

    public abstract void setChildClick(@Nullable OnItemChildClickListener childClick);

    public abstract void setItem(@Nullable Task item);

    public abstract void setPosition(@Nullable Integer position);
}
