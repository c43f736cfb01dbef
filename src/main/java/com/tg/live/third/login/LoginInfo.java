package com.tg.live.third.login;

/**
 * The account a login is running with: the login type and the open id / token pair (account and
 * password for the app's own accounts) that the socket login sends.
 */
public class LoginInfo extends ThirdAccount {

    public LoginInfo(int type, String openId, String accessToken) {
        super(type, openId, accessToken);
    }

    /**
     * The login type the socket expects: the app's own account and the phone account both log in
     * with name and password (0); QQ (1), WeChat (2) and Weibo (3) keep their type.
     */
    public int socketLoginType() {
        return type == 4 ? 0 : type;
    }
}
