/*
 * Carries a level-up reward from the socket to the screen that shows it.
 * SocketParseUtil.parseUserExpUpdate decodes it from a message body, and it travels between
 * components as a Parcelable. Its fields have getters only.
 */
package com.tg.live.entity.socket;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A level-up reward pushed by the socket; GradleUpdateDF shows it (passed as a Parcelable).
 */
public class UserExpUpdate implements Parcelable {

    private int grade;
    private int id;
    private String pic;
    private int picRes;
    private String des;
    private int rewardtype;
    private int day;
    private int coin;
    private int addcoin;
    private int showlevel;

    public UserExpUpdate() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one place but not the other shifts every later value, so that, for
     * example, pic would be read from where an int was written.
     */
    protected UserExpUpdate(Parcel in) {
        grade = in.readInt();
        id = in.readInt();
        pic = in.readString();
        picRes = in.readInt();
        des = in.readString();
        rewardtype = in.readInt();
        day = in.readInt();
        coin = in.readInt();
        addcoin = in.readInt();
        showlevel = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(grade);
        dest.writeInt(id);
        dest.writeString(pic);
        dest.writeInt(picRes);
        dest.writeString(des);
        dest.writeInt(rewardtype);
        dest.writeInt(day);
        dest.writeInt(coin);
        dest.writeInt(addcoin);
        dest.writeInt(showlevel);
    }

    /**
     * Zero, because the parcel holds only ints and strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this factory by the field name CREATOR when unparcelling, and createFromParcel
     * hands the parcel to the Parcel constructor.
     */
    public static final Creator<UserExpUpdate> CREATOR = new Creator<UserExpUpdate>() {
        @Override
        public UserExpUpdate createFromParcel(Parcel in) {
            return new UserExpUpdate(in);
        }

        @Override
        public UserExpUpdate[] newArray(int size) {
            return new UserExpUpdate[size];
        }
    };

    public int getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public int getPicRes() {
        return picRes;
    }

    public String getDes() {
        return des;
    }

    public int getRewardtype() {
        return rewardtype;
    }

    public int getDay() {
        return day;
    }

    public int getCoin() {
        return coin;
    }

    public int getAddcoin() {
        return addcoin;
    }

    public int getShowlevel() {
        return showlevel;
    }
}
