/*
 * Declares one method, getContext, through which an implementing source supplies its AppUtils
 * object.
 */
package app.log;

import loggers.AppUtils;

public interface LogEventSource {
    AppUtils getContext();
}
