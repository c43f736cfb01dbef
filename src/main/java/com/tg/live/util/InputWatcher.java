package com.tg.live.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Enables the next button only while the first input (and the second, when given) hold text, and
 * then calls onChanged() for the caller's own checks.
 */
public class InputWatcher implements TextWatcher {

    private final EditText first;
    private final EditText second;
    private final View next;

    public InputWatcher(EditText first, EditText second, View next) {
        this.first = first;
        this.second = second;
        this.next = next;
        updateNext();
    }

    public void onChanged() {
    }

    private void updateNext() {
        boolean filled = first != null && !TextUtils.isEmpty(first.getText())
                && (second == null || !TextUtils.isEmpty(second.getText()));
        if (next != null) next.setEnabled(filled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateNext();
        onChanged();
    }
}
