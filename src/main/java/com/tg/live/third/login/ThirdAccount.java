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

    public boolean isIncomplete() {
        return ListUtils.isEmpty(openId) || ListUtils.isEmpty(accessToken);
    }

    /**
     * The splash screen's check of a stored or guest account: true when there is nothing to log
     * in with (no open id or token), so the flow goes on without a login; a complete account is
     * logged in.
     */
    public boolean isValid() {
        return isIncomplete();
    }
}
