package com.tg.live.entity;

/**
 * A game that can run in a voice room: its id, name, icon and page; anchorIdx is the anchor who
 * started it when it is running.
 */
public class VoiceGame {
    private int id;
    private String name;
    private String icon;
    private String url;
    private int anchorIdx;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }
}
