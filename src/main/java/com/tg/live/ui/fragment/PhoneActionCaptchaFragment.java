/*
 * The captcha step of a phone flow. It shows the number, a code field and a resend control with a
 * countdown. The PHONE_ACTION argument picks the mode. In register mode, a password (6 to 15
 * characters) is also collected and the code is checked through an RSA-encrypted form post;
 * success posts a step-2 PhoneAction on EventBus. In any other mode, the number is bound to the
 * logged-in user through a plain form post carrying the token. Success updates the cached
 * UserInfo, notifies the socket, posts EventBindPhone and finishes the activity. The countdown
 * starts when the view is created and restarts after a successful resend.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.qingli.roomLive.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.crypto.RsaUtils;
import com.tg.live.entity.PhoneAction;
import com.tg.live.entity.PhoneBindResponse;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventBindPhone;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.PhoneActivity;
import com.tg.live.util.CountDownHelper;
import com.tg.live.util.InputWatcher;
import com.tg.live.util.LiveKeys;
import com.tg.live.util.MoneyFormatter;
import com.tg.live.util.PasswordFilter;
import com.tg.live.util.ToastUtil;

import http.ApiRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class PhoneActionCaptchaFragment extends BaseFragment implements View.OnClickListener {
    private EditText captchaInput;
    private EditText passwordInput;
    private TextView resendView;
    private String phone;
    /**
     * Latest password text, refreshed by the register-mode watchers.
     */
    private String password;
    private String phoneAction;
    /**
     * Mirrors the last tick's running flag; while it is true, resend clicks are ignored.
     */
    private boolean countingDown;
    /**
     * Written only by validatePassword and false at first. A Next click before any typing
     * therefore runs validation instead of submitting.
     */
    private boolean passwordValid;
    private CountDownHelper countDownTimer;
    private TextInputLayout passwordLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_step2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView phoneText = view.findViewById(R.id.phone_num);
        captchaInput = view.findViewById(R.id.captcha);
        resendView = view.findViewById(R.id.resend);
        TextView next = view.findViewById(R.id.next);
        passwordLayout = view.findViewById(R.id.password_layout);
        passwordInput = view.findViewById(R.id.password);
        resendView.setOnClickListener(this);
        next.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            phoneAction = bundle.getString(PhoneActivity.PHONE_ACTION);
            phone = bundle.getString("phone");
            phoneText.setText(MoneyFormatter.formatPhone(phone));
            if (phoneAction.equals(LiveKeys.registerKey)) {
                // Both fields get a watcher that re-reads the password and revalidates. The error
                // and passwordValid thus follow edits to either field.
                captchaInput.addTextChangedListener(new InputWatcher(captchaInput, passwordInput, next) {
                    @Override
                    public void onChanged() {
                        password = passwordInput.getText().toString();
                        validatePassword();
                    }
                });
                // PasswordFilter runs first, then input is capped at 15 characters.
                passwordInput.setFilters(new InputFilter[]{new PasswordFilter(), new InputFilter.LengthFilter(15)});
                passwordInput.addTextChangedListener(new InputWatcher(captchaInput, passwordInput, next) {
                    @Override
                    public void onChanged() {
                        password = passwordInput.getText().toString();
                        validatePassword();
                    }
                });
            } else {
                passwordInput.setVisibility(View.GONE);
                next.setText(R.string.bind_phone);
                // Bind mode hides the password and gives the watcher null in its place.
                captchaInput.addTextChangedListener(new InputWatcher(captchaInput, null, next));
            }
        }


        // Each tick disables resend and shows the remaining time. The final tick re-enables it
        // with the finished text.
        countDownTimer = new CountDownHelper(){
            @Override
            public void onTick(boolean running, long time) {
                countingDown = running;
                if(running){
                    resendView.setEnabled(false);
                    resendView.setText(getString(R.string.resend, time));
                }else{
                    resendView.setEnabled(true);
                    resendView.setText(R.string.resend_finish);
                }
            }
        };

        // Started right away, so resend stays disabled when the screen first opens.
        countDownTimer.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the timer when the fragment detaches from its activity.
        countDownTimer.stop();

    }

    private void validatePassword() {
        // Only a non-null password shorter than six characters fails. "abc12" (5 characters) sets
        // the error; "abc123" clears it and collapses the error space.
        if (password != null && password.length() < 6) {
            passwordValid = false;
            passwordLayout.setError(getString(R.string.password_length_tip));
        } else {
            passwordLayout.setError(null);
            passwordLayout.setErrorEnabled(false);
            passwordValid = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resend:
                // Resend is ignored while the countdown runs.
                if (!countingDown) {
                    resendCode();
                }
                break;
            case R.id.next:
                if (phoneAction.equals(LiveKeys.registerKey)) {
                    if (passwordValid) {
                        // Spaces are rejected first, then the trimmed text is format-checked.
                        if (password.contains(" ")) {
                            ToastUtil.show(R.string.contains_blank_tip);
                            return;
                        }
                        if (MoneyFormatter.isInvalidPassword(password.trim())) {
                            ToastUtil.show(R.string.password_format_error);
                            return;
                        }
                        // Concatenation renders the placeholders literally, giving
                        // "userIdx=-1&userId=null&level=-1&number=<phone>&code=<code>&pType=4".
                        // The whole string is RSA-encrypted with the embedded key and sent as the
                        // single param field.
                        String query = "userIdx=" + -1 + "&userId=" + null +
                                "&level=" + -1 + "&number=" + phone + "&code=" + captchaInput.getText().toString() + "&pType=4";

                        // checkRegisterResponse turns a failed response into an error. Every error
                        // lands in showWrongCaptcha, and RxLife ends the request with this
                        // fragment's lifecycle.
                        addDisposable(ApiRequest.postEncryptForm("Api/PhoneBind/VerifyPhone.aspx").prepare()
                                .add("param", RsaUtils.encrypt(query, RsaUtils.parseKey("<RSAKeyValue><Modulus>oH9sd5tNPvHlxheTDO6la4PNDIkjK+O8H09InH5dzi5o7z33R0uRvga0+uSeohjzLj5tfoObhw2yC38tTRQ8IKB3TY1AT0q0QweSVZkYRmWRjkEwz7wZPL4S6osu8N4Q3Kmynmg7M9ZtbkyJ+2dgWARP4zU8tOdbKqoFb35D5ik=</Modulus><Exponent>AQAB</Exponent></RSAKeyValue>")))
                                .asClass(PhoneBindResponse.class)
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(PhoneActionCaptchaFragment::checkRegisterResponse)
                                .as(RxLife.asOnMain(this))
                                .subscribe(this::onRegisterVerified, PhoneActionCaptchaFragment::showWrongCaptcha));
                    } else {
                        validatePassword();
                    }
                } else {
                    String code = captchaInput.getText().toString();
                    // Stops here, after a toast, when the code is empty or too long.
                    if (!checkCode(code)) return;
                    UserInfo userInfo = AppHolder.getInstance().getUserInfo();
                    // Binding sends the logged-in user's fields and token in clear form fields
                    // with pType 3, unlike the encrypted register request.
                    addDisposable(ApiRequest.postForm("Api/PhoneBind/VerifyPhone.aspx").prepare()
                            .add("userIdx", userInfo.getIdx())
                            .add("userId", userInfo.getUserName())
                            .add("level", userInfo.getLevel())
                            .add("number", phone)
                            .add("code", code)
                            .add("pType", 3)
                            .add("key", userInfo.getToken())
                            .asClass(PhoneBindResponse.class)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(PhoneActionCaptchaFragment::checkBindResponse)
                            .as(RxLife.asOnMain(this))
                            .subscribe(result -> onBindSuccess(userInfo, result), PhoneActionCaptchaFragment::showError));
                }
                break;
        }
    }

    /**
     * Returns the server message on success. Otherwise it throws an IOException carrying that
     * message, which routes to the subscriber's error handler.
     */
    private static String checkRegisterResponse(PhoneBindResponse response) throws Exception {
        if (response.isSuccess()) {
            return response.getMsg();
        } else {
            throw new IOException(response.getMsg());
        }
    }

    /**
     * Stops the countdown and posts a step-2 PhoneAction carrying the phone, code and password for
     * the next registration step.
     */
    private void onRegisterVerified(String msg) throws Exception {
        countDownTimer.stop();
        PhoneAction action = new PhoneAction();
        action.setPhone(phone);
        action.setAction(LiveKeys.registerKey);
        action.setCaptcha(captchaInput.getText().toString());
        action.setPassword(password);
        action.setStep(2);
        EventBus.getDefault().post(action);
    }

    /**
     * Ignores the error's message and always shows the generic wrong-captcha text.
     */
    private static void showWrongCaptcha(Throwable e) throws Exception {
        ToastUtil.show(R.string.wrong_captcha);
    }

    /**
     * The same success-or-throw check, used on the bind path so showError can display the server
     * message.
     */
    private static String checkBindResponse(PhoneBindResponse response) throws Exception {
        if (response.isSuccess())
            return response.getMsg();
        else {
            throw new IOException(response.getMsg());
        }
    }

    /**
     * Marks the cached UserInfo as verified with the new number, sends a socket message with the
     * user id, posts the bind event, then finishes the hosting activity.
     */
    private void onBindSuccess(UserInfo userInfo, String result) throws Exception {
        ToastUtil.show(result);
        countDownTimer.stop();
        EventBindPhone eventBindPhone = new EventBindPhone();
        userInfo.setPhoneVerification(true);
        userInfo.setAllPhoneNum(phone);
        eventBindPhone.setPhone(phone);
        eventBindPhone.setBindPhone(true);
        BaseSocket.getInstance().sendMsg(130021, 3, AppHolder.getInstance().getUserId());
        EventBus.getDefault().post(eventBindPhone);
        getActivity().finish();
    }

    private static void showError(Throwable e) throws Exception {
        ToastUtil.show(e.getMessage());
    }

    /**
     * A null code or one longer than 8 characters gets the format error, and "" gets the
     * zero-length error. For example, "123456789" (9 characters) fails, while "1234" passes.
     */
    private boolean checkCode(String code) {
        if (code == null || code.length() > 8) {
            ToastUtil.show(R.string.code_format_err);
            return false;
        } else if (code.length() == 0) {
            ToastUtil.show(R.string.code_format_zero);
            return false;
        }
        return true;
    }

    /**
     * Sends an encrypted resend request with pType 2 and a literal "null" code. The response body
     * is not inspected; any success toasts and restarts the countdown.
     */
    private void resendCode() {
        String query = "userIdx=" + -1 + "&userId=" + null + "&level=" + -1 + "&number=" + phone + "&code=" + null + "&pType=2";
        addDisposable(ApiRequest.postEncryptForm("Api/PhoneBind/VerifyPhone.aspx").prepare()
                .add("param", RsaUtils.encrypt(query, RsaUtils.parseKey("<RSAKeyValue><Modulus>oH9sd5tNPvHlxheTDO6la4PNDIkjK+O8H09InH5dzi5o7z33R0uRvga0+uSeohjzLj5tfoObhw2yC38tTRQ8IKB3TY1AT0q0QweSVZkYRmWRjkEwz7wZPL4S6osu8N4Q3Kmynmg7M9ZtbkyJ+2dgWARP4zU8tOdbKqoFb35D5ik=</Modulus><Exponent>AQAB</Exponent></RSAKeyValue>")))
                .asString()
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        ToastUtil.show(R.string.resend_success);
                        countDownTimer.start();
                    }
                }, PhoneActionCaptchaFragment::showResendError));
    }

    /**
     * Shows the error's own message as the toast text.
     */
    private static void showResendError(Throwable e) throws Exception {
        ToastUtil.show(e.getMessage());
    }
}
