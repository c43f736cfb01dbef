// Stand-in, written for this project, for RxHttp's generated rxhttp.RxHttpNoBodyParam: the
// RxHttp builder for a NoBodyParam request.
package rxhttp;

import rxhttp.wrapper.param.NoBodyParam;

public class RxHttpNoBodyParam extends RxHttp<NoBodyParam, RxHttpNoBodyParam> {

    public RxHttpNoBodyParam(NoBodyParam param) {
        super(param);
    }
}
