/*
 * Screen for editing a label. A live counter shows the trimmed length of the text, and confirming
 * posts the trimmed text as an EventEditSign on EventBus and closes the screen. Invalid input only
 * shows a toast and leaves the screen open.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qingli.roomLive.R;
import com.tg.live.entity.event.EventEditSign;
import com.tg.live.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class UserLabelActivity extends BaseActivity {

    @BindView(R.id.et_label)
    EditText etLabel;
    @BindView(R.id.tv_textnum)
    TextView tvTextnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_label);
        ButterKnife.bind(this);
        etLabel.addTextChangedListener(new LabelTextWatcher());
        // The counter shows 0 until the first text change runs the watcher.
        tvTextnum.setText(getString(R.string.me_label_num, 0));
    }

    @Override
    public String getTitleText() {
        return getString(R.string.me_label);
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        // Rejects an empty field or more than 20 characters after trimming; for example, "  abc  "
        // counts as 3, and "   " as empty.
        if (TextUtils.isEmpty(etLabel.getText().toString().trim()) || etLabel.getText().toString().trim().length() > 20) {
            ToastUtil.show(R.string.me_sign);
            return;
        }
        EventEditSign editSign = new EventEditSign();
        // Posts the same trimmed text that passed the length check.
        editSign.setSign(etLabel.getText().toString().trim());
        EventBus.getDefault().post(editSign);
        finish();
    }

    class LabelTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts the trimmed text, so spaces typed at either end do not change the number,
            // which keeps the counter consistent with the 20-character check in onViewClicked.
            int signNum = etLabel.getText().toString().trim().length();
            tvTextnum.setText(getString(R.string.me_label_num, signNum));
        }
    }
}
