package room;

/**
 * The voice chat room as far as the rest of the app asks: whether I hold a mic seat there.
 */
public class ChatRoomState {
    public static boolean isOnMic;
}
