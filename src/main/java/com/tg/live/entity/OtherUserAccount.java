package com.tg.live.entity;

import java.io.Serializable;

/**
 * A third-party account kept between logins: the platform, the app's account id, the platform
 * user id (openid), its token and when the token expires.
 */
public class OtherUserAccount implements Serializable {

    public enum AccountType {
        QQ, WECHAT, SINA
    }

    public AccountType type;
    public String accountId;
    public String openid;
    public String token;
    public long expires;

    public OtherUserAccount(AccountType type, String accountId, String openid, String token, long expires) {
        this.type = type;
        this.accountId = accountId;
        this.openid = openid;
        this.token = token;
        this.expires = expires;
    }
}
