/*
 * Holds the views of the emoji_panel_df layout for data binding. It creates the binding either by
 * inflating that layout or by wrapping a view already inflated from it. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding and cast its result to this type. Each view field is final and set once in the
 * constructor, so callers reach child views directly without any lookup.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.qingli.roomLive.R;

public abstract class EmojiPanelBinding extends ViewDataBinding {
    public final RelativeLayout dotLayout;
    public final ViewPager emojiViewPager;
    public final RadioGroup radioGroup;
    public final View view;

    /**
     * The root view goes to the superclass, while innerView, a child of that root, fills the field
     * named view; the two must not be confused when views are added.
     */
    protected EmojiPanelBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout dotLayout, ViewPager emojiViewPager, RadioGroup radioGroup, View innerView) {
        super(bindingComponent, view, localFieldCount);
        this.dotLayout = dotLayout;
        this.emojiViewPager = emojiViewPager;
        this.radioGroup = radioGroup;
        this.view = innerView;
    }

    public static EmojiPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmojiPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        return (EmojiPanelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.emoji_panel_df, viewGroup, attachToRoot, component);
    }

    public static EmojiPanelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmojiPanelBinding inflate(LayoutInflater layoutInflater, Object component) {
        // With no parent and attachToRoot false, the inflated root is returned unattached and gets
        // no layout params from a parent.
        return (EmojiPanelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.emoji_panel_df, null, false, component);
    }

    public static EmojiPanelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmojiPanelBinding bind(View view, Object component) {
        return (EmojiPanelBinding) bind(component, view, R.layout.emoji_panel_df);
    }
}
