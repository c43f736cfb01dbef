/*
 * Wires the hot_fragment layout to the data binding runtime. setClick records a listener and marks
 * bit 0x1. invalidateAll marks bit 0x2 and cascades to the included ad-item binding. A later
 * executeBindings pass then puts the listener on two images and a text view, and runs the child's
 * bindings. hasPendingBindings reports work if either binding has any.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qingli.roomLive.R;

/** As the data binding compiler generates it for layout/hot_fragment.xml (the class DataBinderMapperImpl constructs). */
public class HotFragmentBindingImpl extends HotFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nine slots. Slot 0 is the root, 1–3 are views carrying expressions, and 4–7
        // are found by id. Slot 8 holds the included layout_ad_item binding, which sits inside the
        // root (index 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_ad_item"}, new int[] {8}, new int[] {R.layout.layout_ad_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.ad_view, 7);
    }

    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final ImageView mboundView2;

    @NonNull
    private final TextView mboundView3;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public HotFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HotFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TabLayout) bindings[4], (FrameLayout) bindings[5], (ViewPager) bindings[6], (View) bindings[7], (LayoutAdItemBinding) bindings[8]);
        // Registers the included binding as a child, so its rebinds run through this binding's
        // passes.
        setContainedBinding(this.bindBanner);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 and wipes a pending 0x1, but the 0x3 mask in executeBindings covers both
            // bits, so the listener is still reapplied.
            mDirtyFlags = 0x2L;
        }
        bindBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, and only after this binding's own flags were found clean.
        return bindBanner.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is the same id setClick reports to notifyPropertyChanged; any other id is refused
        // with false.
        if (2 == variableId) {
            setClick((OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable OnClickListener click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
        OnClickListener click = mClick;
        // The 0x3 mask covers both setClick (0x1) and invalidateAll (0x2). For example, 0x1 & 0x3
        // = 0x1, so all three views get the listener, even a null one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(click);
            this.mboundView2.setOnClickListener(click);
            this.mboundView3.setOnClickListener(click);
        }
        // Runs after this binding's own views, so the included ad item is refreshed in the same
        // pass.
        executeBindingsOn(bindBanner);
    }
}
