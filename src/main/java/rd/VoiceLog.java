package rd;

import app.common.Logger;

/**
 * The log of the voice-room and gift events, under its own tag.
 */
public class VoiceLog {
    public static void log(String msg) {
        Logger.info("VoiceLog", msg);
    }

    public static void print(String msg) {
        log(msg);
    }
}
