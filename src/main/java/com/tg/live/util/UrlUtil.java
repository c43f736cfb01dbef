package com.tg.live.util;

/**
 * URLs of the service's web pages (privacy pages, activity pages, the pay pages), on the address
 * UrlBuilder is pointed at.
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    public static String buildUrl(String path) {
        return UrlBuilder.resolve(path);
    }

    public static String getUrl(String path) {
        return UrlBuilder.resolve(path);
    }

    public static String getPayUrl(String path) {
        return UrlBuilder.resolve(path);
    }

    public static String getActivityUrl(String path) {
        return UrlBuilder.resolve(path);
    }
}
