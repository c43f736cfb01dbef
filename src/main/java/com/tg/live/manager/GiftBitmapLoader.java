package com.tg.live.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;

import com.tg.live.AppHolder;
import com.tg.live.entity.Gift;
import com.tg.live.entity.GiftData;
import com.tg.live.listener.ApiRequest;
import com.tg.live.net.Downloader;
import com.tg.live.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The gift catalogue of the live (video) rooms, with the gift icons kept on disk: refresh()
 * loads the list and downloads the icons that are missing; a gift's image is its saved icon, or
 * its icon URL until then. Also tells the gift panel whether the first-recharge offer still
 * applies (0) or not (1).
 */
public class GiftBitmapLoader {

    public static final String GIFT_LIST_PATH = "v3_7_3/GetGiftJson.aspx";

    private static volatile GiftBitmapLoader instance;
    private volatile List<Gift> gifts = Collections.emptyList();
    private final MutableLiveData<Integer> firstRechargeLiveData = new MutableLiveData<>();

    private GiftBitmapLoader() {
    }

    public static GiftBitmapLoader getInstance() {
        if (instance == null) {
            synchronized (GiftBitmapLoader.class) {
                if (instance == null) {
                    instance = new GiftBitmapLoader();
                }
            }
        }
        return instance;
    }

    /** The icon store, for turning a gift into its icon file. */
    public static GiftBitmapLoader loader() {
        return getInstance();
    }

    /** The saved icon of a gift as a bitmap; null when the file is not (yet) there. */
    public static Bitmap bitmapOf(File file) {
        if (file == null || !file.isFile()) return null;
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /** The icon file of a gift (it exists once downloaded). */
    public File fetch(Gift gift) {
        return new File(iconDir(), gift.getGiftId() + ".png");
    }

    private static File iconDir() {
        return FileUtils.getDir(AppHolder.getInstance(), "gift");
    }

    public void refresh() {
        AppHolder holder = AppHolder.getInstance();
        firstRechargeLiveData.postValue(holder.getUserInfo().isFirstRecharge() ? 0 : 1);
        ApiRequest.post(GIFT_LIST_PATH)
                .setApiDomain()
                .asObject(GiftData.class)
                .subscribe(this::applyGifts, error -> { /* the previous list stays */ });
    }

    private void applyGifts(GiftData data) {
        List<Gift> list = data.getGiftList() != null ? new ArrayList<>(data.getGiftList()) : new ArrayList<>();
        gifts = Collections.unmodifiableList(list);
        for (Gift gift : list) {
            File icon = fetch(gift);
            if (!icon.isFile()) {
                ThreadPoolManager.getInstance().getExecutor().execute(() -> FileUtils.downloadFile(
                        Downloader.open(gift.getHotIcon()), icon.getParent(), icon.getName()));
            }
        }
    }

    public List<Gift> getGiftList() {
        return gifts;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public Gift getGiftById(int giftId) {
        for (Gift gift : gifts) {
            if (gift != null && gift.getGiftId() == giftId) return gift;
        }
        return null;
    }

    public Gift getGift(int giftId) {
        return getGiftById(giftId);
    }

    /** The saved icon's path when there, else the gift's icon URL. */
    public String getGiftImage(Gift gift) {
        if (gift == null) return null;
        File icon = fetch(gift);
        return icon.isFile() ? icon.getAbsolutePath() : gift.getHotIcon();
    }

    public MutableLiveData<Integer> getFirstRechargeLiveData() {
        return firstRechargeLiveData;
    }
}
