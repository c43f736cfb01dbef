/*
 * QQ sign-in and account binding: login() starts Tencent authorization, onActivityResult relays
 * the result to an inner listener, and that listener stores openid, token and expiry in shared
 * fields. It then picks the server login or the bind request, depending on LoginState.isBinding.
 * Login results go out on EventBus as an EventLogin followed by an EventLoginDialog that wraps the
 * same object. A successful login also fills the app's UserInfo and posts new-user events, while
 * binding reports through toasts and saves the user locally.
 */
package com.tg.live.third.login;

import android.app.Activity;
import android.content.Intent;

import com.qingli.roomLive.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tg.live.AppConfig;
import com.tg.live.AppHolder;
import com.tg.live.crypto.Crypto;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.db.UserDbHelper;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.ThirdBind;
import com.tg.live.entity.ThirdUser;
import com.tg.live.entity.User;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventLoginDialog;
import com.tg.live.entity.event.EventUserLogin;
import com.tg.live.entity.event.EventUserLoginDialog;
import com.tg.live.manager.LoginState;
import com.tg.live.util.ToastUtil;

import http.ApiRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * QQ登录
 */
public class QqLogin extends LoginPlatform {
    private static final String SCOPE =
            "get_simple_userinfo, add_share,add_topic,list_album,upload_pic,add_album,add_t,add_pic_t";
    private IUiListener authListener;
    private Activity activity;
    /**
     * These stay at their defaults until QqAuthListener.onComplete fills them; loginWithServer and
     * bindQq treat an expireTime above zero as proof that authorization completed.
     */
    private String accessToken = null;
    private String openId = null;
    private long expireTime = 0;

