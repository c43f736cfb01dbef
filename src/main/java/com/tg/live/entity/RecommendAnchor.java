package com.tg.live.entity;

import java.io.Serializable;

/**
 * A recommended anchor; needFollow (on until unticked) tells whether the one-tap follow takes it.
 */
public class RecommendAnchor implements Serializable {
    private int userIdx;
    private String nickname;
    private String headImg;
    private boolean needFollow = true;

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
