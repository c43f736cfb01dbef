package com.tg.live.listener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;

import http.ApiRequest;
import io.reactivex.Observable;

/**
 * A request of the managers' builder ({@link com.tg.live.listener.ApiRequest}): the app request
 * ({@link http.ApiRequest}) plus the domain choice and the answers wrapped as
 * {"code", "msg", "data"}. Every domain role is served by the one live-service address the
 * UrlBuilder setting names, so the domain setters keep the role only for reading.
 */
public class SimpleRequest extends ApiRequest {

    public static final String DOMAIN_LIVE = "live";
    public static final String DOMAIN_INDEX = "index";
    public static final String DOMAIN_API = "api";
    public static final String DOMAIN_PAY = "pay";

    private static final Gson GSON = new Gson();
    private String domain = DOMAIN_LIVE;

    protected SimpleRequest(String path, boolean post) {
        super(path, post);
    }

    public String getDomain() {
        return domain;
    }

    public SimpleRequest setLiveDomain() {
        domain = DOMAIN_LIVE;
        return this;
    }

    public SimpleRequest setIndexDomain() {
        domain = DOMAIN_INDEX;
        return this;
    }

    public SimpleRequest setApiDomain() {
        domain = DOMAIN_API;
        return this;
    }

    public SimpleRequest setPayDomain() {
        domain = DOMAIN_PAY;
        return this;
    }

    @Override
    public SimpleRequest form() {
        super.form();
        return this;
    }

    @Override
    public SimpleRequest add(String key, Object value) {
        super.add(key, value);
        return this;
    }

    /** The "data" member of the answer as the given class. */
    public <T> Observable<T> asData(Class<T> type) {
        return asString().map(body -> parseData(body, type));
    }

    /** The answer's list ("data" array, or the body when it is an array) as the given class. */
    public <T> Observable<List<T>> asDataList(Class<T> type) {
        return asList(type);
    }

    static <T> T parseData(String body, Class<T> type) throws IOException {
        JsonElement root;
        try {
            root = JsonParser.parseString(body);
        } catch (com.google.gson.JsonParseException e) {
            throw new IOException("bad answer: " + e.getMessage(), e);
        }
        JsonElement data = root;
        if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            for (String key : new String[]{"data", "Data"}) {
                if (object.has(key)) {
                    data = object.get(key);
                    break;
                }
            }
        }
        if (data == null || data.isJsonNull()) {
            throw new IOException("answer without data");
        }
        return GSON.fromJson(data, type);
    }
}
