package app.api;

import com.jaltavel.baselibrary.bean.HttpResult;

/**
 * Hands a reply to its callback when run (posted on the main handler).
 */
public class ResultPostTask implements Runnable {
    private final String tag;
    private final HttpResult result;
    private final ApiCallback callback;

    public ResultPostTask(String tag, HttpResult result, ApiCallback callback) {
        this.tag = tag;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }
}
