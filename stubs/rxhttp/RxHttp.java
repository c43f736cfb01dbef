// Stand-in, written for this project, for the class `rxhttp.RxHttp` that RxHttp's annotation
// processor generates from the app's @Domain/@Parser/@Param declarations (library
// com.github.liujingxing.rxhttp, not served here). A request builder on OkHttp and Gson whose
// as...() methods return io.reactivex Observables; each subscription sends the request on the
// io scheduler, and disposing it cancels the call.
//
// Domains: a relative url gets the base url of the domain named by setDomainTo<Name>IfAbsent()
// ("Live" for /live/.. paths, "Api" for vX_Y_Z/.., v3/.., Api/.., "Index" for the MVC paths,
// "Pay"); the app sets each base url with setDomain(name, baseUrl) once it knows its host.
package rxhttp;

import com.google.gson.reflect.TypeToken;
import com.tg.live.entity.PageList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.NoBodyParam;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.ResponseParser;
import rxhttp.wrapper.parse.SimpleParser;

@SuppressWarnings("unchecked")
public abstract class RxHttp<P extends Param<P>, R extends RxHttp<P, R>> {

    private static final Map<String, String> DOMAINS = new ConcurrentHashMap<>();

    protected final P param;
    private String domainName;
    private Param<?> assembledParam;

    protected RxHttp(P param) {
        this.param = param;
    }

    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam(new NoBodyParam(format(url, formatArgs)));
    }

    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(new FormParam(format(url, formatArgs)));
    }

    public static RxHttpJsonParam postJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam(new JsonParam(format(url, formatArgs)));
    }

    /** A JSON post whose object is sent as it is: this stand-in does not encrypt it. */
    public static RxHttpJsonParam postEncryptJson(String url, Object... formatArgs) {
        return postJson(url, formatArgs);
    }

    private static String format(String url, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    /** Sets the base url (e.g. "http://127.0.0.1:8080") of a named domain. */
    public static void setDomain(String name, String baseUrl) {
        if (baseUrl == null) DOMAINS.remove(name);
        else DOMAINS.put(name, baseUrl);
    }

    public static String getDomain(String name) {
        return DOMAINS.get(name);
    }

    public R add(String key, Object value) {
        param.add(key, value);
        return (R) this;
    }

    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return (R) this;
    }

    public R setDomainToLiveIfAbsent() {
        return setDomainIfAbsent("Live");
    }

    public R setDomainToApiIfAbsent() {
        return setDomainIfAbsent("Api");
    }

    public R setDomainToIndexIfAbsent() {
        return setDomainIfAbsent("Index");
    }

    public R setDomainToPayIfAbsent() {
        return setDomainIfAbsent("Pay");
    }

    /** The domain is looked up when the request is built, so a missing one fails the request. */
    private R setDomainIfAbsent(String name) {
        if (domainName == null && !param.getSimpleUrl().startsWith("http")) domainName = name;
        return (R) this;
    }

    private void applyDomain() {
        String url = param.getSimpleUrl();
        if (domainName == null || url.startsWith("http")) return;
        String domain = DOMAINS.get(domainName);
        if (domain == null) {
            throw new IllegalStateException("No base url set for domain " + domainName + " (url " + url + ")");
        }
        if (url.startsWith("/")) {
            url = domain.endsWith("/") ? domain + url.substring(1) : domain + url;
        } else {
            url = domain.endsWith("/") ? domain + url : domain + "/" + url;
        }
        param.setUrl(url);
    }

    public P getParam() {
        return param;
    }

    /** The full url; for a GET it carries the added fields as its query string. */
    public String getUrl() {
        applyDomain();
        return param.getUrl();
    }

    /** The param passes the onParamAssembly hook once, however often the request is sent. */
    public synchronized Request buildRequest() throws Exception {
        applyDomain();
        if (assembledParam == null) assembledParam = RxHttpPlugins.onParamAssembly(param);
        return assembledParam.buildRequest();
    }

    public Observable<String> asString() {
        return asParser(new SimpleParser<>(String.class));
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(new SimpleParser<>(type));
    }

    /** The older name of {@link #asClass}: the whole body, parsed into type. */
    public <T> Observable<T> asObject(Class<T> type) {
        return asClass(type);
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        Type listType = TypeToken.getParameterized(List.class, type).getType();
        return asParser(new ResponseParser<List<T>>(listType));
    }

    public <T> Observable<PageList<T>> asResponsePageList(Class<T> type) {
        Type pageType = TypeToken.getParameterized(PageList.class, type).getType();
        return asParser(new ResponseParser<PageList<T>>(pageType));
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            T t;
            try {
                Call call = newCall();
                emitter.setCancellable(call::cancel);
                t = parser.onParse(execute(call));
                if (t == null) throw new NullPointerException("parser returned null");
            } catch (Throwable e) {
                // After dispose the cancelled call's error goes nowhere.
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(t);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Saves the body to destPath and emits destPath; progressConsumer gets each new percentage
     * (on the download thread).
     */
    public Observable<String> asDownload(String destPath, Consumer<Progress> progressConsumer) {
        return Observable.<String>create(emitter -> {
            try (Response response = startDownload(emitter)) {
                if (!response.isSuccessful()) throw new HttpStatusCodeException(response);
                ResponseBody body = response.body();
                long total = body == null ? -1 : body.contentLength();
                File file = new File(destPath);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
                    throw new IOException("Cannot create " + parent);
                }
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = body == null ? new java.io.ByteArrayInputStream(new byte[0]) : body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent > lastPercent && percent < 100) {
                            lastPercent = percent;
                            if (progressConsumer != null) progressConsumer.accept(new Progress(percent, done, total));
                        }
                    }
                }
                if (progressConsumer != null) progressConsumer.accept(new Progress(100, done, total));
            } catch (Throwable e) {
                emitter.tryOnError(e);
                return;
            }
            emitter.onNext(destPath);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    private Response startDownload(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
        Call call = newCall();
        emitter.setCancellable(call::cancel);
        return execute(call);
    }

    private Call newCall() throws Exception {
        Request request = buildRequest();
        RxHttpPlugins.log("--> " + request.method() + " " + request.url());
        return RxHttpPlugins.getOkHttpClient().newCall(request);
    }

    private static Response execute(Call call) throws IOException {
        Response response = call.execute();
        RxHttpPlugins.log("<-- " + response.code() + " " + response.request().url());
        return response;
    }
}
