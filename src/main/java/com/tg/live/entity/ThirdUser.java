package com.tg.live.entity;

/**
 * The reply to a third-party login: the user it logged in, and whether the account was just
 * created.
 */
public class ThirdUser {
    private boolean success;
    private boolean newUser;
    private User data;

    public boolean isSuccess() {
        return success;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public User getData() {
        return data;
    }
}
