/*
 * Connects UserLabelActivity's fields to views found by id, and routes taps on the confirm button
 * through a debouncing listener to onViewClicked. unbind reverses this and may be called only
 * once.
 */
package com.tg.live.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qingli.roomLive.R;

public class UserLabelActivity_ViewBinding implements Unbinder {

    private UserLabelActivity target;
    private View sureButton;

    public UserLabelActivity_ViewBinding(UserLabelActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public UserLabelActivity_ViewBinding(
            final UserLabelActivity target, View source) {
        this.target = target;
        target.etLabel = Utils.findRequiredViewAsType(source, R.id.et_label, "field 'etLabel'", EditText.class);
        target.tvTextnum = Utils.findRequiredViewAsType(source, R.id.tv_textnum, "field 'tvTextnum'", TextView.class);
        // The button is kept so that unbind can remove its listener.
        sureButton =
                Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        sureButton.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked();
                    }
                });
    }

    @Override
    public void unbind() {
        UserLabelActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLabel = null;
        target.tvTextnum = null;

        sureButton.setOnClickListener(null);
        sureButton = null;
    }
}
