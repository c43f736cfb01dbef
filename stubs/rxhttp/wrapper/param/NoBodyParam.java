// Stand-in for RxHttp's rxhttp.wrapper.param.NoBodyParam, written for this project: a GET
// request whose fields go into the query string.
package rxhttp.wrapper.param;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class NoBodyParam extends Param<NoBodyParam> {

    public NoBodyParam(String url) {
        super(url, "GET");
    }

    @Override
    public String getUrl() {
        HttpUrl.Builder builder = getHttpUrl().newBuilder();
        for (Object[] kv : params) {
            builder.addQueryParameter((String) kv[0], kv[1] == null ? null : String.valueOf(kv[1]));
        }
        return builder.build().toString();
    }

    @Override
    public RequestBody getRequestBody() {
        return null;
    }
}
