/*
 * Maps numeric codes from the live room (guard type and level, rank position, gift id, designer
 * code and grade level) to Android drawable or color resource ids through chains of comparisons.
 * Each method is a stateless static lookup. Several of them return 0 when no branch matches, and 0
 * names no resource, so callers must handle it. Level lookups split the range at fixed thresholds,
 * and splitDigitIcons builds a multi-digit level badge by calling grandLevelIcon once per decimal
 * digit.
 */
package com.tg.live.util;

import com.qingli.roomLive.R;

public class GuardIcons {
    public static final int maxLevelCode = 39;

    /**
     * Only designer codes 35 and 39 get a gift-specific icon; every other code gets the generic
     * win_gift drawable whatever giftId is. Example: (35, 322) gives win_gift_cat, while (34, 322)
     * gives win_gift.
     */
    public static int winGiftIcon(int designerCode, int giftId) {
        if (designerCode == 35 || designerCode == 39) {
            return winGiftIconById(giftId);
        }
        return R.drawable.win_gift;
    }

    /**
     * Gift ids 303, 322, 307 and 308 each have their own drawable. Any other id falls back to the
     * same generic icon the caller uses, so an unknown gift never yields 0.
     */
    private static int winGiftIconById(int giftId) {
        if (giftId == 303) {
            return R.drawable.win_gift_qiu;
        }
        if (giftId == 322) {
            return R.drawable.win_gift_cat;
        }
        if (giftId == 307) {
            return R.drawable.win_gift_facai;
        }
        if (giftId == 308) {
            return R.drawable.win_gift_long;
        }
        return R.drawable.win_gift;
    }

    /**
     * Types 2 and 1 pick from two parallel four-step sets and type 3 from a third; any other type
     * returns 0. Within a set the step changes at levels 6, 11 and 16. So level 5 gives step 1, 10
     * gives step 2, 15 gives step 3, and 16 or higher gives step 4 with no upper bound. Levels at
     * or below zero fall into step 1.
     */
    public static int guardIcon(int guardType, int guardLevel) {
        if (guardType == 2) {
            return guardLevel < 6 ? R.drawable.gold_guard_1 : guardLevel < 11 ? R.drawable.gold_guard_2 : guardLevel < 16 ? R.drawable.gold_guard_3 : R.drawable.gold_guard_4;
        }
        if (guardType == 1) {
            return guardLevel < 6 ? R.drawable.silver_guard_1 : guardLevel < 11 ? R.drawable.silver_guard_2 : guardLevel < 16 ? R.drawable.silver_guard_3 : R.drawable.silver_guard_4;
        }
        if (guardType != 3) {
            return 0;
        }
        return guardLevel < 6 ? R.drawable.fans_club_1 : guardLevel < 11 ? R.drawable.fans_club_2 : guardLevel < 16 ? R.drawable.fans_club_3 : R.drawable.fans_club_4;
    }

    /**
     * Ranks 0, 1 and 2 map to the gold, silver and copper frames in that order. Any other rank,
     * negatives included, returns 0, so only the first three positions get a frame.
     */
    public static int guardRankFrame(int rank) {
        if (rank == 0) {
            return R.drawable.gold_guard_rank_frame;
        }
        if (rank == 1) {
            return R.drawable.silver_guard_rank_frame;
        }
        if (rank != 2) {
            return 0;
        }
        return R.drawable.copper_guard_rank_frame;
    }

    /**
     * Splits level into decimal digits, most significant first, and maps each digit to a drawable:
     * 125 gives icons for 1, 2 and 5, and 40 gives icons for 4 and 0. At most three elements are
     * built. For 1000 or more the first element is level / 100 (12 for 1234), which grandLevelIcon
     * turns into 0. A negative level takes the single-digit branch and also yields 0.
     */
    public static int[] splitDigitIcons(int level) {
        int[] digits = new int[1];
        if (level < 10) {
            return new int[]{grandLevelIcon(level)};
        }
        if (level < 100) {
            return new int[]{grandLevelIcon(level / 10), grandLevelIcon(level % 10)};
        } else if (level >= 100) {
            return new int[]{grandLevelIcon(level / 100), grandLevelIcon((level % 100) / 10), grandLevelIcon(level % 10)};
        } else {
            return digits;
        }
    }

    /**
     * Returns the drawable for a single digit 0–9, and 0 for any value outside that range.
     */
    private static int grandLevelIcon(int digit) {
        return digit == 0 ? R.drawable.grand_level0 : digit == 1 ? R.drawable.grand_level1 : digit == 2 ? R.drawable.grand_level2 : digit == 3 ? R.drawable.grand_level3 : digit == 4 ? R.drawable.grand_level4 : digit == 5 ? R.drawable.grand_level5 : digit == 6 ? R.drawable.grand_level6 : digit == 7 ? R.drawable.grand_level7 : digit == 8 ? R.drawable.grand_level8 : digit == 9 ? R.drawable.grand_level9 : 0;
    }

    /**
     * Picks one of six backgrounds in 40-level bands with inclusive upper bounds: 40 gives bg1, 41
     * gives bg2, 160 gives bg4, 161 to 189 give bg5 and 190 or more gives bg6. Negatives fall into
     * bg1.
     */
    public static int grandLevelBg(int level) {
        return level <= 40 ? R.drawable.grand_level_bg1 : level <= 80 ? R.drawable.grand_level_bg2 : level <= 120 ? R.drawable.grand_level_bg3 : level <= 160 ? R.drawable.grand_level_bg4 : level < 190 ? R.drawable.grand_level_bg5 : level >= 190 ? R.drawable.grand_level_bg6 : R.drawable.grand_level_bg1;
    }

    /**
     * Uses the same six bands as grandLevelBg, but with exclusive upper bounds, so boundary levels
     * differ. Level 40 gives background2 here but bg1 there, and 160 gives background5 here but
     * bg4 there.
     */
    public static int grandLevelBackground(int level) {
        return level < 40 ? R.drawable.grand_level_background1 : level < 80 ? R.drawable.grand_level_background2 : level < 120 ? R.drawable.grand_level_background3 : level < 160 ? R.drawable.grand_level_background4 : level < 190 ? R.drawable.grand_level_background5 : level >= 190 ? R.drawable.grand_level_background6 : R.drawable.grand_level_background1;
    }

    /**
     * Uses the same inclusive bands as grandLevelBg, so a level's head color lines up with its
     * grandLevelBg band; 190 and above map to head_color_grade_200.
     */
    public static int headColorByGrade(int level) {
        return level <= 40 ? R.color.head_color_grade_40 : level <= 80 ? R.color.head_color_grade_80 : level <= 120 ? R.color.head_color_grade_120 : level <= 160 ? R.color.head_color_grade_160 : level < 190 ? R.color.head_color_grade_190 : level >= 190 ? R.color.head_color_grade_200 : R.color.color_primary;
    }
}
