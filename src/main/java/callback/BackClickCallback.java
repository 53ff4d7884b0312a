package callback;

/** Which title-bar button was pressed; Listener is told it. */
public enum BackClickCallback {
    TOP_VIEW_BACK,
    TOP_VIEW_RIGHT_ICON;

    /** Told which title-bar button was pressed. */
    public interface Listener {
        void onClick(BackClickCallback type);
    }
}
