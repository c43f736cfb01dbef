/*
 * Builds a report form in code: a radio group with one button per entry in REASONS, an optional
 * text field and a submit button. Submitting requires a checked reason; it then shows a toast and
 * closes the screen.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qingli.roomLive.R;
import com.tg.live.util.ToastUtil;

/**
 * Report a user from the user card: pick a reason, optionally describe it, submit.
 */
public class ReportActivity extends MobileActivity {
    static final String[] REASONS = {"色情低俗", "政治敏感", "广告骚扰", "人身攻击", "其他"};

    private RadioGroup reasons;
    private EditText detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("举报");
        title.setTextSize(18);
        root.addView(title);
        reasons = new RadioGroup(this);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids start at 1 so that no button gets -1, which RadioGroup uses for "none checked";
            // the five reasons get ids 1 to 5.
            button.setId(i + 1);
            button.setText(REASONS[i]);
            reasons.addView(button);
        }
        root.addView(reasons);
        detail = new EditText(this);
        detail.setHint("补充说明（选填）");
        root.addView(detail, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> submit());
        root.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void submit() {
        // -1 means no reason is checked; the form stays open and asks for a choice.
        if (reasons.getCheckedRadioButtonId() == -1) {
            ToastUtil.show(R.string.please_select_option);
            return;
        }
        ToastUtil.show("举报已提交");
        finish();
    }
}
