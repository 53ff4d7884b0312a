/*
 * Mutable record of one log call: level, logger name, context, thread name, message, arguments,
 * timestamp and throwable. The fields are package-private and set through setters, as QueueLogger
 * does once per call; only the context has a getter.
 */
package app.log;

import loggers.AppUtils;

public class LogEvent implements LogEventSource {
    LogLevel level;
    String loggerName;
    AppUtils context;
    String threadName;
    String message;
    Object[] args;
    /**
     * Milliseconds since the epoch when filled by QueueLogger.
     */
    long timestamp;
    Throwable throwable;

    public AppUtils getContext() {
        return this.context;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    public void setContext(AppUtils context) {
        this.context = context;
    }

    public void setLoggerName(String name) {
        this.loggerName = name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String name) {
        this.threadName = name;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
