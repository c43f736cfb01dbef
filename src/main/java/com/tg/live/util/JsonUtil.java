package com.tg.live.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson parsing that gives null for empty or malformed text instead of throwing.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.trim().isEmpty()) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
