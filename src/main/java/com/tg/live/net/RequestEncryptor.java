package com.tg.live.net;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Encodes request parameters: {@link #encode} makes a value safe inside a query string, and
 * {@link #encrypt} packs a whole query string into the single "param" field (URL-safe Base64 of
 * its UTF-8 bytes), which the service unpacks.
 */
public final class RequestEncryptor {

    private RequestEncryptor() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String query) {
        if (query == null) {
            query = "";
        }
        return Base64.encodeToString(query.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
