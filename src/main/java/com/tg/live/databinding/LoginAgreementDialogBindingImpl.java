/*
 * Generated binding for the login agreement dialog layout. It wires nine clickable views to a
 * single LoginDialogViewModel, whose onClick receives the clicked View and must therefore tell the
 * views apart itself. setAgreementModel stores the model, marks bit 1 and requests a rebind;
 * executeBindings then sets one shared listener on all nine views, or null when no model is
 * present. The other views, such as the checkbox and title, are only exposed through the base
 * class and found by id.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.ui.module.home.login.LoginDialogViewModel;

public class LoginAgreementDialogBindingImpl extends DialogLoginBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids here take slots 10 to 14 of the 15-slot array; slots 1 to 9 are the clickable views
     * found through their tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created lazily and kept for the life of the binding, so rebinding with a new model updates
     * this one object instead of allocating a new listener.
     */
    private OnClickListenerImpl mOldClickListener;
    /**
     * Bits: 1 means the model changed, and 2 means a full rebind was requested by invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 9, the agreement model, is accepted; any other id returns false.
        if (9 == variableId) {
            setAgreementModel((LoginDialogViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.icon_9158, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.ll_login_dialog_title, 12);
        sViewsWithIds.put(R.id.login_dialog_other_way, 13);
        sViewsWithIds.put(R.id.cb_agreement_dialog, 14);
    }

    public LoginAgreementDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private LoginAgreementDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The cast order is fixed by the base constructor's parameters, e.g. slot 14 is the
        // agreement checkbox. The views receiving setTag(null) below are exactly the nine that get
        // click listeners.
        super(bindingComponent, view, 0, (CheckBox) bindings[14], (ImageView) bindings[10], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[12], (LinearLayout) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[6], (ImageView) bindings[9], (LinearLayout) bindings[13], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[11]);
        this.thirdLoginIcon.setTag(null);
        this.firstLoginIcon.setTag(null);
        this.secondLoginIcon.setTag(null);
        this.secondLoginLayout.setTag(null);
        this.firstLoginLayout.setTag(null);
        this.firstLinkText.setTag(null);
        this.fourthLoginIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thirdLinkText.setTag(null);
        this.secondLinkText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // com.tg.live.databinding.DialogLoginBinding
    public void setAgreementModel(LoginDialogViewModel loginDialogViewModel) {
        this.mAgreementModel = loginDialogViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        OnClickListenerImpl onClickListenerImpl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LoginDialogViewModel loginDialogViewModel = this.mAgreementModel;
        // Mask 3 covers the model bit and the full-rebind bit, so both construction (flags 2) and
        // setAgreementModel (flags 1) reach the listener step.
        long modelDirty = dirtyFlags & 3;
        // With a null model the views get a null listener, which removes any listener attached by
        // an earlier bind.
        if (modelDirty == 0 || loginDialogViewModel == null) {
            onClickListenerImpl = null;
        } else {
            // The listener object is reused and only pointed at the current model.
            OnClickListenerImpl cachedListener = this.mOldClickListener;
            if (cachedListener == null) {
                cachedListener = new OnClickListenerImpl();
                this.mOldClickListener = cachedListener;
            }
            onClickListenerImpl = cachedListener.setValue(loginDialogViewModel);
        }
        // All nine views share the same listener instance, so the model must use the passed View
        // to tell them apart.
        if (modelDirty != 0) {
            this.thirdLoginIcon.setOnClickListener(onClickListenerImpl);
            this.firstLoginIcon.setOnClickListener(onClickListenerImpl);
            this.secondLoginIcon.setOnClickListener(onClickListenerImpl);
            this.secondLoginLayout.setOnClickListener(onClickListenerImpl);
            this.firstLoginLayout.setOnClickListener(onClickListenerImpl);
            this.firstLinkText.setOnClickListener(onClickListenerImpl);
            this.fourthLoginIcon.setOnClickListener(onClickListenerImpl);
            this.thirdLinkText.setOnClickListener(onClickListenerImpl);
            this.secondLinkText.setOnClickListener(onClickListenerImpl);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private LoginDialogViewModel value;

        /**
         * Stores the model even when it is null, but returns null in that case, so the caller
         * attaches no listener rather than one with no target.
         */
        public OnClickListenerImpl setValue(LoginDialogViewModel loginDialogViewModel) {
            this.value = loginDialogViewModel;
            if (loginDialogViewModel == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Passes the clicked view on unchanged; the model receives clicks from all nine views
            // through this one method.
            this.value.onClick(view);
        }
    }
}
