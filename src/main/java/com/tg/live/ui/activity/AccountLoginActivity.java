/*
 * Builds the form in code, with no layout file: a vertical column padded by 24dp that holds the
 * account and password fields, a login button and a register button. Login only checks the input
 * and returns it through setResult. Register opens PhoneActivity with the register key and closes
 * this screen.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qingli.roomLive.R;
import com.tg.live.util.LiveKeys;
import com.tg.live.util.ToastUtil;

/**
 * Account (user name, id or phone number) and password form. It does not log in itself: it hands
 * "success", "account" and "password" back to the screen that started it for result. Register
 * starts the phone steps instead.
 */
public class AccountLoginActivity extends MobileActivity {
    private EditText accountEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 24dp to pixels by screen density; for example, density 3.0 gives 72 px.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        accountEdit = new EditText(this);
        accountEdit.setHint("账号/手机号");
        accountEdit.setSingleLine(true);
        root.addView(accountEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        passwordEdit = new EditText(this);
        passwordEdit.setHint("密码");
        passwordEdit.setSingleLine(true);
        // Text class plus the password variation masks the typed characters.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(passwordEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> submit());
        root.addView(login, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // a new account: the phone steps register it, then sign it in (RegisterResultActivity)
        Button register = new Button(this);
        register.setText("注册");
        register.setOnClickListener(v -> {
            PhoneActivity.start(this, LiveKeys.registerKey);
            // Closing here leaves no account result for the screen that started this one.
            finish();
        });
        root.addView(register, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void submit() {
        // The account is trimmed but the password is kept exactly as typed, so spaces count toward
        // its length and are returned with it.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.login_input_empty);
            return;
        }
        // Passwords over 20 characters are refused before anything is returned; exactly 20 passes.
        if (password.length() > 20) {
            ToastUtil.show(R.string.login_input_fail);
            return;
        }
        Intent data = new Intent();
        // The caller reads success, account and password from this intent. RESULT_OK is set only
        // on this path, so any other exit leaves the default canceled result.
        data.putExtra("success", LiveKeys.successValue);
        data.putExtra("account", account);
        data.putExtra("password", password);
        setResult(RESULT_OK, data);
        finish();
    }
}
