/*
 * Shows the new account id after a phone registration and logs in with it and a password the user
 * types. The login is started through LoginState, and its outcome arrives as an EventLogin. On
 * success the account is saved and the home screen opens with the new-user flag, which lets it
 * offer the gift bag. On failure the button is enabled again.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingli.roomLive.R;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.RegisterResult;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.manager.LoginState;
import com.tg.live.third.login.ThirdAccount;
import com.tg.live.util.LiveKeys;
import com.tg.live.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * After a phone registration: shows the new account id and logs in with it and the password the
 * user just chose; a successful login opens the home screen as a new user.
 */
public class RegisterResultActivity extends MobileActivity {
    /**
     * Read from the intent once; when it is missing, the id line stays empty and login does
     * nothing.
     */
    private RegisterResult result;
    private LoginState loginState;
    private Button loginButton;
    private EditText passwordEdit;
    /**
     * Kept from the click so the success handler saves the same password that was sent.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result = (RegisterResult) getIntent().getSerializableExtra(LiveKeys.registerResultKey);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        TextView info = new TextView(this);
        info.setTextSize(16);
        if (result != null) {
            info.setText("注册成功\n账号ID: " + result.getUseridx());
        }
        root.addView(info);
        passwordEdit = new EditText(this);
        passwordEdit.setHint("密码");
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(passwordEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loginButton = new Button(this);
        loginButton.setText("立即登录");
        loginButton.setOnClickListener(v -> login());
        root.addView(loginButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        loginState = new LoginState(this);
        EventBus.getDefault().register(this);
    }

    private void login() {
        // Without a registration result there is no account id to log in with.
        if (result == null) return;
        password = passwordEdit.getText().toString();
        if (password.isEmpty()) {
            ToastUtil.show(R.string.login_input_empty);
            return;
        }
        // Disabled until an EventLogin answer arrives, so repeated taps start no second login.
        loginButton.setEnabled(false);
        // The numeric account id is sent as text, for example 123456 becomes "123456".
        loginState.login(new ThirdAccount(LoginState.TYPE_ACCOUNT, String.valueOf(result.getUseridx()), password));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin event) {
        if (event.getType() == LoginResult.SUCCESS) {
            // Saved only after the server accepted the login, so a wrong password is never stored.
            loginState.saveAccount(String.valueOf(result.getUseridx()), password);
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra(HomeActivity.EXTRA_NEW_USER, true);
            // the login screen under this one may have opened home already: that one takes it
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else if (event.getType() == LoginResult.FAIL || event.getType() == LoginResult.FAIL_VERIFY) {
            loginButton.setEnabled(true);
            if (event.getError() != null) ToastUtil.show(event.getError());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to LoginState so any login step started from this screen receives its result.
        loginState.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
