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
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            LiveService.stop();
            LiveService.startAndPointApp();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
