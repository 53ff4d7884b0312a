package app.mic;

/**
 * Lets a caller switch the microphone on or off and read its index.
 */
public interface MicSeatController {
    void setMicEnabled(boolean enabled);

    int getMicIndex();
}