    QqLogin(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void login() {
        // A fresh listener is created for each attempt; onActivityResult ignores results until it
        // is set.
        authListener = new QqAuthListener();
        Tencent tencent = Tencent.createInstance(AppConfig.QQ_APP_ID, activity);
        // Clears any session the Tencent instance holds before a new authorization starts.
        tencent.logout(activity);
        tencent.login(activity, SCOPE, authListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (authListener == null)
            return;
        Tencent.onActivityResultData(requestCode, resultCode, intent, authListener);
    }

    public void loginWithServer() {
        EventLogin login = new EventLogin();
        // Only checks that an expiry was recorded. Before any authorization it is 0, so the
        // attempt posts FAIL at once and sends no request.
        if (expireTime <= 0) {
            login.setType(LoginResult.FAIL);
            EventBus.getDefault().post(login);
            EventBus.getDefault().post(new EventLoginDialog(login));
            return;
        }
        // The same EventLogin object is posted now as START_LOGIN and later changed to REAL_LOGIN
        // or THIRD_FAIL and posted again, so subscribers that keep it see its type change.
        login.setType(LoginResult.START_LOGIN);
        EventBus.getDefault().post(login);
        EventBus.getDefault().post(new EventLoginDialog(login));
        ApiRequest.post("Api/ThirdLogin-17/QQCallback.aspx")
                .form()
                .add("openid", openId)
                .add("token", accessToken)
                .add("rs", "33")
                .asObject(ThirdUser.class)
                .doOnNext(QqLogin::checkLoginSuccess)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> this.finishLogin(login, user), error -> onLoginError(login, error));
    }

    /**
     * Runs in doOnNext before observeOn, so a response whose isSuccess is false becomes an
     * IOException and reaches onLoginError instead of finishLogin.
     */
    private static void checkLoginSuccess(ThirdUser user) throws Exception {
        if (!user.isSuccess())
            throw new IOException("login fail");
    }

    private void finishLogin(EventLogin login, ThirdUser user) throws Exception {
        onThirdLoginSuccess(login, user);
    }

    private static void onLoginError(EventLogin login, Throwable error) throws Exception {
        // Network errors and unsuccessful responses both end as THIRD_FAIL, unlike the FAIL posted
        // when no authorization exists.
        login.setType(LoginResult.THIRD_FAIL);
        EventBus.getDefault().post(login);
        EventBus.getDefault().post(new EventLoginDialog(login));
    }

    private void onThirdLoginSuccess(EventLogin login, ThirdUser user) {
        User data = user.getData();
        AppHolder holder = AppHolder.getInstance();
        UserInfo userInfo = holder.getUserInfo();
        userInfo.setIdx((int) data.getIdx());
        userInfo.setUserName(data.getLoginName());
        // The server's password is decoded with Crypto.decode, and that plain result goes into
        // both UserInfo and the posted event.
        String password = Crypto.decode(data.getPassword());
        userInfo.setPassword(password);
        userInfo.setNick(data.getScreenName());
        userInfo.setHeadUrl(data.getPhoto());
        login.setType(LoginResult.REAL_LOGIN);
        login.setThird(true);
        login.setLoginType(ThirdPartyLogin.TYPE_QQ);
        login.setUsername(data.getLoginName());
        login.setPassword(password);
        EventBus.getDefault().post(login);
        EventBus.getDefault().post(new EventLoginDialog(login));
        EventBus.getDefault().post(new EventUserLogin(user.isNewUser()));
        EventBus.getDefault().post(new EventUserLoginDialog(user.isNewUser()));
    }

    private void bindQq() {
        // Cleared first so the next authorization callback is routed to login rather than to
        // another bind.
        LoginState.isBinding = false;
        if (expireTime <= 0)
            return;
        // The millisecond time is hashed with a fixed salt into chk and is also sent as timestamp.
        long unixTime = System.currentTimeMillis();
        ApiRequest.post("v3_7_3/AndroidThirdBind/QQBind.aspx")
                .form()
                .add("chk", CryptoUtil.hash("YOUR_SIGN_SALT" + unixTime))
                .add("timestamp", unixTime)
                .add("useridx", AppHolder.getInstance().getUserId())
                .add("openid", openId)
                .add("token", accessToken)
                .add("rs", 33)
                .asObject(ThirdBind.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleBindResult, QqLogin::onBindError);
    }

    private void handleBindResult(ThirdBind bind) throws Exception {
        String code = bind.getCode();
        // An exception thrown in the onNext consumer is routed by RxJava to the error consumer, so
        // an unknown code makes onBindError toast bind.getMsg().
        if ("A40005".equals(code)) {
            onAccountAlreadyBound();
        } else if ("A00006".equals(code)) {
            AppHolder holder = AppHolder.getInstance();
            CharSequence msg = holder.getString(R.string.bind_success);
            UserInfo userInfo = holder.userInfo;
            // Stores the password returned by the bind, then saves name, password, idx and the QQ
            // type with the current time through UserDbHelper.
            userInfo.setPassword(Crypto.decode(bind.getPwd()));
            UserDbHelper.getInstance(holder).saveUser(
                    userInfo.getUserName(), userInfo.getPassword(), userInfo.getIdx(), ThirdPartyLogin.TYPE_QQ,
                    System.currentTimeMillis());
            EventBus.getDefault().post(new EventGuest(6));
            ToastUtil.show(msg);
        } else {
            throw new IOException(bind.getMsg());
        }
    }

    private static void onBindError(Throwable error) throws Exception {
        ToastUtil.show(error.getMessage());
    }

    @Override
    public String getName() {
        return "QQAccount";
    }

    private class QqAuthListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // A null response is dropped without posting any event, as are onError, onWarning and
            // onCancel below.
            if (null == response) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            openId = jsonResponse.optString("openid");
            accessToken = jsonResponse.optString("access_token");
            String expires = jsonResponse.optString("expires_in");
            // optString returns an empty string when expires_in is absent, and Long.parseLong
            // throws on that. Seconds are scaled to ms, so "3600" gives now + 3,600,000.
            expireTime = System.currentTimeMillis() + Long.parseLong(expires) * 1000;
            if (LoginState.isBinding) {
                QqLogin.this.bindQq();
            } else {
                QqLogin.this.loginWithServer();
                LoginState.isThirdLogin = true;
            }
        }

        @Override
        public void onError(UiError error) {
        }

        @Override
        public void onWarning(int i) {
        }

        @Override
        public void onCancel() {
        }
    }
}
