/*
 * Meant to be subclassed: the constructor sets the button's starting state, afterTextChanged keeps
 * it in step after each edit, and the other two callbacks do nothing.
 */
package com.tg.live.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Calls onInputChanged() after each edit and keeps the next button enabled only while the input
 * holds text.
 */
public class TextWatcherAdapter implements TextWatcher {

    private final EditText input;
    private final View next;

    public TextWatcherAdapter(EditText input, View next) {
        this.input = input;
        this.next = next;
        // Sets the starting state because no edit has happened yet; a null input leaves the button
        // disabled.
        if (next != null) next.setEnabled(input != null && !TextUtils.isEmpty(input.getText()));
    }

    /**
     * Empty hook for subclasses; it runs before the button's state is updated.
     */
    public void onInputChanged() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onInputChanged();
        if (next != null) next.setEnabled(!TextUtils.isEmpty(s));
    }
}
