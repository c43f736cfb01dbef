package network;

/**
 * The app's second request builder (used for the home advertisements):
 * {@code ApiRequest.create(path).form().add(k, v).asList(Type.class)}. It works as
 * {@link http.ApiRequest}.
 */
public class ApiRequest extends http.ApiRequest {

    protected ApiRequest(String path, boolean post) {
        super(path, post);
    }

    public static ApiRequest create(String path) {
        return new ApiRequest(path, false);
    }

    @Override
    public ApiRequest form() {
        super.form();
        return this;
    }

    @Override
    public ApiRequest add(String key, Object value) {
        super.add(key, value);
        return this;
    }
}
