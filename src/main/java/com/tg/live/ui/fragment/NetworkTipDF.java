/*
 * Shows a fixed-size, centered tip dialog built through data binding. It closes on a tap outside
 * or a click on the view with id iv_ok, which the layout routes to this listener.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.qingli.roomLive.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.NetworkTipDialogBinding;
import com.tg.live.util.ScreenUtil;

import java.util.Objects;

public class NetworkTipDF extends BaseDialogFragment implements View.OnClickListener {
    private NetworkTipDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base onCreateView has run by now, so the dialog should exist; requireNonNull throws
        // if it does not.
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.network_tip_dialog, container, false);
        binding.setClickListener(this);
        // A window feature must be requested before the dialog's content is shown, which is why it
        // happens here while the view is still being built.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart, so the size is applied here: 240 by 174 dp, centered.
        setWindowLayout(Gravity.CENTER, ScreenUtil.dp2px(240), ScreenUtil.dp2px(174));
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other bound view are ignored.
        if (v.getId() == R.id.iv_ok) {
            dismiss();
        }
    }
}
