package http;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tg.live.util.UrlBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's request builder for the live service: {@code ApiRequest.post(path).form().add(k, v)
 * .asObject(Type.class)}. Paths are made into URLs on the service's address by
 * {@link UrlBuilder#resolve}; a GET sends the fields as the query, a POST as a form. The answer is
 * read with Gson: the whole JSON body as the asked class ({@code String} gives the body as text);
 * a list is the body's array, or the array under "data" / "Data" / "list". Requests run on the IO
 * scheduler; an HTTP error status ends the Observable with an IOException.
 */
public class ApiRequest {

    private static volatile OkHttpClient client;
    private static final Gson GSON = new Gson();

    private final String path;
    private boolean post;
    private final Map<String, String> fields = new LinkedHashMap<>();

    protected ApiRequest(String path, boolean post) {
        this.path = path;
        this.post = post;
    }

    /** The one OkHttp client of these requests. */
    public static OkHttpClient client() {
        if (client == null) {
            synchronized (ApiRequest.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    public static ApiRequest post(String path) {
        return new ApiRequest(path, true);
    }

    public static ApiRequest postForm(String path) {
        return new ApiRequest(path, true);
    }

    /** A form whose fields the caller has already encrypted (e.g. the RSA "param"). */
    public static ApiRequest postEncryptForm(String path) {
        return new ApiRequest(path, true);
    }

    /** A GET unless {@link #form()} makes it a form POST. */
    public static ApiRequest create(String path) {
        return new ApiRequest(path, false);
    }

    public static ApiRequest get(String path) {
        return new ApiRequest(path, false);
    }

    /** Sends the fields as a form (POST). */
    public ApiRequest form() {
        post = true;
        return this;
    }

    /** Ready to take fields; the method stays as made. */
    public ApiRequest prepare() {
        return this;
    }

    public ApiRequest build() {
        return this;
    }

    public ApiRequest add(String key, Object value) {
        fields.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public ApiRequest addParam(String key, Object value) {
        return add(key, value);
    }

    /** The GET URL with the fields as its query. */
    public String buildUrl() {
        HttpUrl base = HttpUrl.get(UrlBuilder.resolve(path));
        HttpUrl.Builder url = base.newBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            url.addQueryParameter(field.getKey(), field.getValue());
        }
        return url.build().toString();
    }

    public Observable<String> asString() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    public <T> Observable<T> asObject(Class<T> type) {
        return asString().map(body -> parse(body, type));
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asObject(type);
    }

    public <T> Observable<T> responseType(Class<T> type) {
        return asObject(type);
    }

    public <T> Observable<List<T>> asList(Class<T> type) {
        return asString().map(body -> parseList(body, type));
    }

    /** Sends the request now, on the calling thread, and returns the body text. */
    public String execute() throws IOException {
        Request.Builder request = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                form.add(field.getKey(), field.getValue());
            }
            request.url(UrlBuilder.resolve(path)).post(form.build());
        } else {
            request.url(buildUrl()).get();
        }
        try (Response response = client().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + path);
            }
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T parse(String body, Class<T> type) throws IOException {
        if (type == String.class) {
            return (T) body;
        }
        try {
            T value = GSON.fromJson(body, type);
            if (value == null) {
                throw new IOException("empty answer");
            }
            return value;
        } catch (com.google.gson.JsonParseException e) {
            throw new IOException("bad answer: " + e.getMessage(), e);
        }
    }

    public static <T> List<T> parseList(String body, Class<T> type) throws IOException {
        JsonElement root;
        try {
            root = JsonParser.parseString(body);
        } catch (com.google.gson.JsonParseException e) {
            throw new IOException("bad answer: " + e.getMessage(), e);
        }
        JsonArray array = null;
        if (root.isJsonArray()) {
            array = root.getAsJsonArray();
        } else if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            for (String key : new String[]{"data", "Data", "list"}) {
                if (object.has(key) && object.get(key).isJsonArray()) {
                    array = object.getAsJsonArray(key);
                    break;
                }
            }
        }
        List<T> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement item : array) {
                list.add(GSON.fromJson(item, type));
            }
        }
        return list;
    }
}
