package app.call;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jaltavel.baselibrary.callback.CallbackInt;

/**
 * The one comment-input session of the app: the field that has the soft keyboard open. While
 * open, the listener is told the keyboard's height (0 once it is down), measured from the
 * window's visible frame on each layout pass.
 */
public class InputSessionHelper {
    private static View current;
    private static CallbackInt listener;
    private static ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private static View observedRoot;
    private static int lastHeight = -1;

    /** Focuses the field, shows the keyboard for it and starts the session. */
    public static void open(Activity activity, EditText editText) {
        if (activity == null || editText == null) {
            return;
        }
        current = editText;
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        watchKeyboard(activity);
    }

    /** Same as open: used when a page comes back with the field still focused. */
    public static void show(Activity activity, EditText editText) {
        open(activity, editText);
    }

    /** Hides the keyboard for the view and ends the session. */
    public static void close(Activity activity, View view) {
        if (activity != null && view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            view.clearFocus();
        }
        if (observedRoot != null && layoutListener != null) {
            observedRoot.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        observedRoot = null;
        layoutListener = null;
        lastHeight = -1;
        current = null;
    }

    public static void hideInput(Activity activity, View view) {
        close(activity, view);
    }

    public static void setListener(CallbackInt callback) {
        listener = callback;
    }

    public static View getCurrent() {
        return current;
    }

    public static View getCurrentSession() {
        return current;
    }

    public static void setCurrentSession(View view) {
        current = view;
    }

    public static boolean isActive() {
        return current != null;
    }

    public static boolean isInputActive() {
        return isActive();
    }

    private static void watchKeyboard(Activity activity) {
        View root = activity.getWindow().getDecorView();
        if (observedRoot == root && layoutListener != null) {
            return;
        }
        observedRoot = root;
        layoutListener = () -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int height = Math.max(0, root.getRootView().getHeight() - frame.bottom);
            if (height != lastHeight) {
                lastHeight = height;
                if (listener != null) {
                    listener.onBack(height);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
