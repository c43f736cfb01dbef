/*
 * Holds the list, progress bar and button of the item_task_sign layout as public final fields. A
 * subclass constructor fills them once, after it has located the views.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** As the data binding compiler generates it for layout/item_task_sign.xml. */
public abstract class ItemTaskSignBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView signList;

    @NonNull
    public final ProgressBar signProgress;

    @NonNull
    public final TextView signButton;

    /**
     * Hands the component, root and local field count to ViewDataBinding before storing the three
     * views.
     */
    protected ItemTaskSignBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView signList, ProgressBar signProgress, TextView signButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signList = signList;
        this.signProgress = signProgress;
        this.signButton = signButton;
    }
}
