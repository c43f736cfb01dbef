package com.tg.live.entity.socket;

/**
 * A room message handed to the app's subscribers over EventBus: the socket posts one for each
 * message it receives (code and body), and the app posts its own (e.g. 60204 pick another voice
 * room, 60210 a big gift) with an object in arg1.
 */
public class RoomMessageDeliver {

    private int code;
    private Object arg1;
    private byte[] data;

    public RoomMessageDeliver() {
    }

    public RoomMessageDeliver(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getArg1() {
        return arg1;
    }

    public void setArg1(Object arg1) {
        this.arg1 = arg1;
    }

    /** The body of the socket message (ObjectCodec values), or null for app-made messages. */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
