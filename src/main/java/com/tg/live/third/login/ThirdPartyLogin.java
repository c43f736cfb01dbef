package com.tg.live.third.login;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.live.AppConfig;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventLoginDialog;
import com.tg.live.manager.LoginState;
import com.tg.live.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Makes the sign-in of a platform by login type: 1 QQ, 2 WeChat, 3 Weibo.
 */
public class ThirdPartyLogin {

    public static final int TYPE_QQ = 1;
    public static final int TYPE_WECHAT = 2;
    public static final int TYPE_WEIBO = 3;

    public static LoginPlatform create(Activity activity, int type) {
        // a sign-in started from the guest account card binds the platform to the guest account
        LoginState.isBinding = LoginState.fromGuestBind;
        LoginState.fromGuestBind = false;
        switch (type) {
            case TYPE_QQ:
                return new QqLogin(activity);
            case TYPE_WEIBO:
                return new WeiboLogin(activity);
            case TYPE_WECHAT:
                return new WeChatLogin(activity);
            default:
                throw new IllegalArgumentException("unknown login type " + type);
        }
    }

    /** Sends a WeChat sign-in request; false when WeChat cannot take it. */
    public static boolean sendWeChat(LoginPlatform platform) {
        return platform instanceof WeChatLogin && ((WeChatLogin) platform).send();
    }

    /**
     * WeChat sign-in: asks the WeChat app for an authorization code; the answer comes back to the
     * app's WeChat entry screen. Without WeChat installed the login fails at once.
     */
    static class WeChatLogin extends LoginPlatform {

        private final Activity activity;

        WeChatLogin(Activity activity) {
            this.activity = activity;
        }

        /** True when the request went to WeChat. */
        boolean send() {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.WECHAT_APP_ID, false);
            api.registerApp(AppConfig.WECHAT_APP_ID);
            if (!api.isWXAppInstalled()) {
                ToastUtil.show("请先安装微信");
                EventLogin login = new EventLogin();
                login.setType(LoginResult.THIRD_FAIL);
                EventBus.getDefault().post(login);
                EventBus.getDefault().post(new EventLoginDialog(login));
                return false;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login_" + System.currentTimeMillis();
            return api.sendReq(req);
        }

        @Override
        public void login() {
            send();
        }

        @Override
        public String getName() {
            return "WeChatAccount";
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // WeChat answers through its entry activity, not through this result.
        }
    }
}
