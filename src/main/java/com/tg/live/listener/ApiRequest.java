package com.tg.live.listener;

/**
 * The managers' request builder: post(path) makes a form POST, get(path) and create(path) a GET
 * ({@link SimpleRequestV}); create is also used only to build a URL with its query.
 */
public class ApiRequest {

    private ApiRequest() {
    }

    public static SimpleRequest post(String path) {
        return new SimpleRequest(path, true);
    }

    public static SimpleRequest get(String path) {
        return new SimpleRequestV(path);
    }

    public static SimpleRequest create(String path) {
        return new SimpleRequestV(path);
    }
}
