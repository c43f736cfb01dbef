/*
 * Concrete binding for the splash tip dialog layout, which declares no variables. It finds the
 * title, HTML text view, button row and two buttons by id and hands them to the base constructor.
 * A single dirty bit is set by invalidateAll and cleared by executeBindings, which binds nothing,
 * so any content on these views comes from the layout or from code using the view fields.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;

import com.tg.live.ui.view.HtmlTextView;

public class SplashTipDialogBindingImpl extends DialogSplashTipDfBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These ids take slots 1 to 5 of the 6-slot array from mapBindings, with slot 0 being the
        // root. The cast order in the constructor must match them, e.g. slot 4 is bt and slot 5 is
        // bt2.
        sparseIntArray.put(R.id.title, 1);
        sViewsWithIds.put(com.qingli.roomLive.R.id.tv_html, 2);
        sViewsWithIds.put(com.qingli.roomLive.R.id.ll_button, 3);
        sViewsWithIds.put(com.qingli.roomLive.R.id.bt, 4);
        sViewsWithIds.put(com.qingli.roomLive.R.id.bt2, 5);
    }

    public SplashTipDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private SplashTipDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatButton) bindings[4], (AppCompatButton) bindings[5], (LinearLayout) bindings[3], (TextView) bindings[1], (HtmlTextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Sets the single dirty bit so the first executeBindings runs, even though it only clears
        // the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, even though nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change is ever handled.
        return false;
    }
}
