package com.tg.live.util;

import android.text.TextUtils;

/**
 * Builds the URLs of the live service. The service's address is a setting, never a name in the
 * code: the system property {@link #SERVER_PROPERTY} ("host:port" or a base URL; {@link #setServer}
 * sets it), and the candidate hosts SplashActivity probes come from {@link #HOSTS_PROPERTY}
 * (comma separated). Every URL, whatever its domain role (live, api, pay, h5, rank, web), is made
 * on that address, and {@link #resolve} moves any absolute http(s) URL onto it too, so a run only
 * reaches the service it was pointed at.
 */
public final class UrlBuilder {

    /** The live service as "host:port" or "http://host:port". */
    public static final String SERVER_PROPERTY = "live.server";
    /** The logical host names SplashActivity probes, comma separated. */
    public static final String HOSTS_PROPERTY = "live.hosts";
    private static final String DEFAULT_SERVER = "127.0.0.1:18080";

    /** Candidate hosts, probed in order as "mobile." + host. */
    public static String[] HOSTS = readHosts();

    /** Answers the client's public IP. */
    public static final String NET_IP_URL = "/live/GetNetIp.aspx";

    private static volatile String host = HOSTS[0];

    private UrlBuilder() {
    }

    private static String[] readHosts() {
        String value = System.getProperty(HOSTS_PROPERTY, "live.local,backup.live.local");
        String[] hosts = value.split(",");
        for (int i = 0; i < hosts.length; i++) {
            hosts[i] = hosts[i].trim();
        }
        return hosts;
    }

    /** Points every URL at the service at {@code server} ("host:port" or a base URL). */
    public static void setServer(String server) {
        System.setProperty(SERVER_PROPERTY, server);
    }

    /** Sets the candidate hosts (from the setting's format, comma separated). */
    public static void setHosts(String hosts) {
        System.setProperty(HOSTS_PROPERTY, hosts);
        HOSTS = readHosts();
        host = HOSTS[0];
    }

    /** The base URL of the service, without a trailing slash. */
    public static String getBaseUrl() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trim();
        if (!server.startsWith("http://") && !server.startsWith("https://")) {
            server = "http://" + server;
        }
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    /** The host chosen by the probe. */
    public static void saveHost(String chosen) {
        if (!TextUtils.isEmpty(chosen)) {
            host = chosen;
        }
    }

    public static String getHost() {
        return host;
    }

    /** The probe URL of one logical host (e.g. "mobile." + HOSTS[i]); the service answers with the name. */
    public static String getHostUrl(String hostName) {
        return getBaseUrl() + "/host/" + hostName;
    }

    public static String buildUrl(String path) {
        return resolve(path);
    }

    public static String build(String path) {
        return resolve(path);
    }

    public static String buildH5Url(String path) {
        return resolve(path);
    }

    public static String buildWebUrl(String path) {
        return resolve(path);
    }

    public static String buildRankUrl(String path) {
        return resolve(path);
    }

    public static String getServerUrl(String path) {
        return resolve(path);
    }

    /**
     * A path ("/live/x.aspx" or "live/x.aspx") becomes a URL on the service; an absolute http(s)
     * URL keeps its path and query but moves onto the service's address.
     */
    public static String resolve(String pathOrUrl) {
        if (pathOrUrl == null) {
            pathOrUrl = "";
        }
        String path = pathOrUrl;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            int start = path.indexOf("://") + 3;
            int slash = path.indexOf('/', start);
            int query = path.indexOf('?', start);
            if (slash < 0 || (query >= 0 && query < slash)) {
                slash = query;
            }
            path = slash < 0 ? "" : path.substring(slash);
        }
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        return getBaseUrl() + path;
    }
}
