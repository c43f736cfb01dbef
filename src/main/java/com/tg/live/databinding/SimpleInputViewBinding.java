/*
 * Abstract base for an input row binding: it holds five views as final fields plus one bindable
 * click listener, and a generated subclass supplies the views and implements setClickListener.
 */
package com.tg.live.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** As the data binding compiler generates it for layout/simple_input_view.xml. */
public abstract class SimpleInputViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRightImg;

    @NonNull
    public final TextView tvRightBtn;

    @NonNull
    public final ImageView ivLeftImg;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final TextView tvRightText;

    /**
     * Set through setClickListener; the shown subclass gives it to the right image and the right
     * button.
     */
    @Bindable
    protected OnClickListener mClickListener;

    /**
     * Views are stored as passed; the subclass supplies them from its mapped slots in matching
     * order.
     */
    protected SimpleInputViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRightImg, TextView tvRightBtn, ImageView ivLeftImg, EditText etInput, TextView tvRightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRightImg = ivRightImg;
        this.tvRightBtn = tvRightBtn;
        this.ivLeftImg = ivLeftImg;
        this.etInput = etInput;
        this.tvRightText = tvRightText;
    }

    public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
