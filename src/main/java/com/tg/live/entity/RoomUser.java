/*
 * A data holder for one room member with no logic beyond its accessors. UserForCard.toRoomUser
 * builds one from a profile card, filling idx, goodId, nickname, photo, sex, level, the follow and
 * fans counts and headID; every other field stays at its default there. headID and nEnterID are
 * public fields with no accessors, and enterInfo starts as a fresh EnterInfo.
 */
package com.tg.live.entity;

import java.io.Serializable;

/**
 * A user in a room (audience, guest or anchor) as the room lists them. headID is the head frame,
 * nEnterID the entry effect (a vip car id), nShortLevel the level shown on the head. On a voice
 * seat, lock/closeTalk/talk describe the seat and max/min mark the richest and poorest guest.
 */
public class RoomUser implements Serializable {
    private int idx;
    /**
     * UserForCard.toRoomUser fills goodId from the card's shortidx.
     */
    private int goodId;
    private String nickname;
    private String photo;
    private int sex;
    private int level;
    private int grandLevel;
    private int guardType;
    private int fansLevel;
    private int anchorIdx;
    /**
     * toRoomUser sets followNum and fansNum from the same parsed card value, so a card-built user
     * carries equal counts in both.
     */
    private int followNum;
    private int fansNum;
    private String carImg;
    /**
     * cash is an int, and toRoomUser leaves it 0.
     */
    private int cash;
    /**
     * A boolean here, while UserForCard holds isforbid as an int; toRoomUser does not copy it, so
     * a card-built user reads false.
     */
    private boolean isforbid;
    private boolean lock;
    private boolean closeTalk;
    private boolean talk;
    /**
     * max and min are set per user; nothing in this class clears the flag on other users when one
     * user is marked.
     */
    private boolean max;
    private boolean min;
    /**
     * Created with the object, so getEnterInfo is non-null unless setEnterInfo is given null.
     */
    private EnterInfo enterInfo = new EnterInfo();
    private int nShortLevel;
    /**
     * Read and written directly; toRoomUser copies headID from the card, while nEnterID stays 0
     * there.
     */
    public int headID;
    public int nEnterID;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGrandLevel() {
        return grandLevel;
    }

    public void setGrandLevel(int grandLevel) {
        this.grandLevel = grandLevel;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    public void setAnchorIdx(int anchorIdx) {
        this.anchorIdx = anchorIdx;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public String getCarImg() {
        return carImg;
    }

    public void setCarImg(String carImg) {
        this.carImg = carImg;
    }

    public int getCash() {
        return cash;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public boolean isIsforbid() {
        return isforbid;
    }

    public void setIsforbid(boolean isforbid) {
        this.isforbid = isforbid;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isCloseTalk() {
        return closeTalk;
    }

    public void setCloseTalk(boolean closeTalk) {
        this.closeTalk = closeTalk;
    }

    public boolean isTalk() {
        return talk;
    }

    public void setTalk(boolean talk) {
        this.talk = talk;
    }

    public boolean isMax() {
        return max;
    }

    public void setMax(boolean max) {
        this.max = max;
    }

    public boolean isMin() {
        return min;
    }

    public void setMin(boolean min) {
        this.min = min;
    }

    public EnterInfo getEnterInfo() {
        return enterInfo;
    }

    /**
     * Replaces the whole object; passing null here makes getEnterInfo return null afterwards.
     */
    public void setEnterInfo(EnterInfo enterInfo) {
        this.enterInfo = enterInfo;
    }

    /**
     * The accessors keep the field's lowercase n: getnShortLevel and setnShortLevel.
     */
    public int getnShortLevel() {
        return nShortLevel;
    }

    public void setnShortLevel(int nShortLevel) {
        this.nShortLevel = nShortLevel;
    }

    /**
     * How the user entered the room; forYou marks an entry made for the current anchor.
     */
    public static class EnterInfo implements Serializable {
        /**
         * Defaults to false; its accessors are getIsForYou and setIsForYou rather than the usual
         * isX form.
         */
        private boolean isForYou;

        public boolean getIsForYou() {
            return isForYou;
        }

        public void setIsForYou(boolean isForYou) {
            this.isForYou = isForYou;
        }
    }
}
