package com.tg.live.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Constants {

    /** Wish reward types, indexed by a wish's rewardtype. */
    public static final List<String> REWARD_TYPES = Collections.unmodifiableList(Arrays.asList(
            "自行协商", "守护一周", "专属称号", "语音连麦", "私信聊天"));
}
