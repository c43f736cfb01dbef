// Stand-in for RxHttp's rxhttp.wrapper.parse.SimpleParser, written for this project: reads the
// whole body as JSON into the given type with Gson (a String type gets the body text as it is).
package rxhttp.wrapper.parse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;

public class SimpleParser<T> implements Parser<T> {

    static final Gson GSON = new Gson();

    private final Type type;

    public SimpleParser(Class<T> type) {
        this.type = type;
    }

    SimpleParser(Type type) {
        this.type = type;
    }

    @Override
    public T onParse(Response response) throws IOException {
        return convert(bodyString(response), type);
    }

    /** The body text of a successful response; any other HTTP status is an error. */
    static String bodyString(Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                throw new rxhttp.wrapper.exception.HttpStatusCodeException(response);
            }
            return response.body() == null ? "" : response.body().string();
        } finally {
            response.close();
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(String json, Type type) throws IOException {
        if (type == String.class) {
            return (T) json;
        }
        try {
            T t = GSON.fromJson(json, type);
            if (t == null) {
                throw new ParseException("-1", "empty body", json);
            }
            return t;
        } catch (JsonParseException e) {
            throw new ParseException("-1", e.getMessage(), json);
        }
    }
}
