package callback;

import java.util.List;

/**
 * The answer of the list requests: the list on success, the error message on failure.
 */
public interface ListCallback {
    void onSuccess(List list);

    void onFail(String msg);
}
