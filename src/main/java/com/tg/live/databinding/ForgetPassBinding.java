/*
 * Holds the views of the password reset form as final fields: four input views and the submit
 * button, all filled once by a subclass through the protected constructor. No variables are
 * declared here, so any behaviour for these views lives in the code that uses the binding.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.live.ui.view.SimpleInputView;

/** As the data binding compiler generates it for layout/activity_forget_pass.xml. */
public abstract class ForgetPassBinding extends ViewDataBinding {
    @NonNull
    public final SimpleInputView phoneEdit;

    @NonNull
    public final SimpleInputView codeEdit;

    @NonNull
    public final SimpleInputView passwordEdit;

    @NonNull
    public final SimpleInputView confirmPasswordEdit;

    @NonNull
    public final Button submit;

    /**
     * The views arrive in form order: phone, code, password, confirmation, then submit.
     */
    protected ForgetPassBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleInputView phoneEdit, SimpleInputView codeEdit, SimpleInputView passwordEdit, SimpleInputView confirmPasswordEdit, Button submit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.passwordEdit = passwordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.submit = submit;
    }
}
