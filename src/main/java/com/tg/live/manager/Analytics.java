/*
 * A lazily created singleton that drops null or empty event ids, logs every other id, and sends it
 * to the analytics SDK when an application holder exists; the ClickParam overloads only unwrap the
 * event id.
 */
package com.tg.live.manager;

import android.util.Log;

import com.tg.live.AppHolder;
import com.tg.live.entity.ClickParam;
import com.umeng.analytics.MobclickAgent;

/**
 * Click statistics: each event is logged and handed to the analytics SDK.
 */
public class Analytics {

    private static volatile Analytics instance;

    private Analytics() {
    }

    public static Analytics getInstance() {
        // Double-checked locking: the volatile field stops other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    public void report(String eventId) {
        if (eventId == null || eventId.isEmpty()) return;
        Log.d("Analytics", eventId);
        if (AppHolder.getInstance() != null) {
            MobclickAgent.onEvent(AppHolder.getInstance(), eventId);
        }
    }

    public void report(ClickParam param) {
        if (param != null) report(param.getEventId());
    }

    public void reportClick(ClickParam param) {
        report(param);
    }
}
