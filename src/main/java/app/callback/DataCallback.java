package app.callback;

/**
 * The answer of the loaders: the reply data with the server message and code, or the failure.
 */
public interface DataCallback {
    void onSuccess(Object data, String msg, int code, int flag);

    void onFail(String msg, int code, int flag);
}
