/*
 * Phone-entry step. It keeps the typed number without spaces and requires the agreement box to be
 * ticked. On Next it checks the number's shape, disables the button for five seconds and sends an
 * RSA-encrypted query with `pType=1` to the phone verification endpoint. If that reply reports
 * success, a second identical query with `pType=2` is sent. When the second reply arrives, a
 * `PhoneAction` with step 1, the number and the action from the arguments is posted on the default
 * EventBus for whatever listens to advance the flow. The `phone` and `action` fields are shared by
 * both requests and by the posted event.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qingli.roomLive.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.PhoneAction;
import com.tg.live.entity.PhoneBindResponse;
import com.tg.live.crypto.RsaUtils;
import com.tg.live.util.LiveKeys;
import com.tg.live.util.TextWatcherAdapter;
import com.tg.live.util.ToastUtil;
import com.tg.live.util.UrlBuilder;
import com.tg.live.ui.activity.RegisterClauseActivity;
import com.tg.live.ui.activity.PhoneActivity;
import com.tg.live.ui.activity.WebActivity;

import rxhttp.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class PhoneActionInitFragment extends BaseFragment {

    /**
     * Starts empty so the length check fails until something is typed; for example, "138 0013
     * 8000" is stored as "13800138000".
     */
    private String phone = "";

    /**
     * Read from the arguments. It stays null without them, and the posted event then carries a
     * null action.
     */
    private String action;

    TextView nextButton,registerAgreementView, privacyAgreementView;
    CheckBox agreementCheckBox;



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_step1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        EditText phoneNumView = view.findViewById(R.id.phone_num);
        nextButton = view.findViewById(R.id.next);
        registerAgreementView = view.findViewById(R.id.tv_register_agreement_account);
        privacyAgreementView = view.findViewById(R.id.tv_privacy_agreement_account);
        agreementCheckBox = view.findViewById(R.id.cb_agreement_account);

        // Runs on every edit, so `phone` always holds the current text with spaces removed.
        phoneNumView.addTextChangedListener(new TextWatcherAdapter(phoneNumView, nextButton) {
            @Override
            public void onInputChanged() {
                phone = phoneNumView.getText().toString().replace(" ", "");
            }
        });
        nextButton.setOnClickListener(this::onNextClick);
        Bundle bundle = getArguments();
        if (bundle != null) {
            action = bundle.getString(PhoneActivity.PHONE_ACTION);
        }
        registerAgreementView.setOnClickListener(this::onRegisterAgreementClick);
        privacyAgreementView.setOnClickListener(this::onPrivacyAgreementClick);
    }

    private void onNextClick(View v) {
        // The agreement is checked first, so an unticked box shows this toast even when the number
        // is valid.
        if (!agreementCheckBox.isChecked()) {
            ToastUtil.show("请阅读并勾选下方协议");
            return;
        }
        // Only the length and the leading "1" are checked. "13800138000" passes, while
        // "23800138000" or a 10-character entry fails; non-digit characters are not rejected.
        if (phone.length() == 11 && phone.startsWith("1")) {
            // Throttles repeated taps. The timer re-enables the button after 5000 ms whatever the
            // request outcome.
            nextButton.setEnabled(false);
            nextButton.postDelayed(this::enableNextButton, 5000);

            // The query is built as plain text with the number inserted unescaped. The whole
            // string is then encrypted and sent as the single `param` form field.
            String query = "userIdx=" + AppHolder.getInstance().getUserId() +
                    "&userId=-1&level=0&number=" + phone + "&code=0&pType=1";
            RxHttp.postForm("Api/PhoneBind/VerifyPhone.aspx")
                    .setDomainToApiIfAbsent()
                    .add("param", RsaUtils.encrypt(query, RsaUtils.parsePublicKey("<RSAKeyValue><Modulus>oH9sd5tNPvHlxheTDO6la4PNDIkjK+O8H09InH5dzi5o7z33R0uRvga0+uSeohjzLj5tfoObhw2yC38tTRQ8IKB3TY1AT0q0QweSVZkYRmWRjkEwz7wZPL4S6osu8N4Q3Kmynmg7M9ZtbkyJ+2dgWARP4zU8tOdbKqoFb35D5ik=</Modulus><Exponent>AQAB</Exponent></RSAKeyValue>")))
                    .asClass(PhoneBindResponse.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(PhoneActionInitFragment::checkBindResponse)
                    .as(RxLife.asOnMain(this))
                    .subscribe(this::onPhoneVerified, PhoneActionInitFragment::onRequestError);

        } else {
            // Shown both for a wrong length and for a number that does not start with "1".
            ToastUtil.show(R.string.phone_format_error);
        }
    }

    private void enableNextButton() {
        nextButton.setEnabled(true);
    }

    /**
     * Converts an unsuccessful reply into an IOException carrying its message, so `onRequestError`
     * toasts it. On success the message is passed on and then ignored.
     */
    private static String checkBindResponse(PhoneBindResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new IOException(response.getMsg());
        }
        return response.getMsg();
    }

    /**
     * The first request only gates the flow; its message is discarded before the second request is
     * sent.
     */
    private void onPhoneVerified(String msg) throws Exception {
        requestVerifyCode();
    }

    /**
     * Handles errors from the first request only; the second request subscribes without an error
     * consumer.
     */
    private static void onRequestError(Throwable e) throws Exception {
        ToastUtil.show(e.getMessage());
    }

    private void onRegisterAgreementClick(View view) {
        startActivity(new Intent(requireContext(), RegisterClauseActivity.class));
    }

    /**
     * Opens the in-app web screen with a URL built by `UrlBuilder`, a localized title and the
     * `webAdKey` type.
     */
    private void onPrivacyAgreementClick(View view) {
        String title = getString(R.string.privacy_protocol);
        String webUrl = UrlBuilder.buildWebUrl("/9158PrivacyPolicy/greencarp.html");
        Intent intent = new Intent(requireContext(), WebActivity.class);
        intent.putExtra(WebActivity.WEB_URL, webUrl);
        intent.putExtra(WebActivity.WEB_TITLE, title);
        intent.putExtra(WebActivity.WEB_TYPE, LiveKeys.webAdKey);
        startActivity(intent);
    }

    /**
     * Same payload as the first request except `pType=2`. The reply is parsed as a plain Object
     * and not examined, and RxLife delivers it on the main thread.
     */
    private void requestVerifyCode() {
        String query = "userIdx=" + AppHolder.getInstance().getUserId() +
                "&userId=-1&level=0&number=" + phone + "&code=0&pType=2";
        RxHttp.postForm("Api/PhoneBind/VerifyPhone.aspx")
                .setDomainToApiIfAbsent()
                .add("param", RsaUtils.encrypt(query, RsaUtils.parsePublicKey("<RSAKeyValue><Modulus>oH9sd5tNPvHlxheTDO6la4PNDIkjK+O8H09InH5dzi5o7z33R0uRvga0+uSeohjzLj5tfoObhw2yC38tTRQ8IKB3TY1AT0q0QweSVZkYRmWRjkEwz7wZPL4S6osu8N4Q3Kmynmg7M9ZtbkyJ+2dgWARP4zU8tOdbKqoFb35D5ik=</Modulus><Exponent>AQAB</Exponent></RSAKeyValue>")))
                .asClass(Object.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::onVerifyCodeSent);
    }

    /**
     * The reply content is ignored. Step 1 and the stored action tell the event's subscribers
     * where the flow stands; the captcha and password are left unset here.
     */
    private void onVerifyCodeSent(Object s) throws Exception {
        PhoneAction phoneAction = new PhoneAction();
        phoneAction.setAction(action);
        phoneAction.setStep(1);
        phoneAction.setPhone(phone);
        EventBus.getDefault().post(phoneAction);
    }
}
