/*
 * A LogSink that writes nothing itself. Each logging method builds a LogEvent with the current
 * time, the calling thread's name, its level, this logger's context and name, the message, the
 * arguments and any throwable. That event is added to the queue given at construction, where
 * events accumulate. All methods go through logWithoutMarker, which passes a null marker.
 */
package app.log;

import java.util.Queue;

import logging.LogSink;
import logging.LogMarker;
import loggers.AppUtils;

public class QueueLogger implements LogSink {
    AppUtils context;
    String loggerName;
    /**
     * Raw queue supplied by the caller; whether concurrent logging is safe depends on the Queue
     * implementation passed in.
     */
    Queue queue;

    /**
     * context must be non-null; its name is read once here, so later changes to it are not
     * reflected.
     */
    public QueueLogger(AppUtils context, Queue queue) {
        this.context = context;
        this.loggerName = context.getName();
        this.queue = queue;
    }

    private void logWithoutMarker(LogLevel level, String message, Object[] args, Throwable throwable) {
        logWithMarker(level, null, message, args, throwable);
    }

    /**
     * Timestamp and thread name are captured on the calling thread, so the event records who
     * logged and when, not who later reads it.
     */
    private void logWithMarker(LogLevel level, LogMarker marker, String message, Object[] args, Throwable throwable) {
        LogEvent event = new LogEvent();
        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setContext(this.context);
        event.setLoggerName(this.loggerName);
        event.setMessage(message);
        event.setArgs(args);
        event.setThrowable(throwable);
        event.setThreadName(Thread.currentThread().getName());
        // Queue.add throws IllegalStateException when a capacity-bounded queue is full, and that
        // exception reaches the logging caller.
        this.queue.add(event);
    }

    @Override
    public void warn(String message, Object arg) {
        // A single argument is wrapped in a one-element array; the two-argument variants build
        // two-element arrays.
        logWithoutMarker(LogLevel.WARN, message, new Object[]{arg}, null);
    }

    @Override
    public void debug(String message, Object arg, Object arg2) {
        logWithoutMarker(LogLevel.DEBUG, message, new Object[]{arg, arg2}, null);
    }

    @Override
    public boolean isEnabled() {
        // Always true, so callers never skip building events.
        return true;
    }

    @Override
    public void error(String message) {
        // Calls without arguments store null for args rather than an empty array.
        logWithoutMarker(LogLevel.ERROR, message, null, null);
    }

    @Override
    public void error(String message, Throwable throwable) {
        logWithoutMarker(LogLevel.ERROR, message, null, throwable);
    }

    @Override
    public void warn(String message, Object arg, Object arg2) {
        logWithoutMarker(LogLevel.WARN, message, new Object[]{arg, arg2}, null);
    }

    @Override
    public void trace(String message) {
        logWithoutMarker(LogLevel.TRACE, message, null, null);
    }

    @Override
    public void debug(String message, Object arg) {
        logWithoutMarker(LogLevel.DEBUG, message, new Object[]{arg}, null);
    }

    @Override
    public void info(String message) {
        logWithoutMarker(LogLevel.INFO, message, null, null);
    }

    @Override
    public void warn(String message) {
        logWithoutMarker(LogLevel.WARN, message, null, null);
    }
}
