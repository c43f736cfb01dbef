// Stand-in, written for this project, for RxHttp's generated rxhttp.RxHttpFormParam: the
// RxHttp builder for a FormParam request.
package rxhttp;

import rxhttp.wrapper.param.FormParam;

public class RxHttpFormParam extends RxHttp<FormParam, RxHttpFormParam> {

    public RxHttpFormParam(FormParam param) {
        super(param);
    }
}
