package app.api;

import com.jaltavel.baselibrary.utils.http.RequestBack;

/**
 * The callback of the ApiRequests calls: onSuccess(data, msg, code, flag) on code 0, else
 * onFail(msg, code, flag). It is a RequestBack, so the dispatcher routes it the same way; callers
 * override both methods (and may call super, which does nothing when no inner callback is set).
 */
public class ApiCallback extends RequestBack {
}
