// Stand-in for RxHttp's rxhttp.RxHttpPlugins (library com.github.liujingxing.rxhttp, not served
// here), written for this project: the OkHttpClient all requests go through, the debug log
// switch, and the hook that every request's Param passes through before it is sent.
package rxhttp;

import android.util.Log;

import io.reactivex.functions.Function;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {

    private static final String TAG = "RxHttp";
    private static final RxHttpPlugins INSTANCE = new RxHttpPlugins();

    private static volatile OkHttpClient okHttpClient;
    private static volatile boolean debug;
    private static volatile boolean segmentPrint;
    private static volatile Function<? super Param<?>, ? extends Param<?>> onParamAssembly;

    private RxHttpPlugins() {
    }

    /** Sets the client for all requests; calling it again replaces the client. */
    public static RxHttpPlugins init(OkHttpClient client) {
        okHttpClient = client;
        return INSTANCE;
    }

    /** The client set by init, or a default one made on first use. */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (RxHttpPlugins.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient();
                }
            }
        }
        return okHttpClient;
    }

    /** debug logs each request and its answer; segmentPrint splits long answers over lines. */
    public RxHttpPlugins setDebug(boolean debug, boolean segmentPrint) {
        RxHttpPlugins.debug = debug;
        RxHttpPlugins.segmentPrint = segmentPrint;
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> decorator) {
        onParamAssembly = decorator;
        return this;
    }

    /** Passes the param through the hook set by setOnParamAssembly, if any. */
    public static Param<?> onParamAssembly(Param<?> param) throws Exception {
        Function<? super Param<?>, ? extends Param<?>> f = onParamAssembly;
        if (f == null) return param;
        Param<?> p = f.apply(param);
        if (p == null) throw new NullPointerException("onParamAssembly returned null");
        return p;
    }

    public static boolean isDebug() {
        return debug;
    }

    static void log(String message) {
        if (!debug) return;
        if (!segmentPrint || message.length() <= 3 * 1024) {
            Log.d(TAG, message);
            return;
        }
        for (int i = 0; i < message.length(); i += 3 * 1024) {
            Log.d(TAG, message.substring(i, Math.min(message.length(), i + 3 * 1024)));
        }
    }
}
