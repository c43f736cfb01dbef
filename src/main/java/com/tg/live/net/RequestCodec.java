package com.tg.live.net;

/**
 * The parameter encoding of the user-info requests; the same as {@link RequestEncryptor}.
 */
public final class RequestCodec {

    private RequestCodec() {
    }

    public static String encodeValue(String value) {
        return RequestEncryptor.encode(value);
    }

    public static String encodeParam(String query) {
        return RequestEncryptor.encrypt(query);
    }
}
