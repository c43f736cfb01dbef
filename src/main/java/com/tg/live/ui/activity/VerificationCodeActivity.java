package com.tg.live.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.PhoneBindResponse;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventLoginDialog;
import com.tg.live.manager.LoginVerifyManager;
import com.tg.live.util.ToastUtil;

import http.ApiRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;


import org.greenrobot.eventbus.EventBus;

/**
 * Device login verification: the server sent a code to the account's phone ("phone" extra, masked
 * as the server gives it); a correct code reports SUCCESS_VERIFY to the login screens, which then
 * finish the socket login. "type" 2 is the login check.
 */
public class VerificationCodeActivity extends MobileActivity {
    public static final int TYPE_LOGIN_VERIFY = 2;

    private EditText codeEdit;
    private int type;
    private String phone;
    private boolean verified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", TYPE_LOGIN_VERIFY);
        phone = getIntent().getStringExtra("phone");
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tip = new TextView(this);
        tip.setText("验证码已发送至 " + (phone == null ? "" : phone));
        root.addView(tip);
        codeEdit = new EditText(this);
        codeEdit.setHint("验证码");
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(codeEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button submit = new Button(this);
        submit.setText("验证");
        submit.setOnClickListener(v -> verify());
        root.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void verify() {
        String code = codeEdit.getText().toString().trim();
        if (code.length() == 0) {
            ToastUtil.show(R.string.code_format_zero);
            return;
        }
        if (code.length() > 8) {
            ToastUtil.show(R.string.code_format_err);
            return;
        }
        addDisposables(ApiRequest.postForm("Api/PhoneBind/VerifyPhone.aspx").prepare()
                .add("userIdx", AppHolder.getInstance().getUserId())
                .add("number", phone == null ? "" : phone)
                .add("code", code)
                .add("pType", type)
                .asClass(PhoneBindResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVerified, e -> ToastUtil.show(R.string.wrong_captcha)));
    }

    private void onVerified(PhoneBindResponse response) throws Exception {
        if (!response.isSuccess()) {
            ToastUtil.show(response.getMsg() == null ? getString(R.string.wrong_captcha) : response.getMsg());
            return;
        }
        verified = true;
        EventLogin event = new EventLogin();
        event.setType(LoginResult.SUCCESS_VERIFY);
        EventBus.getDefault().post(event);
        EventLoginDialog dialogEvent = new EventLoginDialog();
        dialogEvent.setType(LoginResult.SUCCESS_VERIFY);
        EventBus.getDefault().post(dialogEvent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving without a verified code fails the pending login, so the login screens stop waiting.
        if (!verified) LoginVerifyManager.getInstance().verifyFailBack(null);
        super.onDestroy();
    }
}
