/*
 * Abstract data-binding class for the dialog_splash_tip_df layout. It keeps the layout's two
 * buttons, the row holding them, a title and an HTML text view as final fields, set once by the
 * constructor. Each inflate and bind overload without a component argument hands DataBindingUtil's
 * default component to the deprecated overload that takes one. That overload inflates or binds
 * R.layout.dialog_splash_tip_df and casts the result to this type.
 */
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

public abstract class DialogSplashTipDfBinding extends ViewDataBinding {
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final LinearLayout llButton;
    public final TextView title;
    public final HtmlTextView tvHtml;

    /**
     * The view fields are exactly the views the subclass passes in. localFieldCount goes unchanged
     * to ViewDataBinding.
     */
    protected DialogSplashTipDfBinding(Object bindingComponent, View view, int localFieldCount, AppCompatButton firstButton, AppCompatButton secondButton, LinearLayout llButton, TextView title, HtmlTextView tvHtml) {
        super(bindingComponent, view, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.llButton = llButton;
        this.title = title;
        this.tvHtml = tvHtml;
    }

    /**
     * When attachToRoot is true the new root is added to viewGroup during inflation.
     */
    public static DialogSplashTipDfBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSplashTipDfBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // Casts the inflated result to this type, so the layout must bind to a
        // DialogSplashTipDfBinding.
        return (DialogSplashTipDfBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_splash_tip_df, viewGroup, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller has to add binding.getRoot() to a view tree itself.
     */
    public static DialogSplashTipDfBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSplashTipDfBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (DialogSplashTipDfBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_splash_tip_df, null, false, component);
    }

    /**
     * Use this for a view that was already inflated; it does not inflate anything.
     */
    public static DialogSplashTipDfBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSplashTipDfBinding bind(View view, Object component) {
        // Binds the given view against the dialog_splash_tip_df layout id. The view must come from
        // that layout for the cast to hold.
        return (DialogSplashTipDfBinding) bind(component, view, R.layout.dialog_splash_tip_df);
    }
}
