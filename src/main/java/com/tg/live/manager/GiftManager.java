/*
 * Lazily created singleton that loads gift data, caches the gift list, tabs and a tab-to-gifts
 * map, and downloads each gift's icon to a local gift directory. refresh starts two independent
 * requests. The regular gift data, once it arrives, triggers a request for activity gifts, which
 * are inserted at the front under tab id 200. The lucky gift data supplies special tabs 2 and 7
 * with their gift lists. Those special tabs are merged into giftTabs and tabGiftMap only when
 * getGiftTabs and getGiftMap are called.
 */
package com.tg.live.manager;

import android.content.Context;

import com.tg.live.AppHolder;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.Gift;
import com.tg.live.entity.GiftData;
import com.tg.live.entity.GiftTab;
import com.tg.live.listener.ApiRequest;
import com.tg.live.net.Downloader;
import com.tg.live.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 礼物管理
 */

public class GiftManager {

    private static GiftManager instance;
    private List<Gift> gifts;
    private LinkedHashMap<GiftTab, List<Gift>> tabGiftMap;
    /**
     * Special tabs with ids 2 and 7 from the lucky gift data; each is null until that response
     * contains it.
     */
    private GiftTab specialTab2,specialTab7;
    /**
     * Cleared and refilled in place rather than replaced, so the same list objects already put
     * into tabGiftMap show each new load.
     */
    private List<Gift> specialGifts2 = new LinkedList<>();
    private List<Gift> specialGifts7 = new LinkedList<>();
    private List<GiftTab> giftTabs;
    //活动礼物
    private List<AdInfo> adList = new LinkedList<>();

    private GiftManager() {
    }

    public static GiftManager getInstance() {
        if (instance == null) {
            synchronized (GiftManager.class) {
                if (instance == null) {
                    instance = new GiftManager();
                }
            }
        }
        return instance;
    }

    /**
     * 刷新礼物信息
     */
    public void refresh() {
        requestGiftData();
        requestLuckyGifts();
    }

    public List<AdInfo> getAdList() {
        return adList;
    }

    /**
     * 获取礼物
     */
    private void requestGiftData() {
        // No scheduler is set, so applyGiftData runs on whichever thread delivers the response.
        ApiRequest.post("v3_7_3/GetVoiceGiftJson.aspx")
                .setApiDomain()
                .asObject(GiftData.class)
                .doOnNext(this::applyGiftData)
                .subscribe();
    }

    /**
     * Replaces gifts, giftTabs and tabGiftMap as a whole, then starts icon downloads and the
     * activity request; the activity tabs can only be added after this, because addAdTab inserts
     * into all three.
     */
    private void applyGiftData(GiftData giftData) throws Exception {
        tabGiftMap = giftData.getGiftTabMap();
        gifts = giftData.getGiftList();
        giftTabs = giftData.getGiftTabs();
        if (giftTabs != null) {
            for (GiftTab tab : giftTabs) {
                if("热门".equals(tab.getTitle())){
                    tab.setTitle("语音");
                }
            }
        }
        downloadGifts(gifts);
        //活动礼物
        requestActivityGifts();
    }

    private void requestActivityGifts() {
        ApiRequest.post("v3_7_3/GetActivityGiftList.aspx")
                .setApiDomain()
                .add("viplevel",AppHolder.getInstance().userInfo.getLevel())
                .add("grade",AppHolder.getInstance().userInfo.getGradeLevel())
                .asDataList(AdInfo.class)
                .doOnNext(new Consumer<List<AdInfo>>() {
                    @Override
                    public void accept(List<AdInfo> adInfos) throws Exception {
                        adList.clear();
                        // Iterates from the end while addAdTab inserts at index 0, so the kept
                        // entries end up in server order; e.g. server order A, B with both kept
                        // gives adList A, B and front tabs A, B. Only room show types 0 and 2 are
                        // kept.
                        for (int i = adInfos.size() - 1; i >= 0; i--) {
                            if (adInfos.get(i).getRoomShowType() == 2 || adInfos.get(i).getRoomShowType() == 0) {
                                addAdTab(adInfos.get(i));
                            }
                        }
                    }
                })
                .subscribe();
    }

    /**
     * Tab id 200 marks activity gifts; findGift keeps that tab id, and getGiftTabs skips past
     * these front tabs when placing tab 2.
     */
    private void addAdTab(AdInfo info) {
        adList.add(0, info);
        List<Gift> giftlist = info.getGiftlist();
        for (Gift gift : giftlist) {
            gift.setTabId(200);
        }
        gifts.addAll(0, giftlist);

        GiftTab tab = new GiftTab();
        tab.setTitle(info.getTitle());
        tab.setId(200);
        tab.setRoomShowType(info.getRoomShowType());
        giftTabs.add(0, tab);

        tabGiftMap.put(tab, info.getGiftlist());
    }

    /**
     * 特殊礼物
     */
    private void requestLuckyGifts() {
        ApiRequest.post("v3_7_3/GetVoiceLuckyGiftJson.aspx")
                .setApiDomain()
                .asObject(GiftData.class)
                .doOnNext(this::applyLuckyGifts)
                .subscribe();
    }

