/*
 * Holds a snapshot of one login step for the login dialog. The copy constructor takes type, error,
 * login type and credentials from an EventLogin, but not its third flag. Later changes to the
 * source EventLogin don't reach this copy, and only type can be changed afterwards.
 */
package com.tg.live.entity.event;

import com.tg.live.entity.LoginResult;

/**
 * The login dialog's copy of an EventLogin, so the dialog and the login screen can subscribe
 * separately.
 */
public class EventLoginDialog {
    private LoginResult type;
    private String error;
    private int loginType;
    private String username;
    private String password;

    public EventLoginDialog() {
    }

    public EventLoginDialog(EventLogin login) {
        type = login.getType();
        error = login.getError();
        loginType = login.getLoginType();
        username = login.getUsername();
        password = login.getPassword();
    }

    public LoginResult getType() {
        return type;
    }

    public void setType(LoginResult type) {
        this.type = type;
    }

    public String getError() {
        return error;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
