// Stand-in for RxHttp's rxhttp.wrapper.exception.ParseException, written for this project: the
// body could not be read, or the service answered with an error code.
package rxhttp.wrapper.exception;

import java.io.IOException;

public class ParseException extends IOException {

    private final String errorCode;
    private final String body;

    public ParseException(String errorCode, String message, String body) {
        super(message);
        this.errorCode = errorCode;
        this.body = body;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getResult() {
        return body;
    }
}
