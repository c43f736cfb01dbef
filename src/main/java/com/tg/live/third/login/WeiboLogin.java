/*
 * Weibo sign-in and account binding: login() starts SSO authorization, onActivityResult hands
 * results back to the SsoHandler, and WeiboAuthCallback parses the token into the shared
 * weiboToken field. The callback then picks the server login or the bind request, depending on
 * LoginState.isBinding. Server login saves the account locally, posts an EventLogin plus an
 * EventLoginDialog that wraps it, fills UserInfo and posts new-user events. Binding stores the
 * returned password and reports by toast. A failed or invalid authorization posts a FAIL pair,
 * while a cancel only shows a toast.
 */
package com.tg.live.third.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qingli.roomLive.R;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tg.live.AppConfig;
import com.tg.live.AppHolder;
import com.tg.live.crypto.Crypto;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.crypto.NicknameFormatter;
import com.tg.live.db.UserDbHelper;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.OtherUserAccount;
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

/**
 * 微博登录
 */
public class WeiboLogin extends LoginPlatform {
    public static final String SCOPE = "all";

    private Activity activity;
    private Oauth2AccessToken weiboToken;
    private SsoHandler authHandler;

    public WeiboLogin(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void login() {
        // The outcome reaches WeiboAuthCallback.onComplete, which replaces weiboToken with the
        // parsed token.
        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                AppConfig.WEIBO_REDIRECT_URL, SCOPE);
        authHandler = new SsoHandler(activity, authInfo);
        authHandler.authorize(new WeiboAuthCallback());

        // Until a callback arrives, weiboToken is filled from a stored account if loadAccount
        // finds one, and otherwise left empty.
        if (weiboToken == null) {
            weiboToken = new Oauth2AccessToken();
            OtherUserAccount account = new WeiboLogin(activity).loadAccount();
            if (account != null) {
                weiboToken.setUid(account.openid);
                weiboToken.setExpiresTime(account.expires);
                weiboToken.setToken(account.token);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null until login() runs, so results that arrive earlier are ignored.
        if (authHandler != null)
            authHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    public void loginWithServer() {
        EventLogin login = new EventLogin();
        // Needs weiboToken to be set; onComplete calls this only after the parsed token passes
        // isSessionValid.
        OtherUserAccount account = new OtherUserAccount(OtherUserAccount.AccountType.SINA, accountId,
                weiboToken.getUid(), weiboToken.getToken(), weiboToken.getExpiresTime());
        // The account is saved before the server answers, so it stays saved even if the login
        // request fails.
        new WeiboLogin(activity).saveAccount(account);
        ToastUtil.showRes(R.string.auth_success);
        // The type is set to START_LOGIN but not posted here; subscribers first see this object
        // when finishLogin or onLoginError posts it with its final type.
        login.setType(LoginResult.START_LOGIN);
        ApiRequest.post("Api/ThirdLogin-17/SinaWeiboCallback.aspx")
                .form()
                .add("weibouid", weiboToken.getUid())
                .add("access_token", weiboToken.getToken())
                .add("rs", "33")
                .asObject(ThirdUser.class)
                .doOnNext(WeiboLogin::checkLoginSuccess)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> finishLogin(login, user), error -> onLoginError(login, error));
    }


    /**
     * A response with isSuccess false becomes an IOException before the switch to the main thread,
     * so it ends in onLoginError as THIRD_FAIL.
     */
    private static void checkLoginSuccess(ThirdUser user) throws Exception {
        if (!user.isSuccess())
            throw new IOException("login fail");
    }

    private void finishLogin(EventLogin login, ThirdUser user) throws Exception {
        onThirdLoginSuccess(login, user);
    }

    private static void onLoginError(EventLogin login, Throwable error) throws Exception {
        login.setType(LoginResult.THIRD_FAIL);
        EventBus.getDefault().post(login);
        EventBus.getDefault().post(new EventLoginDialog(login));
    }

    private void onThirdLoginSuccess(final EventLogin login, final ThirdUser user) {
        User data = user.getData();
        // The Application must be an AppHolder, or this cast throws ClassCastException.
        AppHolder holder = (AppHolder) activity.getApplication();
        UserInfo userInfo = holder.getUserInfo();
        userInfo.setIdx((int) data.getIdx());
        userInfo.setUserName(data.getLoginName());
        String password = data.getPassword();
        // Drops the characters at index 3 and 12, so the string needs at least 13 characters:
        // "abcdefghijklmno" becomes "abc" + "efghijkl" + "no" = "abcefghijklno".
        password = password.substring(0, 3) + password.substring(4, 12) + password.substring(13);
        // The shortened string then passes through NicknameFormatter.format, and that result is
        // the password stored in UserInfo and sent in the event.
        password = NicknameFormatter.format(password);
        userInfo.setPassword(password);
        userInfo.setNick(data.getScreenName());
        userInfo.setHeadUrl(data.getPhoto());
        login.setType(LoginResult.REAL_LOGIN);
        login.setThird(true);
        login.setLoginType(ThirdPartyLogin.TYPE_WEIBO);
        login.setUsername(data.getLoginName());
        login.setPassword(password);
        EventBus.getDefault().post(login);
        EventBus.getDefault().post(new EventLoginDialog(login));
        EventBus.getDefault().post(new EventUserLogin(user.isNewUser()));
        EventBus.getDefault().post(new EventUserLoginDialog(user.isNewUser()));
    }

    private void bindWeibo() {
        // Cleared first so the next callback goes to login. No expiry check is made here because
        // onComplete only calls this with a valid session.
        LoginState.isBinding = false;
        ToastUtil.showRes(R.string.auth_success);
        // The millisecond time is hashed with a fixed salt into chk and is also sent as timestamp.
        long unixTime = System.currentTimeMillis();
        ApiRequest.post("v3_7_3/AndroidThirdBind/WeiBoBind.aspx")
                .form()
                .add("chk", CryptoUtil.hash("YOUR_SIGN_SALT" + unixTime))
                .add("timestamp", unixTime)
                .add("useridx", AppHolder.getInstance().getUserId())
                .add("weibouid", weiboToken.getUid())
                .add("access_token", weiboToken.getToken())
                .add("rs", 33)
                .asObject(ThirdBind.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleBindResult, WeiboLogin::onBindError);
    }

    private void handleBindResult(ThirdBind bind) throws Exception {
        String code = bind.getCode();
        // Handled as in the QQ bind but saved with TYPE_WEIBO. Any other code throws, and RxJava
        // routes that to onBindError, which toasts bind.getMsg().
        if ("A40005".equals(code)) {
            onAccountAlreadyBound();
        } else if ("A00006".equals(code)) {
            AppHolder holder = AppHolder.getInstance();
            CharSequence msg = holder.getString(R.string.bind_success);
            UserInfo userInfo = holder.userInfo;
            userInfo.setPassword(Crypto.decode(bind.getPwd()));
            UserDbHelper.getInstance(holder).saveUser(
                    userInfo.getUserName(), userInfo.getPassword(), userInfo.getIdx(), ThirdPartyLogin.TYPE_WEIBO,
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
        return "WeiboAccount";
    }

    /**
     * 微博认证授权回调类。
     */
    class WeiboAuthCallback implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            weiboToken = Oauth2AccessToken.parseAccessToken(values);
            if (weiboToken.isSessionValid()) {
                if (LoginState.isBinding) {
                    bindWeibo();
                } else {
                    LoginState.isThirdLogin = true;
                    loginWithServer();
                }
            } else {
                // When the bundle carries a non-empty "code" entry, it is appended to the failure
                // toast.
                String code = values.getString("code");
                String message = activity.getString(R.string.auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message += "\nObtained the code: " + code;
                }
                ToastUtil.show(message);
                EventLogin login = new EventLogin();
                login.setType(LoginResult.FAIL);
                EventBus.getDefault().post(login);
                EventBus.getDefault().post(new EventLoginDialog(login));
            }
        }

        @Override
        public void onCancel() {
            // Cancelling only shows a toast; no EventLogin is posted, so login dialogs receive no
            // result event.
            ToastUtil.showRes(R.string.auth_canceled);
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // An exception posts the same FAIL pair as an invalid session.
            ToastUtil.show("Auth exception : " + e.getMessage());
            EventLogin login = new EventLogin();
            login.setType(LoginResult.FAIL);
            EventBus.getDefault().post(login);
            EventBus.getDefault().post(new EventLoginDialog(login));
        }
    }
}
