/*
 * Five constants declared in order, so ordinal() runs from 0 for TRACE to 4 for ERROR.
 */
package app.log;

public enum LogLevel {
    TRACE, DEBUG, INFO, WARN, ERROR
}
