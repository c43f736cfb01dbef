package com.tg.live.util;

import com.tg.live.AppHolder;
import com.tg.live.entity.UserInfo;

/**
 * The signed-in user's VIP level as the "me" page shows it: the level's name and icon, the
 * progress towards the next level (vipInfo) and the good-number (pretty id) state (goodIdInfo).
 * The two infos are set when the user's data arrives.
 */
public class VipManager {

    /** Progress towards the next VIP level. */
    public static class VipInfo {
        public int nextLevel;
        public int needMoney;
        public int nDay;

        /** Days until the level is lowered without further recharge. */
        public int getnDay() {
            return nDay;
        }
    }

    /** The user's good number: iskeep 0/3 none, 2 kept (needamount to keep, dayoff days left). */
    public static class GoodIdInfo {
        public int iskeep;
        public int needamount;
        public int dayoff;
    }

    private static volatile VipManager instance;
    private VipInfo vipInfo = new VipInfo();
    private GoodIdInfo goodIdInfo;

    private VipManager() {
    }

    public static VipManager getInstance() {
        if (instance == null) {
            synchronized (VipManager.class) {
                if (instance == null) {
                    instance = new VipManager();
                }
            }
        }
        return instance;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo != null ? vipInfo : new VipInfo();
    }

    public GoodIdInfo getGoodIdInfo() {
        return goodIdInfo;
    }

    public void setGoodIdInfo(GoodIdInfo goodIdInfo) {
        this.goodIdInfo = goodIdInfo;
    }

    private static UserInfo user() {
        return AppHolder.getInstance().getUserInfo();
    }

    public String getLevelName() {
        return LevelIcons.levelTitle(user().getLevel());
    }

    public int getIconRes() {
        return LevelIcons.levelIconRes(user().getLevel(), user().getSex());
    }
}
