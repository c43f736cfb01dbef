/*
 * Holds a profile card's fields with getters only, so its values are only those it was created
 * with. It turns them into the two shapes other screens use: toRoomUser maps the person to a
 * RoomUser, and toRoom maps the live room to a RoomHome. Several numbers arrive as strings
 * (followNum, consume, weekCashAll, videoType, voiceroomid, voiceserverid). Only followNum and
 * videoType are parsed, and only inside those two methods.
 */
package com.tg.live.entity;

/**
 * The profile shown on a user card. guardIdx1/guardPhoto1 are the user's top guard ("-1" or empty
 * when none); videoType "4" with isonetvoiceanchor "1" means the user hosts a voice room
 * (voiceroomid/voiceserverid).
 */
public class UserForCard {
    private int idx;
    private int shortidx;
    private String screenName;
    private String photo;
    private int sex;
    private int level;
    private int anchorLevel;
    private String city;
    private String mytitle;
    private String roomname;
    private int roomid;
    private int serverid;
    /**
     * A string; toRoomUser parses it, while consume and weekCashAll stay unparsed.
     */
    private String followNum;
    private String consume;
    private String weekCashAll;
    private String guardIdx1;
    private String guardPhoto1;
    private int isforbid;
    private int isonetooneanchor;
    private String isonetvoiceanchor;
    private String videoType;
    private String voiceroomid;
    private String voiceserverid;
    /**
     * Held separately; nothing here derives it from videoType or isonetvoiceanchor.
     */
    private boolean voiceAnchor;
    public int headID;

    public int getIdx() {
        return idx;
    }

    public int getShortidx() {
        return shortidx;
    }

    public String getScreenName() {
        return screenName;
    }

    public int getSex() {
        return sex;
    }

    public int getLevel() {
        return level;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public String getCity() {
        return city;
    }

    public String getMytitle() {
        return mytitle;
    }

    public String getRoomname() {
        return roomname;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getConsume() {
        return consume;
    }

    public String getWeekCashAll() {
        return weekCashAll;
    }

    public String getGuardIdx1() {
        return guardIdx1;
    }

    public String getGuardPhoto1() {
        return guardPhoto1;
    }

    public int getIsforbid() {
        return isforbid;
    }

    public int getIsonetooneanchor() {
        return isonetooneanchor;
    }

    public String getIsonetvoiceanchor() {
        return isonetvoiceanchor;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getVoiceroomid() {
        return voiceroomid;
    }

    public String getVoiceserverid() {
        return voiceserverid;
    }

    public boolean isVoiceAnchor() {
        return voiceAnchor;
    }

    /**
     * The user as a room member, for the card's actions.
     */
    public RoomUser toRoomUser() {
        RoomUser user = new RoomUser();
        user.setIdx(idx);
        user.setGoodId(shortidx);
        user.setNickname(screenName);
        user.setPhoto(photo);
        user.setSex(sex);
        user.setLevel(level);
        // Null or "" gives 0, and " 12 " trims to 12. But "  " passes the empty check, trims to ""
        // and makes Integer.parseInt throw NumberFormatException, as does any non-digit text.
        int follows = followNum == null || followNum.isEmpty() ? 0 : Integer.parseInt(followNum.trim());
        user.setFollowNum(follows);
        // fansNum gets the same value as followNum, so both read 12 for "12".
        user.setFansNum(follows);
        user.headID = headID;
        return user;
    }

    /**
     * The room the user is live in, to enter it.
     */
    public RoomHome toRoom() {
        // Only the fields set below are filled; onlineNum, onlineState, rtmpaddress and
        // needShowVideo keep their defaults, so this room reads as not a voice room and plays
        // nothing in a list.
        RoomHome home = new RoomHome();
        home.setRoomId(roomid);
        home.setServerId(serverid);
        home.setUserIdx(idx);
        home.setNickname(screenName);
        home.setHeadImg(photo);
        home.setRoomName(roomname);
        home.setSex(sex);
        home.setAnchorLevel(anchorLevel);
        // Not trimmed, unlike followNum: "4" gives 4 but " 4" throws NumberFormatException, and
        // null or "" gives 0.
        home.setVideoType(videoType == null || videoType.isEmpty() ? 0 : Integer.parseInt(videoType));
        return home;
    }
}
