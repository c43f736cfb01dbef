package com.tg.live.manager;

import com.tg.live.entity.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts the user can intercept now, shown in the intercept banner: a gift id is added when
 * such a gift is announced and removed when it is taken or gone.
 */
public class InterceptGiftManager {

    private static volatile InterceptGiftManager instance;
    private final List<Gift> giftList = new ArrayList<>();

    private InterceptGiftManager() {
    }

    public static InterceptGiftManager getInstance() {
        if (instance == null) {
            synchronized (InterceptGiftManager.class) {
                if (instance == null) {
                    instance = new InterceptGiftManager();
                }
            }
        }
        return instance;
    }

    /** The banner's list itself (the banner pages show it). */
    public synchronized List<Gift> getGiftList() {
        return giftList;
    }

    /** A copy, for checking whether a gift on screen can be intercepted. */
    public synchronized List<Gift> getInterceptGifts() {
        return new ArrayList<>(giftList);
    }

    /** False when the id names no known gift or the gift is already in the list. */
    public synchronized boolean addGift(int giftId) {
        for (Gift gift : giftList) {
            if (gift.getGiftId() == giftId) return false;
        }
        Gift gift = GiftManager.getInstance().findGift(giftId);
        if (gift == null) gift = GiftBitmapLoader.getInstance().getGiftById(giftId);
        if (gift == null) return false;
        giftList.add(gift);
        return true;
    }

    /** The removed gift, or null when it was not in the list. */
    public synchronized Gift removeGift(int giftId) {
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).getGiftId() == giftId) {
                return giftList.remove(i);
            }
        }
        return null;
    }

    public synchronized void clear() {
        giftList.clear();
    }
}
