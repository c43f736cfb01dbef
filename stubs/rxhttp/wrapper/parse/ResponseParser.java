// Stand-in, written for this project, for the app's RxHttp @Parser that the generated RxHttp
// methods asResponseList/asResponsePageList use. The service wraps its answers as
// {"code":0,"msg":"...","data":...}: code 0 is success and "data" is parsed (with Gson) into the
// wanted type; any other code is an error carrying the code and msg.
package rxhttp.wrapper.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;

public class ResponseParser<T> implements Parser<T> {

    private final Type type;

    public ResponseParser(Type dataType) {
        this.type = dataType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T onParse(Response response) throws IOException {
        String body = SimpleParser.bodyString(response);
        JsonObject root;
        try {
            root = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ParseException("-1", "not a JSON object", body);
        }
        JsonElement code = root.get("code");
        JsonElement msgElement = root.get("msg");
        String msg = msgElement == null || msgElement.isJsonNull() ? null : msgElement.getAsString();
        if (code == null || code.isJsonNull()) {
            throw new ParseException("-1", "no code in response", body);
        }
        if (code.getAsInt() != 0) {
            throw new ParseException(code.getAsString(), msg, body);
        }
        JsonElement data = root.get("data");
        T t = null;
        if (data != null && !data.isJsonNull()) {
            t = type == String.class && data.isJsonPrimitive()
                    ? (T) data.getAsString()
                    : SimpleParser.convert(data.toString(), type);
        } else if (type == String.class) {
            t = (T) msg;
        }
        if (t == null) {
            throw new ParseException(code.getAsString(), "no data in response", body);
        }
        return t;
    }
}
