/*
 * Translates a numeric user level, and in places a rank or equipment level, into display assets:
 * drawables, string resources and inline Chinese text. Levels below 15 and levels 15–29 act as two
 * bands. From 30 up, only specific values (30, 32, 34, 35, 39, 130, plus 31 in vipTitleRes) have
 * entries, and other values fall back to a default or 0. levelIconRes and levelTitle share the
 * same branch structure, so a new level must be added to both to keep icon and text in step. All
 * methods are static and keep no state.
 */
package com.tg.live.util;

import com.qingli.roomLive.R;

public class LevelIcons {
    /**
     * Levels 31, 33, 37, 38, 40 to 129 and anything above 130 fall through to level_1, the same
     * icon used for levels below 15.
     */
    public static int levelIconRes(int level, int rank) {
        if (level < 15) {
            return R.drawable.level_1;
        }
        if (level < 30) {
            return R.drawable.level_15;
        }
        if (level == 30) {
            return R.drawable.level_30;
        }
        if (level == 32) {
            return R.drawable.level_32;
        }
        if (level == 34) {
            return R.drawable.level_34;
        }
        if (level == 35) {
            return R.drawable.level_35;
        }
        if (level == 36) {
            return R.drawable.level_36;
        }
        if (level == 39) {
            return R.drawable.level_39;
        }
        if (level == 130) {
            return R.drawable.level_130;
        }
        return R.drawable.level_1;
    }

    /**
     * Mirrors levelIconRes branch for branch but returns title text instead of a drawable;
     * unmatched levels get the same text as levels below 15.
     */
    public static String levelTitle(int level) {
        if (level < 15) {
            return "游客";
        }
        if (level < 30) {
            return "紫色VIP";
        }
        if (level == 30) {
            return "红色皇冠";
        }
        if (level == 32) {
            return "超级皇冠";
        }
        if (level == 34) {
            return "钻石皇冠";
        }
        if (level == 35) {
            return "至尊皇冠";
        }
        if (level == 36) {
            return "代理";
        }
        if (level == 39) {
            return "九五至尊";
        }
        if (level == 130) {
            return "超管";
        }
        return "游客";
    }

    /**
     * Unlike levelIconRes, this splits the lower range at 11 and 15 and also handles level 31. For
     * crown levels 30, 31, 32, 34 and 35, rank 1 and rank 0 select two different strings and any
     * other rank returns 0. Example: (34, 1) gives vip_diamond_crown, (34, 0) gives
     * vip_diamond_crown_mm and (34, 2) gives 0. Levels 39 and 130 ignore rank. Levels 33, 36 and
     * other unmatched values return 0.
     */
    public static int vipTitleRes(int level, int rank) {
        if (level < 11) {
            return R.string.vip_normal;
        }
        if (level >= 11 && level < 15) {
            return R.string.vip_red;
        }
        if (level >= 15 && level < 30) {
            return R.string.vip_purple;
        }
        if (level == 30) {
            if (rank == 1) {
                return R.string.vip_red_crown;
            }
            if (rank == 0) {
                return R.string.vip_red_crown_mm;
            }
        } else if (level == 31) {
            if (rank == 1) {
                return R.string.vip_purple_crown;
            }
            if (rank == 0) {
                return R.string.vip_purple_crown_mm;
            }
        } else if (level == 32) {
            if (rank == 1) {
                return R.string.vip_super_crown;
            }
            if (rank == 0) {
                return R.string.vip_super_crown_mm;
            }
        } else if (level == 34) {
            if (rank == 1) {
                return R.string.vip_diamond_crown;
            }
            if (rank == 0) {
                return R.string.vip_diamond_crown_mm;
            }
        } else if (level == 35) {
            if (rank == 1) {
                return R.string.vip_supreme_crown;
            }
            if (rank == 0) {
                return R.string.vip_supreme_crown_mm;
            }
        } else {
            if (level == 39) {
                return R.string.vip_king;
            }
            if (level == 130) {
                return R.string.vip_manager;
            }
        }
        return 0;
    }

    /**
     * Levels 30 and 32 share one top icon, 34, 35 and 39 share another, and every other level gets
     * 0.
     */
    public static int topIconRes(int level) {
        if (level != 30 && level != 32) {
            if (level != 34 && level != 35 && level != 39) {
                return 0;
            }
            return R.drawable.app_zs_top_icon;
        }
        return R.drawable.app_hg_top_icon;
    }

