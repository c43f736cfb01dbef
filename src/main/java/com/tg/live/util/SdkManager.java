package com.tg.live.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * The test ("alpha") channel's crash capture, which stands in for the analytics SDK's (turned off
 * there): an uncaught exception is written to crash/&lt;time&gt;.txt in the app's files before the
 * previous handler runs. Installed once.
 */
public class SdkManager {

    private static volatile SdkManager instance;
    private boolean initialized;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (initialized || context == null) return;
        initialized = true;
        File dir = FileUtils.getDir(context, "crash");
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            try (PrintWriter out = new PrintWriter(new FileWriter(
                    new File(dir, System.currentTimeMillis() + ".txt")))) {
                out.println("thread: " + thread.getName());
                error.printStackTrace(out);
            } catch (Exception ignored) {
            }
            if (previous != null) previous.uncaughtException(thread, error);
        });
    }
}
