package com.tg.live.manager;

import com.tg.live.AppHolder;
import com.tg.live.util.FileUtils;

import java.io.File;

/**
 * Keeps the downloadable resource folder of the app in step with the service's configs: after
 * each config load it (re)creates the folder and drops the files of an earlier app version.
 */
public class ResourceManager {

    private static volatile ResourceManager instance;

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null) {
                    instance = new ResourceManager();
                }
            }
        }
        return instance;
    }

    public void refresh() {
        ThreadPoolManager.getInstance().getExecutor().execute(() -> {
            File dir = FileUtils.getDir(AppHolder.getInstance(), "resource");
            File stamp = new File(dir, ".version");
            String version = String.valueOf(com.tg.live.AppConfig.VERSION_CODE);
            String saved = stamp.exists() ? readStamp(stamp) : "";
            if (!version.equals(saved)) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File f : files) FileUtils.deleteFolder(f);
                }
                FileUtils.writeFile(version, dir.getAbsolutePath(), ".version");
            }
        });
    }

    private static String readStamp(File stamp) {
        try {
            return FileUtils.readText(new java.io.FileInputStream(stamp)).trim();
        } catch (java.io.FileNotFoundException e) {
            return "";
        }
    }
}
