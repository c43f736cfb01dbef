/*
 * Holds the close button and the list view of its layout as final fields, set once by a subclass
 * through the protected constructor.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** As the data binding compiler generates it for layout/app_faster_msg_guide_df.xml. */
public abstract class FasterMsgGuideDFBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The views must be passed in the order closeButton, then recyclerView, since each parameter
     * goes straight into the field of the same name.
     */
    protected FasterMsgGuideDFBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }
}
