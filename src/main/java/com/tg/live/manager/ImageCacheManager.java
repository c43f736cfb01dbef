package com.tg.live.manager;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.tg.live.AppHolder;

/**
 * The image caches (Glide's memory and disk caches), cleared when the splash screen loads fresh
 * data. The user-facing "clear cache" of the settings is {@link CacheManager}.
 */
public class ImageCacheManager {

    private static volatile ImageCacheManager instance;

    private ImageCacheManager() {
    }

    public static ImageCacheManager getInstance() {
        if (instance == null) {
            synchronized (ImageCacheManager.class) {
                if (instance == null) {
                    instance = new ImageCacheManager();
                }
            }
        }
        return instance;
    }

    /** Glide clears its memory cache only on the main thread, so other threads hand it over. */
    public void clearMemory() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(AppHolder.getInstance()).clearMemory();
        } else {
            new Handler(Looper.getMainLooper()).post(this::clearMemory);
        }
    }

    /** Glide clears its disk cache only off the main thread, so it runs on the pool. */
    public void clearDisk() {
        ThreadPoolManager.getInstance().getExecutor().execute(
                () -> Glide.get(AppHolder.getInstance()).clearDiskCache());
    }
}
