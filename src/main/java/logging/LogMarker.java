package logging;

/** A label that may go with a log call. */
public interface LogMarker {
    String getName();
}
