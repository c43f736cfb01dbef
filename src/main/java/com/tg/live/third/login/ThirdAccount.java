/*
 * Plain record of a third-party account: a platform type code, an enabled flag, an open id and an
 * access token, with state codes 0 to 4 declared alongside.
 */
package com.tg.live.third.login;

import com.tg.live.util.ListUtils;

public class ThirdAccount {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_CANCELLED = 4;
    public int type;
    public boolean enabled;
    public String openId;
    public String accessToken;

    public ThirdAccount() {
    }

    public ThirdAccount(int type, String openId, String accessToken) {
        this.type = type;
        this.openId = openId;
        this.accessToken = accessToken;
    }

    public int getType() {
        return type;
    }

    /**
     * True when either the open id or the token is empty, as ListUtils.isEmpty judges it.
     */
    public boolean isIncomplete() {
        return ListUtils.isEmpty(openId) || ListUtils.isEmpty(accessToken);
    }
}
