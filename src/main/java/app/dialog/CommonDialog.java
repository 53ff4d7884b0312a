/*
 * A Dialog subclass that is filled in either directly, through its constructors and view-id
 * helpers, or through Builder. Builder records a layout, a theme, texts and click listeners keyed
 * by view id, and window options. build (or create) and show then construct the dialog, set its
 * content layout, apply the recorded texts and listeners to the matching views, and set the
 * window's width and gravity. show also centres non-bottom dialogs and displays the result, while
 * build returns it unshown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.leliao.liao.R;

/**
 * The app's dialog: shows one layout, with texts and click listeners set by view id.
 */
public class CommonDialog extends Dialog {

    /**
     * Uses the CommonDialog theme. Because the content view is set here, findViewById works as
     * soon as the object exists.
     */
    public CommonDialog(Context context, int layout) {
        super(context, R.style.CommonDialog);
        setContentView(layout);
    }

    /** The views the layouts hold: callers read them without a null check. */
    @Override
    @androidx.annotation.NonNull
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        // An id missing from the layout is skipped silently, so a listener for it is simply
        // dropped.
        if (view != null) view.setOnClickListener(listener);
    }

    public static class Builder {
        private final Context context;
        private int layout;
        private boolean cancelable = true;
        /**
         * Keyed by view id; putting the same id twice keeps only the last text.
         */
        private final SparseArray<CharSequence> texts = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialog build() {
            // Needs a layout set first through setLayout or one of its aliases; otherwise the
            // field stays 0.
            CommonDialog dialog = new CommonDialog(context, layout, style);
            dialog.setCancelable(cancelable);
            // null means setCancelOnTouchOutside was never called, so the dialog keeps its default
            // behaviour.
            if (cancelOnTouchOutside != null) dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            if (matchParentWidth) dialog.matchParentWidth();
            for (int i = 0; i < texts.size(); i++) {
                View view = dialog.findViewById(texts.keyAt(i));
                // Only views that are TextViews, Button included, take the text. Other view types
                // with that id are left as they are.
                if (view instanceof TextView) ((TextView) view).setText(texts.valueAt(i));
            }
            for (int i = 0; i < clicks.size(); i++) dialog.setOnClickListener(clicks.keyAt(i), clicks.valueAt(i));
            // fullWidth and matchParentWidth lead to the same window width, so setting both is
            // harmless.
            if (fullWidth) dialog.matchParentWidth();
            // Only the bottom case is set here, so otherwise the gravity comes from the theme;
            // show, by contrast, sets CENTER.
            if (bottom && dialog.getWindow() != null) dialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
            return dialog;
        }

        private boolean bottom;
        private boolean fullWidth;

        public Builder setViewId(int layout) {
            return setLayout(layout);
        }

        /** true shows the dialog at the bottom of the screen, false in the middle. */
        public Builder setLocationByGravity(boolean bottom) {
            this.bottom = bottom;
            return this;
        }

        public Builder fullWidth() {
            this.fullWidth = true;
            return this;
        }

        /** Builds the dialog with this builder's theme, place and width, and shows it. */
        public CommonDialog show() {
            CommonDialog dialog = new CommonDialog(context, layout, style);
            dialog.setCancelable(cancelable);
            if (cancelOnTouchOutside != null) dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            for (int i = 0; i < texts.size(); i++) {
                View view = dialog.findViewById(texts.keyAt(i));
                if (view instanceof TextView) ((TextView) view).setText(texts.valueAt(i));
            }
            android.view.Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(bottom ? android.view.Gravity.BOTTOM : android.view.Gravity.CENTER);
                // Either flag widens the window, so setFullWidth(false) does not undo
                // matchParentWidth or applyWindowStyle.
                if (fullWidth || matchParentWidth) {
                    window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            for (int i = 0; i < clicks.size(); i++) dialog.setOnClickListener(clicks.keyAt(i), clicks.valueAt(i));
            // Shown last, after texts, window and listeners are set.
            dialog.show();
            return dialog;
        }

        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        /**
         * Defaults to the same theme as the public constructor. Only the two-argument Builder
         * constructor changes it.
         */
        private int style = R.style.CommonDialog;
        /**
         * A Boolean rather than a boolean, so that "unset" can be told apart from false.
         */
        private Boolean cancelOnTouchOutside;
        private boolean matchParentWidth;

        public Builder(Context context, int style) {
            this(context);
            this.style = style;
        }

        public Builder matchParentWidth() {
            this.matchParentWidth = true;
            return this;
        }

        public Builder setCancelOnTouchOutside(boolean cancel) {
            this.cancelOnTouchOutside = cancel;
            return this;
        }

        public Builder setContentLayout(int layout) {
            return setLayout(layout);
        }

        /** CommonDialog's own style (the only one). */
        public Builder setDefaultStyle() {
            // Returns the builder unchanged, so after Builder(context, style) the chosen style
            // stays in force.
            return this;
        }

        public CommonDialog create() {
            // Same as build: returns the dialog without showing it.
            return build();
        }

        public Builder setFullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

        public Builder setClickListener(int viewId, View.OnClickListener listener) {
            return setOnClickListener(viewId, listener);
        }

        /** The dialog window spans the screen's width (its layout draws its own margins and background). */
        public Builder applyWindowStyle() {
            return matchParentWidth();
        }

        public Builder layout(int layout) {
            return setLayout(layout);
        }

        public Builder onClick(int viewId, View.OnClickListener listener) {
            return setOnClickListener(viewId, listener);
        }

        public Builder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public Builder canceledOnTouchOutside(boolean cancel) {
            return setCancelOnTouchOutside(cancel);
        }

        /** At the bottom of the screen (show()). */
        public Builder atBottom() {
            return setLocationByGravity(true);
        }

        /** What is behind the dialog is dimmed, as the CommonDialog style does already. */
        public Builder dimEnabled() {
            return this;
        }
    }

    /**
     * Private, so outside code that wants a custom theme goes through Builder or the Activity
     * constructor.
     */
    private CommonDialog(Context context, int layout, int style) {
        super(context, style);
        setContentView(layout);
    }

    /** A dialog of layout in the theme style, shown on activity. */
    public CommonDialog(android.app.Activity activity, int layout, int style) {
        // The cast picks the private (Context, int, int) constructor. With an Activity argument,
        // the call would resolve to this constructor itself.
        this((Context) activity, layout, style);
    }

    public void setOnClick(int viewId, View.OnClickListener listener) {
        setOnClickListener(viewId, listener);
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        setOnClickListener(viewId, listener);
    }

    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }

    public View getItemView(int viewId) {
        return findViewById(viewId);
    }

    /** Full screen width. */
    public void matchParentWidth() {
        if (getWindow() != null) getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Full width at the bottom of the screen. */
    public void fromBottom() {
        matchParentWidth();
        if (getWindow() != null) getWindow().setGravity(android.view.Gravity.BOTTOM);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /** A dialog whose content view the subclass sets. */
    public CommonDialog(Context context) {
        // Uses the default dialog theme rather than the CommonDialog style, and sets no layout.
        super(context);
    }

    /**
     * One of several names (setOnClick, setClickListener, bindClick) for setOnClickListener.
     */
    public void bindClick(int viewId, View.OnClickListener listener) {
        setOnClickListener(viewId, listener);
    }
}
