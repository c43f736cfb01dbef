package com.tg.live;

import com.tg.live.stub.server.LiveService;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The Application of every Robolectric test (Robolectric picks "Test" + the manifest's application
 * class). Robolectric makes a new Application per test in one JVM, while AppHolder installs the
 * default EventBus, which may happen only once per process: the previous test's bus is dropped
 * first. Each test also gets a fresh live service stand-in on loopback, and the app points at it.
 */
public class TestAppHolder extends AppHolder {
    @Override
    public void onCreate() {
        Field bus;
        try {
            isColdStart = true; // a static of the process: each test starts as a new process does
            LiveService.stop();
            LiveService.startAndPointApp();
            bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // a LiveData post that the previous test's looper reset dropped blocks every later post
            Field follows = com.tg.live.manager.FollowManager.class.getDeclaredField("instance");
            follows.setAccessible(true);
            follows.set(null, null);
            // the same for the LiveData of the voice room (VoiceRoom.clear() posts to it) and of the
            // activity track (the socket thread posts to it)
            Field pending = androidx.lifecycle.LiveData.class.getDeclaredField("mPendingData");
            Field notSet = androidx.lifecycle.LiveData.class.getDeclaredField("NOT_SET");
            pending.setAccessible(true);
            notSet.setAccessible(true);
            for (Object holder : new Object[]{com.tg.live.entity.VoiceRoom.getInstance(), com.tg.live.manager.ActiveTaskState.getInstance()}) {
                for (Field f : holder.getClass().getDeclaredFields()) {
                    f.setAccessible(true);
                    if (f.get(holder) instanceof androidx.lifecycle.LiveData) pending.set(f.get(holder), notSet.get(null));
                }
            }
            // the one login dialog is kept while added, and the previous test's activity is never destroyed
            com.tg.live.util.LoginDialogUtil.INSTANCE.setLoginDialog(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // A thread of the previous test (a late socket answer) may still ask for the default bus:
        // it waits, under EventBus's own lock, until AppHolder has installed the new one.
        synchronized (EventBus.class) {
            try {
                bus.set(null, null);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }
}
