package callback;

/**
 * Told of a tap on the title bar set up by AppUtil.initBackView.
 */
public interface BackViewCallback {
    void callback(BackClickCallback clickType);
}