    private void applyLuckyGifts(GiftData giftData) throws Exception {


        applySpecialGifts(giftData);
        downloadGifts(specialGifts2);
        downloadGifts(specialGifts7);

    }
    /**
     * Tabs other than 2 and 7 are ignored; if the response has no tabs, the earlier special tabs
     * and lists stay as they were.
     */
    private void applySpecialGifts(GiftData giftData) {
        List<GiftTab> tabList = giftData.getGiftTabs();
        if (tabList == null) {
            return;
        }
        for (GiftTab tab : tabList) {
            if(tab.getId() == 2){
                specialTab2 = tab;
            }
            if (tab.getId() == 7) {
                specialTab7 = tab;
            }
        }
        specialGifts7.clear();
        specialGifts2.clear();
        specialGifts7.addAll(giftData.getSpecialGift(7));
        specialGifts2.addAll(giftData.getSpecialGift(2));

    }





    /**
     * This mutates giftTabs. If a tab with id 2 or 7 is already present among more than one tab,
     * the list is returned unchanged. Otherwise tab 2 goes directly after the activity tabs (id
     * 200) at the front of giftTabs; for example, 2 activity tabs place it at index 2. Tab 7 is
     * appended at the end.
     */
    public List<GiftTab> getGiftTabs() {
        if(giftTabs.size()>1){
            for (GiftTab giftTab : giftTabs) {
                if(giftTab.getId()  == 2 || giftTab.getId() == 7){
                    return  giftTabs;
                }
            }
        }


        int size = 0;
        while (size < giftTabs.size() && giftTabs.get(size).getId() == 200) size++;
        if(specialTab2 != null){
            giftTabs.add(size,specialTab2);
        }
        if (specialTab7 !=null) {
            giftTabs.add(specialTab7);
        }

        return giftTabs;
    }

    /**
     * 获取礼物映射表
     */
    public LinkedHashMap<GiftTab, List<Gift>> getGiftMap(boolean resetCount) {

        // Runs on every call; putting a key that is already in the LinkedHashMap replaces its
        // value and keeps its place in iteration order.
        if(specialGifts2 != null&& specialTab2 != null){
            tabGiftMap.put(specialTab2,specialGifts2);
        }
        if (specialGifts7!=null&&specialTab7!=null) {
            tabGiftMap.put(specialTab7,specialGifts7);
        }

        // With resetCount true, every gift in every tab, the special lists included, gets a count
        // of 0.
        if (resetCount) {
            clearCounts();
        }
        return tabGiftMap;
    }

    public LinkedHashMap<GiftTab, List<Gift>> getGiftMapWithCounts() {
        return getGiftMap(true);
    }

    private void clearCounts() {
        if (tabGiftMap == null) {
            return;
        }
        Collection<List<Gift>> allGifts = tabGiftMap.values();
        for (List<Gift> tabGifts : allGifts) {
            for (int i = 0; i < tabGifts.size(); i++) {
                Gift gift = tabGifts.get(i);
                gift.setCount(0);
            }
        }
    }

    /**
     * Matches the file name written by downloadGiftIcon, e.g. gift 12 maps to the gift directory
     * plus "/12.png".
     */
    public String getGiftImagePath(Gift gift) {
        return getGiftDir() + File.separator + gift.getGiftId() + ".png";
    }


    /**
     * Searches regular gifts first, then the list from GiftBitmapLoader. A regular gift outside
     * the activity tab has its tabId set to 0, while a match from GiftBitmapLoader is tagged 2.
     * The returned object itself is changed. Returns null if neither list holds the id.
     */
    public Gift findGift(int giftId) {

        if(gifts!=null) {
            for (Gift gift : gifts) {
                if (gift != null && gift.getGiftId() == giftId) {
                    if(gift.getTabId() != 200){
                        gift.setTabId(0);
                    }
                    return gift;
                }
            }
        }

        List<Gift> specialList = GiftBitmapLoader.getInstance().getGiftList();
        if(specialList !=null ){
            for (Gift gift : specialList) {
                if (gift != null && gift.getGiftId() == giftId) {
                    gift.setTabId(2);
                    return gift;
                }
            }
        }
        return null;
    }



    private void downloadGifts(List<Gift> gifts) {
        if (gifts == null || gifts.size() == 0) {
            return;
        }
        // One pool task per gift, so icons download in parallel and finish in no fixed order.
        for (final Gift gift : gifts) {
            ThreadPoolManager.getInstance()
                    .getExecutor()
                    .execute(() -> downloadGiftIcon(gift));
        }
    }

    private void downloadGiftIcon(Gift gift) {
        FileUtils.downloadFile(Downloader.open(gift.getHotIcon()), getGiftDir(), gift.getGiftId() + ".png");
    }

    private Context getContext() {
        return AppHolder.getInstance();
    }

    /**
     * Creates the directory on demand, so callers get a usable path even before any icon is
     * downloaded.
     */
    private String getGiftDir() {
        File file = FileUtils.getDir(getContext(), "gift");
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }


    /**
     * Returns null until the regular gift data has loaded. It first merges the special tabs
     * through getGiftMapWithCounts, which also zeroes every count, and through getGiftTabs. It
     * then collects the gifts of tabs 1 and 2 in tab order.
     */
    public List<Gift> getGiftsForDisplay() {
        if (giftTabs == null || tabGiftMap == null) {

            return null;
        }

        getGiftMapWithCounts();
        getGiftTabs();
        List<Gift> gifts = new ArrayList<>();
        for (GiftTab tab : giftTabs) {

            if (tab.getId() == 1|| tab.getId() == 2) {
                gifts.addAll(tabGiftMap.get(tab));
            }
        }
        return gifts;
    }


    /**
     * Returns the lucky-data tab with id 2, or null before it has loaded.
     */
    public GiftTab getSpecialTab(){
        return specialTab2;
    }

}
