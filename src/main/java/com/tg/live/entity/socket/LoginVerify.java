package com.tg.live.entity.socket;

/**
 * The device check sent with socket code 10027 (encoded with ObjectCodec) and read back by
 * SocketParseUtil.parseLoginVerify.
 */
public class LoginVerify {

    private String userid;
    private String deviceid;
    private int type;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
