/*
 * A plain data holder for one listed room: private fields, getters and, for some of them, setters,
 * with no logic of its own. UserForCard.toRoom fills one through the setters to enter a room from
 * a user card. Fields without a setter, such as onlineState, rtmpaddress, tagname or hotLabel,
 * cannot be set that way and keep their defaults (0, null or false) there.
 */
package com.tg.live.entity;

import java.io.Serializable;

/**
 * A live room as listed on the home, follow and rank pages. onlineState 4 marks a voice room;
 * needShowVideo asks the list to play the room's stream (rtmpaddress) in place.
 */
public class RoomHome implements Serializable {
    /**
     * roomId and serverId go together; UserForCard.toRoom copies both from the card's roomid and
     * serverid.
     */
    private int roomId;
    private int serverId;
    private int userIdx;
    private String nickname;
    private String headImg;
    private String address;
    /**
     * distance is kept as a string; nothing here parses it.
     */
    private String distance;
    private String signatures;
    private String roomName;
    private int sex;
    private int onlineNum;
    /**
     * No setter, so a RoomHome built by UserForCard.toRoom keeps onlineState 0 and never takes the
     * voice-room value 4.
     */
    private int onlineState;
    private int anchorLevel;
    /**
     * toRoom parses this from the card's string videoType, and null or empty gives 0.
     */
    private int videoType;
    private int hotLabel;
    /**
     * isRankTopOne and issamecity are int flags read through getters only, not booleans.
     */
    private int isRankTopOne;
    private int issamecity;
    private String rtmpaddress;
    private String tagname;
    private String tagimg;
    /**
     * Defaults to false, so a row plays no stream until setNeedShowVideo(true) is called; it is
     * the only boolean here.
     */
    private boolean needShowVideo;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public String getSignatures() {
        return signatures;
    }

    public void setSignatures(String signatures) {
        this.signatures = signatures;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getHotLabel() {
        return hotLabel;
    }

    public int getIsRankTopOne() {
        return isRankTopOne;
    }

    public int getIssamecity() {
        return issamecity;
    }

    public String getRtmpaddress() {
        return rtmpaddress;
    }

    public String getTagname() {
        return tagname;
    }

    public String getTagimg() {
        return tagimg;
    }

    public boolean isNeedShowVideo() {
        return needShowVideo;
    }

    public void setNeedShowVideo(boolean needShowVideo) {
        this.needShowVideo = needShowVideo;
    }
}
