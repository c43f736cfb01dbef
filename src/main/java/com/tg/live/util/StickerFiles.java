package com.tg.live.util;

import android.content.Context;

import com.tg.live.entity.BeautyStickerItem;
import com.tg.live.listener.ApiRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import sensetime.senseme.com.effects.view.StickerState;

/**
 * The beauty stickers: the list the service offers, and the sticker files downloaded into the
 * app's "sticker/&lt;group&gt;" folders. A sticker whose file is already there is ready to use.
 */
public class StickerFiles {

    public static final String LIST_PATH = "/index/GetStickerList";
    private static final String GROUP = "newEngine";

    private static File root;
    private static ArrayList<BeautyStickerItem> stickerItems;

    public static synchronized void init(Context context) {
        root = FileUtils.getDir(context, "sticker");
        ApiRequest.get(LIST_PATH)
                .setIndexDomain()
                .asDataList(BeautyStickerItem.class)
                .subscribeOn(Schedulers.io())
                .subscribe(StickerFiles::setItems, error -> {
                    // no list: the panel shows no stickers
                });
    }

    private static synchronized void setItems(List<BeautyStickerItem> items) {
        ArrayList<BeautyStickerItem> list = new ArrayList<>();
        for (BeautyStickerItem item : items) {
            if (item == null) continue;
            File file = new File(getStickerPath(GROUP, item.getNameByUrl()));
            if (file.isFile() && file.length() > 0) {
                item.setPath(file.getAbsolutePath());
                item.setState(StickerState.DONE_STATE);
            }
            list.add(item);
        }
        stickerItems = list;
    }

    /** The offered stickers, null until the list has arrived. */
    public static synchronized ArrayList<BeautyStickerItem> getStickerItems() {
        return stickerItems;
    }

    /** Where a sticker of the group is (to be) saved; the group folder is created. */
    public static synchronized String getStickerPath(String group, String name) {
        File dir = new File(root, group);
        if (!dir.isDirectory()) dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }

    public static void deleteSticker(String path) {
        if (path == null) return;
        File file = new File(path);
        if (file.isFile()) file.delete();
    }
}