    /**
     * Levels 32, 34, 35 and 39 each have their own head icon. Level 30 takes its own branch but
     * returns 0, as do all unmatched levels, even though topIconRes and levelBgIconRes give 30 an
     * asset.
     */
    public static int topHeadIconRes(int level) {
        if (level != 30) {
            if (level == 32) {
                return R.drawable.app_cg_top_icon;
            }
            if (level == 34) {
                return R.drawable.app_zs_top_head_icon;
            }
            if (level == 35) {
                return R.drawable.app_zz_top_head_icon;
            }
            if (level == 39) {
                return R.drawable.app_nf_top_head_icon;
            }
            return 0;
        }
        return 0;
    }

    /**
     * Groups crown levels into three backgrounds (30; 32 and 34; 35 and 39). Every other level
     * gets a transparent shape rather than 0, so the result is always a drawable id.
     */
    public static int levelBgIconRes(int level) {
        return level == 30 ? R.drawable.app_hg_bg_icon : (level == 32 || level == 34) ? R.drawable.app_cg_bg_icon : (level == 35 || level == 39) ? R.drawable.app_zz_bg_icon : R.drawable.shape_transparent;
    }

    /**
     * The nested conditionals read from the outside in: 32, 39, 34 and 35 each get their own
     * suffix text, and any other level gets the empty string.
     */
    public static String crownSuffix(int level) {
        return level != 32 ? level != 39 ? level != 34 ? level != 35 ? "" : "至尊靓号" : "钻石靓号" : "九五靓号" : "超冠靓号";
    }

    /**
     * Equipment levels 1 to 8 map one-to-one to star drawables; 0, negatives and anything above 8
     * return 0.
     */
    public static int starIconRes(int equipLevel) {
        if (equipLevel == 1) {
            return R.drawable.star_level1;
        }
        if (equipLevel == 2) {
            return R.drawable.star_level2;
        }
        if (equipLevel == 3) {
            return R.drawable.star_level3;
        }
        if (equipLevel == 4) {
            return R.drawable.star_level4;
        }
        if (equipLevel == 5) {
            return R.drawable.star_level5;
        }
        if (equipLevel == 6) {
            return R.drawable.star_level6;
        }
        if (equipLevel == 7) {
            return R.drawable.star_level7;
        }
        if (equipLevel == 8) {
            return R.drawable.star_level8;
        }
        return 0;
    }

    /**
     * Negative levels and levels above 200 return 0. The ranges 0–40, 41–80, 81–120, 121–160,
     * 161–190 and 191–200 map to bg_level_1 through bg_level_6. Unlike GuardIcons.grandLevelBg,
     * level 190 falls in band 5 here, not band 6.
     */
    public static int levelBgRes(int level) {
        if (level < 0) {
            return 0;
        }
        if (level <= 40) {
            return R.drawable.bg_level_1;
        }
        if (level <= 80) {
            return R.drawable.bg_level_2;
        }
        if (level <= 120) {
            return R.drawable.bg_level_3;
        }
        if (level <= 160) {
            return R.drawable.bg_level_4;
        }
        if (level <= 190) {
            return R.drawable.bg_level_5;
        }
        if (level <= 200) {
            return R.drawable.bg_level_6;
        }
        return 0;
    }

    /**
     * Only 1 maps to the boy icon; 0, 2 and every other value get the girl icon.
     */
    public static int genderIconRes(int gender) {
        return gender == 1 ? R.drawable.icon_boy : R.drawable.icon_girl;
    }

    /**
     * Compares the tag exactly against "1". A null tag throws NullPointerException, and variants
     * such as " 1" or "01" get the girl icon.
     */
    public static int genderIconByTag(String genderTag) {
        return genderTag.equals("1") ? R.drawable.icon_boy : R.drawable.icon_girl;
    }

    /**
     * True only for levels 35 and 39.
     */
    public static boolean isHighLevel(int level) {
        return level == 35 || level == 39;
    }

    /**
     * Converts ranks 21–25 into levels 30, 32, 34, 35 and 39 in that order, the same crown values
     * the other methods here recognise. Any other rank returns 0, which levelIconRes and
     * levelTitle treat like a level below 15.
     */
    public static int levelFromRank(int rank) {
        if (rank == 21) {
            return 30;
        }
        if (rank == 22) {
            return 32;
        }
        if (rank == 23) {
            return 34;
        }
        if (rank == 24) {
            return 35;
        }
        if (rank == 25) {
            return 39;
        }
        return 0;
    }
}
