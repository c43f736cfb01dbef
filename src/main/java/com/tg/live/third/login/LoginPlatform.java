package com.tg.live.third.login;

import android.content.Intent;

import com.tg.live.AppHolder;
import com.tg.live.entity.OtherUserAccount;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtil;

/**
 * A third-party sign-in (QQ, Weibo, WeChat): starts the platform's authorization, takes the
 * activity result back, and keeps the last authorization of the platform under its name.
 */
public abstract class LoginPlatform {

    /** The app account the platform account is used with (the user id when signed in). */
    protected String accountId;

    protected LoginPlatform() {
        AppHolder holder = AppHolder.getInstance();
        accountId = holder != null ? String.valueOf(holder.getUserId()) : "0";
    }

    public abstract void login();

    public abstract String getName();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    private String storeKey() {
        return "third_account_" + getName();
    }

    /** The saved authorization of this platform, null when there is none. */
    public OtherUserAccount loadAccount() {
        Object saved = SpUtil.get(AppHolder.getInstance(), storeKey());
        return saved instanceof OtherUserAccount ? (OtherUserAccount) saved : null;
    }

    public void saveAccount(OtherUserAccount account) {
        SpUtil.put(storeKey(), account);
    }

    /** The server refused the bind: this platform account already belongs to another user. */
    protected void onAccountAlreadyBound() {
        ToastUtil.show("该账号已绑定其他用户，请更换账号");
    }
}
