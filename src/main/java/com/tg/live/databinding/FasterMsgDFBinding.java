/*
 * Exposes the single grid view of its layout as labelLayout; a concrete subclass finds that view
 * and passes it into the protected constructor, and the final field then keeps it for the
 * binding's life.
 */
package com.tg.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.live.ui.view.AutoWrapGridView;

/** As the data binding compiler generates it for layout/app_faster_msg_df.xml. */
public abstract class FasterMsgDFBinding extends ViewDataBinding {
    @NonNull
    public final AutoWrapGridView labelLayout;

    protected FasterMsgDFBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoWrapGridView labelLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelLayout = labelLayout;
    }
}
