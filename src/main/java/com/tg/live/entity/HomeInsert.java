/*
 * Holds one entry that the server places at a fixed position in the home list. There is no setter
 * and no constructor argument, so each field keeps its default (0, false or null) unless something
 * outside sets it. Callers read the fields only through the getters. The only behaviour is the
 * ordering by position.
 */
package com.tg.live.entity;

/**
 * An entry the server inserts into the home list at a given position: a live room, a voice room
 * (livetype 2), a picture or a game advert (livetype 5). Inserts sort by position.
 */
public class HomeInsert implements Comparable<HomeInsert> {
    /**
     * Only this field takes part in ordering; the other fields are display or routing data.
     */
    private int position;
    private int livetype;
    private int roomid;
    private int serverid;
    private int useridx;
    private String nickname;
    private String headimg;
    private String address;
    private String city;
    private String signatures;
    private String sex;
    private String roomname;
    private String roomtypename;
    private int onlineusernum;
    private int anchorlevel;
    private int videoType;
    private int voicepkswitch;
    private String voiceroomcount;
    private String rtmpaddress;
    private String tagname;
    private String tagimg;
    private boolean cicleVoice;
    private boolean needShowVideo;

    public int getPosition() {
        return position;
    }

    public int getLivetype() {
        return livetype;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getServerid() {
        return serverid;
    }

    public int getUseridx() {
        return useridx;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getSignatures() {
        return signatures;
    }

    public String getSex() {
        return sex;
    }

    public String getRoomname() {
        return roomname;
    }

    public String getRoomtypename() {
        return roomtypename;
    }

    public int getOnlineusernum() {
        return onlineusernum;
    }

    public int getAnchorlevel() {
        return anchorlevel;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getVoicepkswitch() {
        return voicepkswitch;
    }

    public String getVoiceroomcount() {
        return voiceroomcount;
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

    public boolean isCicleVoice() {
        return cicleVoice;
    }

    public boolean isNeedShowVideo() {
        return needShowVideo;
    }

    /**
     * Inserts with the same position compare as 0. List.sort and Collections.sort are stable, so
     * such ties keep the order they arrived in.
     */
    @Override
    public int compareTo(HomeInsert o) {
        // Integer.compare avoids the overflow that subtracting two far-apart positions could
        // cause. For example, positions 3 and 7 give a negative result, so the insert at 3 sorts
        // first.
        return Integer.compare(position, o.position);
    }
}
