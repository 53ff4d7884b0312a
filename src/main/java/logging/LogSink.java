/*
 * Declares the calls for each level: warn and debug take one or two arguments, error takes an
 * optional Throwable, and trace and info take a plain message.
 */
package logging;

/** The logging calls that app.log.QueueLogger records. */
public interface LogSink {
    void warn(String message, Object arg);
    void warn(String message, Object arg, Object arg2);
    void warn(String message);
    void debug(String message, Object arg);
    void debug(String message, Object arg, Object arg2);
    void error(String message);
    void error(String message, Throwable throwable);
    void trace(String message);
    void info(String message);
    boolean isEnabled();
}
