/*
 * Resets a forgotten password. The form checks the phone, the verification code and both password
 * fields, then asks ForgetPassViewModel to reset it, either by the signed-in user's name or by the
 * user index and id from the launch intent. A CodeEvent received over EventBus sends a code to the
 * typed phone and starts the code field's countdown. The observed reset result closes the screen
 * on success.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.ForgetPassBinding;
import com.tg.live.entity.ForgetUserInfo;
import com.tg.live.entity.event.CodeEvent;
import com.tg.live.ui.module.voice.viewmodel.ForgetPassViewModel;
import com.tg.live.util.MoneyFormatter;
import com.tg.live.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 找回密码
 */
public class ForgetPassActivity extends BaseActivity {
    /**
     * onCreate reads this extra without a null check, so callers must always supply a
     * ForgetUserInfo, or getFromSecondSetting throws.
     */
    public static final String EXTRA_FORGET_USER_INFO = "FORGET_USER_INFO_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ForgetPassBinding) bindContentView(R.layout.activity_forget_pass);
        EventBus.getDefault().register(this);
        getSupportActionBar().setElevation(0.0F);
        viewModel = getViewModel(ForgetPassViewModel.class);
        ForgetUserInfo forgetUserInfo = (ForgetUserInfo) getIntent().getSerializableExtra(EXTRA_FORGET_USER_INFO);
        fromSecondSetting = forgetUserInfo.getFromSecondSetting();
        binding.submit.setOnClickListener(v -> submitForm(forgetUserInfo, v));
        // The observer is bound to this activity's lifecycle. A false result leaves the form open
        // for another try.
        viewModel.getResetResult().observe(this, this::finishOnSuccess);
    }


    private ForgetPassBinding binding;
    private ForgetPassViewModel viewModel;
    /**
     * Copied once from the intent extra. It picks which reset call submitForm makes.
     */
    private boolean fromSecondSetting;

    private void submitForm(ForgetUserInfo userInfo, View v) {
        // Checks short-circuit, so the password checks and their toasts run only after the phone
        // and code pass.
        if (validatePhone() && validatePasswordMatch()) {
            String verifyCode = binding.codeEdit.getEditTxt();
            String phone = binding.phoneEdit.getEditTxt();
            String pass = binding.passwordEdit.getEditTxt();
            // 从二级设置的设置登录密码进入
            if (fromSecondSetting) {
                // The name comes from the app-wide current user. The intent extra is only used in
                // the other branch.
                String userName = AppHolder.getInstance().getUserInfo().getUserName();
                viewModel.resetPasswordByUserName(userName, verifyCode, phone, pass);
            } else {
                viewModel.resetPasswordByUserId(userInfo.getUseridx(), userInfo.getUserid(), verifyCode, phone, pass);
            }
        }
    }

    private void finishOnSuccess(Boolean isSuccess) {
        if (isSuccess) {
            finish();
        }
    }

    /**
     * Accepts exactly 11 characters that begin with '1', without checking that they are digits. An
     * empty verification code then fails with no toast.
     */
    private boolean validatePhone() {
        String phone = binding.phoneEdit.getEditTxt();
        if (phone.length() != 11 || !phone.startsWith("1")) {
            ToastUtil.show(R.string.phone_format_error);
            return false;
        }
        return !TextUtils.isEmpty(binding.codeEdit.getEditTxt());
    }

    private boolean validatePassword(String password) {
        // Any space is rejected first, so the trim below only strips other leading or trailing
        // whitespace.
        if (password.contains(" ")) {
            ToastUtil.show(R.string.contains_blank_tip);
            return false;
        }
        if (MoneyFormatter.isInvalidPassword(password.trim())) {
            ToastUtil.show(R.string.password_format_error);
            return false;
        }
        return true;
    }

    private boolean validatePasswordMatch() {
        String pass = binding.passwordEdit.getEditTxt();
        String repeatPass = binding.confirmPasswordEdit.getEditTxt();
        // Each entry is checked on its own before they are compared, so a malformed confirmation
        // shows the format toast rather than the mismatch one.
        if (!validatePassword(pass) || !validatePassword(repeatPass)) {
            return false;
        }
        // 两次密码输入不一致
        if (!pass.equals(repeatPass)) {
            ToastUtil.showText(getString(R.string.password_different));
            return false;
        }
        return true;
    }

    /**
     * Only checks that the phone is non-empty, not the 11-character rule used on submit. The
     * countdown starts before the request is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeEvent event) {
        String phone = binding.phoneEdit.getEditTxt();
        if (!TextUtils.isEmpty(phone)) {
            binding.codeEdit.startCountDown();
            viewModel.sendVerifyCode(phone);
        } else ToastUtil.show(R.string.phone_format_error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
