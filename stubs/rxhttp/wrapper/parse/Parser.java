// Stand-in for RxHttp's rxhttp.wrapper.parse.Parser, written for this project: turns an OkHttp
// response into the value a request emits.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {
    T onParse(Response response) throws IOException;
}
