/*
 * Connects LoginActivity's annotated views to the layout under a given root view. Four fields
 * receive their views, and ten clickable views send their clicks to target.onClick through
 * ButterKnife's debouncing listener. Each lookup throws an exception naming the field or method
 * when the id is missing or the view has the wrong type. unbind undoes this once, nulling the
 * fields and clearing every listener; a second call throws.
 */
package com.tg.live.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qingli.roomLive.R;

/**
 * Holds the target and each clicked view so unbind can detach the listeners it set.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewIcon9158;
    private View viewLoginClose;
    private View viewLoginWeibo;
    private View viewLoginQq;
    private View viewLoginGuest;
    private View viewLoginAccount;
    private View viewLoginPhone;
    private View viewLoginWeixin;
    private View viewRegisterAgreement;
    private View viewPrivacyAgreement;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as root, so the content view must be set first;
        // LoginActivity binds after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the error message when the view is missing.
        view = Utils.findRequiredView(source, R.id.login_guest, "field 'loginGuest' and method 'onClick'");
        // castView checks that the view is a TextView. The same view both fills loginGuest and
        // gets a click listener.
        target.loginGuest = Utils.castView(view, R.id.login_guest, "field 'loginGuest'", TextView.class);
        viewLoginGuest = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows an accepted one
        // before it re-enables itself on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click binding are found and typed in one step and are not kept for unbind.
        target.guestHint = Utils.findRequiredViewAsType(source, R.id.guest_hint, "field 'guestHint'", TextView.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.login_close, "field 'closeIv' and method 'onClick'");
        target.closeIv = Utils.castView(view, R.id.login_close, "field 'closeIv'", ImageView.class);
        viewLoginClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views only carry a click binding, so only the local reference is
        // stored.
        view = Utils.findRequiredView(source, R.id.login_qq, "method 'onClick'");
        viewLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weibo, "method 'onClick'");
        viewLoginWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weixin, "method 'onClick'");
        viewLoginWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
        viewRegisterAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onClick'");
        viewPrivacyAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_account, "method 'onClick'");
        viewLoginAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Taps on this icon feed the hidden counter in handleViewClick, and each one passes the
        // debounce first.
        view = Utils.findRequiredView(source, R.id.icon_9158, "method 'onClick'");
        viewIcon9158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_phone, "method 'onClick'");
        viewLoginPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes unbind one-shot: a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field references are cleared first. Then each stored view drops its listener, which held
        // the activity through target.
        target.loginGuest = null;
        target.guestHint = null;
        target.cbAgreement = null;
        target.closeIv = null;

        viewLoginGuest.setOnClickListener(null);
        viewLoginGuest = null;
        viewLoginClose.setOnClickListener(null);
        viewLoginClose = null;
        viewLoginQq.setOnClickListener(null);
        viewLoginQq = null;
        viewLoginWeibo.setOnClickListener(null);
        viewLoginWeibo = null;
        viewLoginWeixin.setOnClickListener(null);
        viewLoginWeixin = null;
        viewRegisterAgreement.setOnClickListener(null);
        viewRegisterAgreement = null;
        viewPrivacyAgreement.setOnClickListener(null);
        viewPrivacyAgreement = null;
        viewLoginAccount.setOnClickListener(null);
        viewLoginAccount = null;
        viewIcon9158.setOnClickListener(null);
        viewIcon9158 = null;
        viewLoginPhone.setOnClickListener(null);
        viewLoginPhone = null;
    }
}
