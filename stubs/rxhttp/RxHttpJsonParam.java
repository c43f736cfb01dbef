// Stand-in, written for this project, for RxHttp's generated rxhttp.RxHttpJsonParam: the
// RxHttp builder for a JsonParam request.
package rxhttp;

import rxhttp.wrapper.param.JsonParam;

public class RxHttpJsonParam extends RxHttp<JsonParam, RxHttpJsonParam> {

    public RxHttpJsonParam(JsonParam param) {
        super(param);
    }
}
