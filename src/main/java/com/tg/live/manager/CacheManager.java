package com.tg.live.manager;

import android.content.Context;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.util.FileUtils;
import com.tg.live.util.ToastUtil;

import java.io.File;

public class CacheManager {
    private static CacheManager instance;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * The size is measured before deleting, because addClearedCacheSize and the toast need the amount
     * removed. An empty folder is not deleted, and clear_success1 is shown instead.
     */
    public void clearCache() {
        Context context = AppHolder.getInstance();
        File cacheDir = FileUtils.getExternalDir(context, "/");
        //清除缓存并且记录缓存大小
        long size = FileUtils.getFolderSize(cacheDir);
        FileUtils.addClearedCacheSize(size);
        if (size > 0) {
            FileUtils.deleteFolder(FileUtils.getExternalDir(context, "/"));
        }

        if (size > 0) {
            ToastUtil.show(context.getString(R.string.clear_success, "" + size));
        } else {
            ToastUtil.showRes(R.string.clear_success1);
        }

    }
}
