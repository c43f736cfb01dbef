// Stand-in for RxHttp's rxhttp.wrapper.param.FormParam, written for this project: a POST
// request with an application/x-www-form-urlencoded body.
package rxhttp.wrapper.param;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FormParam extends Param<FormParam> {

    public FormParam(String url) {
        super(url, "POST");
    }

    @Override
    public RequestBody getRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Object[] kv : params) {
            builder.add((String) kv[0], kv[1] == null ? "" : String.valueOf(kv[1]));
        }
        return builder.build();
    }
}
