package app.common;

/**
 * State of the call around its pages: whether the floating call window shows.
 */
public class CallStateManager {
    /** The floating call window's shown state. */
    public static class CallWindowController {
        private static boolean showing;

        public static void show() {
            showing = true;
        }

        public static void hide() {
            showing = false;
        }

        public static boolean isShowing() {
            return showing;
        }
    }

    /** Forgets the call's state (the app is exiting). */
    public static void clear() {
        CallWindowController.hide();
    }
}
