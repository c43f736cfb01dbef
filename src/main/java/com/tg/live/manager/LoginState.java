package com.tg.live.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.tg.live.AppHolder;
import com.tg.live.db.UserDbHelper;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventLoginDialog;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.third.login.LoginInfo;
import com.tg.live.third.login.LoginPlatform;
import com.tg.live.third.login.ThirdAccount;
import com.tg.live.third.login.ThirdPartyLogin;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs a login for a screen. login(account) logs in with an account (name and password, or a
 * third-party open id and token): the account becomes the current login of
 * {@link LoginVerifyManager}, which finishes it once the socket answers, and the socket login
 * starts. The QQ, Weibo and WeChat buttons first get the platform's authorization; the platform
 * then reports its account as EventLogin REAL_LOGIN, and the screen hands it to login().
 * The static flags tell the platforms and screens what is running.
 */
public class LoginState {

    /** A login started from a screen is running (until the screen's loading view closes). */
    public static boolean isLogging;
    /** Same as isLogging, for the login dialog. */
    public static boolean loginInProgress;
    /** The next platform authorization binds the platform to the signed-in account. */
    public static boolean isBinding;
    /** The running login came from a third-party platform. */
    public static boolean isThirdLogin;
    /** The next platform sign-in was started from the guest account card: it binds (see ThirdPartyLogin.create). */
    public static boolean fromGuestBind;

    public static final int TYPE_ACCOUNT = 0;

    private final Context context;
    private LoginPlatform platform;

    public LoginState(Context context) {
        this.context = context;
    }

    private Activity activity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        AppHolder holder = AppHolder.getInstance();
        return holder != null ? holder.getCurrentActivity() : null;
    }

    public void login(ThirdAccount account) {
        if (account == null || account.isIncomplete()) {
            fail(null);
            return;
        }
        isLogging = true;
        LoginInfo info = new LoginInfo(account.type, account.openId, account.accessToken);
        info.enabled = account.enabled;
        // The user is known by name and password until the socket answers with the full profile.
        UserInfo user = AppHolder.getInstance().getUserInfo();
        user.setUserName(account.openId);
        user.setPassword(account.accessToken);
        user.setLoginType(account.type);
        LoginVerifyManager.getInstance().setCurrentLoginInfo(info);
        EventLogin start = new EventLogin();
        start.setType(LoginResult.START_LOGIN);
        EventBus.getDefault().post(start);
        BaseSocket.getInstance().login(info.openId, info.accessToken, info.socketLoginType());
    }

    private static void fail(String error) {
        isLogging = false;
        loginInProgress = false;
        EventLogin login = new EventLogin();
        login.setType(LoginResult.FAIL);
        login.setError(error);
        EventBus.getDefault().post(login);
        EventBus.getDefault().post(new EventLoginDialog(login));
    }

    private boolean startPlatform(int type) {
        Activity activity = activity();
        if (activity == null) return false;
        fromGuestBind = false;
        platform = ThirdPartyLogin.create(activity, type);
        platform.login();
        return true;
    }

    public void loginByQQ() {
        startPlatform(ThirdPartyLogin.TYPE_QQ);
    }

    public void loginByWeibo() {
        startPlatform(ThirdPartyLogin.TYPE_WEIBO);
    }

    /** False when WeChat cannot take the request (not installed), so no loading view is shown. */
    public boolean loginByWeChat() {
        Activity activity = activity();
        if (activity == null) return false;
        fromGuestBind = false;
        LoginPlatform weChat = ThirdPartyLogin.create(activity, ThirdPartyLogin.TYPE_WECHAT);
        platform = weChat;
        return ThirdPartyLogin.sendWeChat(weChat);
    }

    public void loginQq() {
        loginByQQ();
    }

    public void loginWeibo() {
        loginByWeibo();
    }

    public boolean loginWx() {
        return loginByWeChat();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (platform != null) {
            platform.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Keeps an account login (name and password) for the automatic login at the next start. */
    public void saveAccount(String account, String password) {
        AppHolder holder = AppHolder.getInstance();
        UserDbHelper.getInstance(holder).saveUser(account, password, holder.getUserId(), TYPE_ACCOUNT,
                System.currentTimeMillis());
    }
}
