package com.tg.live.entity.event;

import com.tg.live.entity.LoginResult;

/**
 * One step of a login: its result type, and for REAL_LOGIN the credentials to log in with; error
 * holds the server's message on failure.
 */
public class EventLogin {
    private LoginResult type;
    private String error;
    private int loginType;
    private String username;
    private String password;
    private boolean third;

    public LoginResult getType() {
        return type;
    }

    public void setType(LoginResult type) {
        this.type = type;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isThird() {
        return third;
    }

    public void setThird(boolean third) {
        this.third = third;
    }
}
