/*
 * Exposes the views of the dialog_login layout and the LoginDialogViewModel bound to it. A
 * subclass passes fourteen mapped views to the protected constructor, which stores each in a
 * public final field, and the subclass supplies setAgreementModel. The getter only reads the
 * protected model field. The view fields are annotated NonNull, while the model is Nullable.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tg.live.ui.module.home.login.LoginDialogViewModel;

/** As the data binding compiler generates it for layout/dialog_login.xml (LoginAgreementDialogBindingImpl implements it). */
public abstract class DialogLoginBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbAgreement;
    @NonNull
    public final ImageView icon9158;
    @NonNull
    public final ImageView thirdLoginIcon;
    @NonNull
    public final ImageView firstLoginIcon;
    @NonNull
    public final ImageView secondLoginIcon;
    @NonNull
    public final TextView llLoginDialogTitle;
    @NonNull
    public final LinearLayout secondLoginLayout;
    @NonNull
    public final LinearLayout firstLoginLayout;
    @NonNull
    public final TextView firstLinkText;
    @NonNull
    public final ImageView fourthLoginIcon;
    @NonNull
    public final LinearLayout loginDialogOtherWay;
    @NonNull
    public final TextView thirdLinkText;
    @NonNull
    public final TextView secondLinkText;
    @NonNull
    public final TextView tvTitle;
    /**
     * Marked Bindable so the binding library assigns it a property id. Only subclasses write it,
     * and getAgreementModel returns it unchanged, null until then.
     */
    @Bindable
    protected LoginDialogViewModel mAgreementModel;

    /**
     * Each argument goes to the field of the same name. Two views of the same type passed in
     * swapped order would still compile but expose the wrong view.
     */
    protected DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAgreement,
            ImageView icon9158, ImageView thirdLoginIcon, ImageView firstLoginIcon, ImageView secondLoginIcon,
            TextView llLoginDialogTitle, LinearLayout secondLoginLayout, LinearLayout firstLoginLayout,
            TextView firstLinkText, ImageView fourthLoginIcon, LinearLayout loginDialogOtherWay,
            TextView thirdLinkText, TextView secondLinkText, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAgreement = cbAgreement;
        this.icon9158 = icon9158;
        this.thirdLoginIcon = thirdLoginIcon;
        this.firstLoginIcon = firstLoginIcon;
        this.secondLoginIcon = secondLoginIcon;
        this.llLoginDialogTitle = llLoginDialogTitle;
        this.secondLoginLayout = secondLoginLayout;
        this.firstLoginLayout = firstLoginLayout;
        this.firstLinkText = firstLinkText;
        this.fourthLoginIcon = fourthLoginIcon;
        this.loginDialogOtherWay = loginDialogOtherWay;
        this.thirdLinkText = thirdLinkText;
        this.secondLinkText = secondLinkText;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract, so the subclass decides how the model is stored into mAgreementModel and what
     * happens to the bound views afterwards.
     */
    public abstract void setAgreementModel(@Nullable LoginDialogViewModel agreementModel);

    @Nullable
    public LoginDialogViewModel getAgreementModel() {
        return mAgreementModel;
    }
}
