// Stand-in for RxHttp's rxhttp.wrapper.param.Param (library com.github.liujingxing.rxhttp, not
// served here), written for this project: the url, headers and fields of one request, which
// build the OkHttp Request.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class Param<P extends Param<P>> {

    private String url;
    private final String method;
    private final Headers.Builder headers = new Headers.Builder();
    /** Fields in the order added: query parameters (GET), form fields or JSON members (POST). */
    protected final List<Object[]> params = new ArrayList<>();

    protected Param(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public P addHeader(String key, String value) {
        headers.add(key, value);
        return (P) this;
    }

    @SuppressWarnings("unchecked")
    public P add(String key, Object value) {
        params.add(new Object[]{key, value});
        return (P) this;
    }

    /** The url as given, before any query string. */
    public String getSimpleUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public P setUrl(String url) {
        this.url = url;
        return (P) this;
    }

    public String getMethod() {
        return method;
    }

    public Headers getHeaders() {
        return headers.build();
    }

    public HttpUrl getHttpUrl() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("Not an absolute http(s) url: " + url);
        }
        return httpUrl;
    }

    /** The full url of the request (GET requests carry their fields in it). */
    public String getUrl() {
        return getHttpUrl().toString();
    }

    /** The body of the request, or null for a request without one. */
    public abstract RequestBody getRequestBody();

    public Request buildRequest() {
        return new Request.Builder()
                .url(getUrl())
                .headers(getHeaders())
                .method(method, getRequestBody())
                .build();
    }
}
