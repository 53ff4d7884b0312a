package callback;

/** Which part of a page's title bar was clicked. */
public enum BackClickCallback {
    TOP_VIEW_BACK,
    TOP_VIEW_RIGHT_ICON
}
