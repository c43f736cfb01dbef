/*
 * A full-width dialog anchored to the bottom of the screen that lists the app's configured
 * quick-message phrases as tappable labels and passes the tapped phrase to a listener. newInstance
 * stores the requested height in a static field, and onStart later applies it to the window, so
 * every instance shares it and the last call wins. onViewCreated reads the phrase list from
 * AppConfigManager, and setLabels appends one styled TextView per phrase. Each label's click hands
 * its own text to whatever listener setListener registered.
 */
package com.tg.live.ui.df;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.qingli.roomLive.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.FasterMsgDFBinding;
import com.tg.live.manager.AppConfigManager;
import com.tg.live.util.ScreenUtil;

import java.util.List;

public class FasterMsgDF extends BaseDialogFragment {

    private FasterMsgDFBinding binding;
    /**
     * Pixel height shared across instances: written by newInstance and read in onStart for both
     * the window height and its vertical margin.
     */
    private static int dialogHeight;
    private OnFasterMsgSelectedListener listener;

    public static FasterMsgDF newInstance(int height) {

        dialogHeight = height;
        return new FasterMsgDF();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.app_faster_msg_df, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setLabels(AppConfigManager.getInstance().getQuickMessageContents());
    }

    /**
     * Appends labels to labelLayout without removing existing children, so a second call shows
     * every phrase twice. A null list leaves the layout and its visibility untouched. The binding
     * is used, so this must run after onCreateView.
     */
    public void setLabels(List<String> labels) {

        if (labels == null) {
            return;
        }

        binding.labelLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < labels.size(); i++) {
            binding.labelLayout.addView(createLabel(labels.get(i)));
        }
    }

    /**
     * Each label gets 15dp horizontal and 3dp vertical padding, a 15sp grey text and 10dp left and
     * top margins. The click lambda captures this label's string, so the listener receives the
     * text exactly as shown.
     */
    private TextView createLabel(String label) {

        TextView tv = new TextView(getContext());
        tv.setText(label);
        tv.setPadding(ScreenUtil.dpToPx(15.0F), ScreenUtil.dpToPx(3.0F), ScreenUtil.dpToPx(15.0F), ScreenUtil.dpToPx(3.0F));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(getResources().getColor(R.color.grey_33));
        tv.setBackgroundResource(R.drawable.app_faster_label_bg);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = ScreenUtil.dpToPx(10.0F);
        lp.topMargin = ScreenUtil.dpToPx(10.0F);
        tv.setLayoutParams(lp);
        tv.setOnClickListener(v -> onLabelClick(label, v));
        return tv;
    }

    private void onLabelClick(String text, View label) {

        // With no listener set, a tap does nothing.
        if (listener != null) {
            listener.onSelected(text);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Leaves the window as it is when there is no dialog, activity or window, for example when
        // the fragment is shown without its dialog.
        if (dialog == null) return;
        if (getActivity() == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = dialogHeight;
        layoutParams.verticalMargin = -dialogHeight;
        window.setAttributes(layoutParams);
        // A dim amount of zero keeps the screen behind the panel at full brightness.
        window.setDimAmount(0.0f);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setListener(OnFasterMsgSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnFasterMsgSelectedListener {
        void onSelected(String label);
    }
}
