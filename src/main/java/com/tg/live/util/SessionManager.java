package com.tg.live.util;

import com.tg.live.AppHolder;

import java.util.concurrent.TimeUnit;

/**
 * The freshness of the signed-in session as the home feed sees it: valid for 30 minutes after
 * the last refresh, and only with a signed-in user.
 */
public class SessionManager {

    private static final long LIFETIME = TimeUnit.MINUTES.toMillis(30);
    private static volatile SessionManager instance;
    private long refreshedAt;
    private int userId;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    private static int currentUser() {
        AppHolder holder = AppHolder.getInstance();
        return holder == null ? 0 : holder.getUserId();
    }

    public synchronized boolean isValid() {
        return userId != 0 && userId == currentUser()
                && System.currentTimeMillis() - refreshedAt < LIFETIME;
    }

    /** Marks the session of the current user fresh, and the active time of the app. */
    public synchronized void refresh() {
        userId = currentUser();
        refreshedAt = System.currentTimeMillis();
        AppHolder.lastActiveTime = refreshedAt;
    }
}
