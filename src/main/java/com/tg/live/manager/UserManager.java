package com.tg.live.manager;

/**
 * The id of the signed-in user as the managers see it: set at login, 0 after logout.
 */
public class UserManager {

    private static volatile int userId;

    public static void setUserId(int id) {
        userId = id;
    }

    public static int getUserId() {
        return userId;
    }


    public static void clear() {
        userId = 0;
    }
}
