package com.tg.live.ui.module.voice.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tg.live.entity.PhoneBindResponse;
import com.tg.live.util.ToastUtil;

import http.ApiRequest;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Password reset by phone: sends the SMS code to the bound phone, then sets the new password for
 * the account (by user id, or by login name from the second-level settings). The result (true =
 * reset) is posted to getResetResult; the server's message is shown either way.
 */
public class ForgetPassViewModel extends ViewModel {
    static final String VERIFY_URL = "Api/PhoneBind/VerifyPhone.aspx";
    static final String RESET_URL = "Api/PhoneBind/ResetPassword.aspx";
    /** pType of the SMS code request for a password reset. */
    static final int TYPE_RESET_CODE = 5;

    private final MutableLiveData<Boolean> resetResult = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LiveData<Boolean> getResetResult() {
        return resetResult;
    }

    public void sendVerifyCode(String phone) {
        disposables.add(ApiRequest.postForm(VERIFY_URL).prepare()
                .add("number", phone)
                .add("pType", TYPE_RESET_CODE)
                .asClass(PhoneBindResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> ToastUtil.show(r.getMsg()), e -> ToastUtil.show(e.getMessage())));
    }

    public void resetPasswordByUserId(int userIdx, String userId, String code, String phone, String password) {
        reset(ApiRequest.postForm(RESET_URL).prepare()
                .add("userIdx", userIdx)
                .add("userId", userId)
                .add("number", phone)
                .add("code", code)
                .add("password", password)
                .asClass(PhoneBindResponse.class));
    }

    public void resetPasswordByUserName(String userName, String code, String phone, String password) {
        reset(ApiRequest.postForm(RESET_URL).prepare()
                .add("userId", userName)
                .add("number", phone)
                .add("code", code)
                .add("password", password)
                .asClass(PhoneBindResponse.class));
    }

    private void reset(Observable<PhoneBindResponse> request) {
        disposables.add(request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    ToastUtil.show(r.getMsg());
                    resetResult.setValue(r.isSuccess());
                }, e -> {
                    ToastUtil.show(e.getMessage());
                    resetResult.setValue(false);
                }));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
