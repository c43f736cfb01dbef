// Stand-in for RxHttp's rxhttp.wrapper.param.JsonParam, written for this project: a POST
// request whose fields form one JSON object (serialised with Gson).
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonParam extends Param<JsonParam> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public JsonParam(String url) {
        super(url, "POST");
    }

    @Override
    public RequestBody getRequestBody() {
        Map<String, Object> body = new LinkedHashMap<>();
        for (Object[] kv : params) {
            body.put((String) kv[0], kv[1]);
        }
        return RequestBody.create(new Gson().toJson(body), JSON);
    }
}
