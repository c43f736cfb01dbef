package com.tg.live.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.tg.live.AppHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Key-value settings kept in the app's SharedPreferences. Java callers use the typed
 * getBoolean/putBoolean/getString/putString, Kotlin callers the generic get/put; both reach the
 * same file, so a value written one way reads back the other way. Objects (account lists) are
 * stored serialized as text.
 */
public class SpUtil {

    public static final String FILE = "live_settings";
    private static final String OBJECT_PREFIX = "obj:";
    private static final String JSON_PREFIX = "json:";

    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : AppHolder.getInstance();
        return c.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(null);
    }

    public static boolean getBoolean(String key, boolean def) {
        try {
            return prefs().getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String def) {
        try {
            return prefs().getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Stores the value under its own type: booleans, numbers and strings as such, a null value
     * removes the key, any other object is stored serialized.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, encode(value));
        }
        editor.apply();
    }

    /**
     * Reads a value of the default's type; a missing key or a value of another type gives the
     * default.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        SharedPreferences sp = prefs();
        if (!sp.contains(key)) return def;
        try {
            if (def instanceof Boolean) return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) def));
            if (def instanceof Integer) return (T) Integer.valueOf(sp.getInt(key, (Integer) def));
            if (def instanceof Long) return (T) Long.valueOf(sp.getLong(key, (Long) def));
            if (def instanceof Float) return (T) Float.valueOf(sp.getFloat(key, (Float) def));
            if (def instanceof String) return (T) sp.getString(key, (String) def);
            Object value = decode(sp.getString(key, null));
            return value != null ? (T) value : def;
        } catch (ClassCastException e) {
            return def;
        }
    }

    /**
     * Reads back an object stored with {@link #put(String, Object)}; null when nothing (or nothing
     * readable) is stored.
     */
    public static Object get(Context context, String key) {
        try {
            return decode(prefs(context).getString(key, null));
        } catch (ClassCastException e) {
            return null;
        }
    }

    private static String encode(Object value) {
        if (value instanceof Serializable) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                out.close();
                return OBJECT_PREFIX + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
            } catch (Exception ignored) {
                // not serializable after all (e.g. an element is not): falls back to JSON
            }
        }
        return JSON_PREFIX + value.getClass().getName() + "|" + new Gson().toJson(value);
    }

    private static Object decode(String text) {
        if (text == null) return null;
        try {
            if (text.startsWith(OBJECT_PREFIX)) {
                byte[] data = Base64.decode(text.substring(OBJECT_PREFIX.length()), Base64.NO_WRAP);
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
                try {
                    return in.readObject();
                } finally {
                    in.close();
                }
            }
            if (text.startsWith(JSON_PREFIX)) {
                int bar = text.indexOf('|');
                Class<?> type = Class.forName(text.substring(JSON_PREFIX.length(), bar));
                return new Gson().fromJson(text.substring(bar + 1), type);
            }
        } catch (Exception e) {
            return null;
        }
        return text;
    }
}
