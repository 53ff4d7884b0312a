package callback;

/** Title-bar clicks of a page set up by AppUtil.initBackView. */
public interface BackViewCallback {
    void callback(BackClickCallback type);
}
