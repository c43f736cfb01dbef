/*
 * Final registration step: it rebuilds the phone, captcha and password from the fragment
 * arguments, lets the user pick a sex, and sends one GET registration request when the confirm
 * view is tapped. The radio group's listener rewrites the shared `sex` field, and `submitRegister`
 * reads it together with `phoneAction`. A reply with a non-zero status is turned into an error
 * carrying the server message, so it ends in the toast. A zero status opens the result screen and
 * finishes the host activity.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qingli.roomLive.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.PhoneAction;
import com.tg.live.entity.RegisterResult;
import com.tg.live.util.ToastUtil;
import com.tg.live.util.DeviceUtils;
import com.tg.live.util.LiveKeys;
import com.tg.live.ui.activity.RegisterResultActivity;
import com.tg.live.ui.activity.PhoneActivity;

import rxhttp.wrapper.parse.SimpleParser;
import rxhttp.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

public class PhoneActionFinishFragment extends BaseFragment implements View.OnClickListener {

    private RadioGroup sexGroup;
    private RadioButton boyRadio, girlRadio;

    /**
     * "1" is sent for male and "0" for female as `usex`; it starts as "1" to match the radio
     * button that is checked by default.
     */
    private String sex = "1";
    /**
     * Stays null when the fragment has no arguments, and `submitRegister` reads it without a
     * check, so the arguments must be set before the confirm tap.
     */
    private PhoneAction phoneAction;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_step3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            phoneAction = new PhoneAction();
            phoneAction.setAction(bundle.getString(PhoneActivity.PHONE_ACTION));
            phoneAction.setCaptcha(bundle.getString("captcha"));
            phoneAction.setPhone(bundle.getString("phone"));
            phoneAction.setPassword(bundle.getString("password"));
        }

        sexGroup = view.findViewById(R.id.sex_group);
        boyRadio = view.findViewById(R.id.boy_select);
        girlRadio = view.findViewById(R.id.girl_select);
        TextView tvConfirm = view.findViewById(R.id.next);
        tvConfirm.setOnClickListener(this);

        sexGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.boy_select:
                    setSexMale();
                    break;
                case R.id.girl_select:
                    setSexFemale();
                    break;
            }
        });
        // The button is checked only after the listener is attached, so this fires `setSexMale`
        // and re-applies the default each time the view is rebuilt.
        boyRadio.setChecked(true);
    }

    private void setSexFemale() {
        sex = "0";
    }

    private void setSexMale() {
        sex = "1";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                submitRegister();
                break;
        }
    }

    private void submitRegister() {
        // The phone, password and captcha come from the earlier steps through the arguments,
        // `pkey` is derived from the device, and `ptype` is fixed at 2.
        RxHttp.get("v2_5_5/Register/reg.aspx")
                .setDomainToApiIfAbsent()
                .add("ptype", 2)
                .add("phonenum", phoneAction.getPhone())
                .add("pwd", phoneAction.getPassword())
                .add("usex", sex)
                .add("pkey", DeviceUtils.getDeviceKey(getActivity()))
                .add("code", phoneAction.getCaptcha())
                .asParser(new SimpleParser<>(RegisterResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(registerResult -> {
                    // Throwing inside `doOnNext` turns the item into an error, so
                    // `onRegisterSuccess` is skipped and `onRegisterError` shows the server
                    // message.
                    if (registerResult.getStatus() != 0) {
                        throw new IOException(registerResult.getMsg());
                    }
                })
                .as(RxLife.asOnMain(this))
                .subscribe(this::onRegisterSuccess, PhoneActionFinishFragment::onRegisterError);
    }

    /**
     * The whole result is passed as an extra, and the host activity is finished so Back does not
     * return to the finished form.
     */
    private void onRegisterSuccess(RegisterResult result) throws Exception {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RegisterResultActivity.class);
        intent.putExtra(LiveKeys.registerResultKey, result);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Shows either the server message from the status check or the text of a network or parse
     * failure.
     */
    private static void onRegisterError(Throwable e) throws Exception {
        ToastUtil.show(e.getMessage());
    }
}
