package com.tg.live.entity;

import java.io.Serializable;

/**
 * An anchor recommended when leaving a room; needFollow tells whether to follow on confirm.
 */
public class RecommendAnchor implements Serializable {
    private int userIdx;
    private String nickname;
    private String headImg;
    private boolean needFollow;

    public int getUserIdx() {
        return userIdx;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public boolean isNeedFollow() {
        return needFollow;
    }

    public void setNeedFollow(boolean needFollow) {
        this.needFollow = needFollow;
    }
}
