package com.tg.live.entity.socket;

import com.tiange.codec.ObjectCodec;

/**
 * Parse methods of the socket's own message entities.
 * Each method reads the body of one socket message (the format is described in ObjectCodec)
 * into its entity; ParserRegistry names them and ParseManager calls them.
 */
public final class SocketParseUtil {

    private SocketParseUtil() {
    }

    public static VerifyVolume parseVerifyVolume(byte[] data) {
        return ObjectCodec.decode(data, VerifyVolume.class);
    }

    public static LoginVerify parseLoginVerify(byte[] data) {
        return ObjectCodec.decode(data, LoginVerify.class);
    }

    public static UserExpUpdate parseUserExpUpdate(byte[] data) {
        return ObjectCodec.decode(data, UserExpUpdate.class);
    }
}
