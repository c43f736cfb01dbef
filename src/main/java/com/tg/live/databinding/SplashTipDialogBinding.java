package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.ui.view.HtmlTextView;

/**
 * Base binding for the dialog_splash_tip_df layout. It exposes its two buttons, the button row,
 * the title and the HTML text view.
 */
public abstract class SplashTipDialogBinding extends ViewDataBinding {
    public final AppCompatButton bt;
    public final AppCompatButton bt2;
    public final LinearLayout llButton;
    public final TextView title;
    public final HtmlTextView tvHtml;

    protected SplashTipDialogBinding(Object bindingComponent, View view, int localFieldCount, AppCompatButton bt, AppCompatButton bt2, LinearLayout llButton, TextView title, HtmlTextView tvHtml) {
        super(bindingComponent, view, localFieldCount);
        this.bt = bt;
        this.bt2 = bt2;
        this.llButton = llButton;
        this.title = title;
        this.tvHtml = tvHtml;
    }

    /**
     * Uses the default binding component.
     */
    public static SplashTipDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplashTipDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // Casts the inflated result to this type, so the layout must bind to a
        // SplashTipDialogBinding.
        return (SplashTipDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_splash_tip_df, viewGroup, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root is not attached to any view group.
     */
    public static SplashTipDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplashTipDialogBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (SplashTipDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_splash_tip_df, null, false, component);
    }

    /**
     * Binds a view that has already been inflated from dialog_splash_tip_df.
     */
    public static SplashTipDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplashTipDialogBinding bind(View view, Object component) {
        return (SplashTipDialogBinding) bind(component, view, R.layout.dialog_splash_tip_df);
    }
}
