package com.tg.live.common;

/**
 * Normalises a name from the server for one-line display: null becomes "", surrounding blanks
 * are cut and line breaks inside become spaces. Text without blanks is returned unchanged.
 */
public class NicknameFormatter {

    public static String format(String name) {
        if (name == null) return "";
        return name.trim().replaceAll("[\\r\\n]+", " ");
    }
}
