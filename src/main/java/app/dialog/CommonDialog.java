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
        if (view != null) view.setOnClickListener(listener);
    }

    public static class Builder {
        private final Context context;
        private int layout;
        private boolean cancelable = true;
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
            CommonDialog dialog = new CommonDialog(context, layout);
            dialog.setCancelable(cancelable);
            for (int i = 0; i < texts.size(); i++) {
                View view = dialog.findViewById(texts.keyAt(i));
                if (view instanceof TextView) ((TextView) view).setText(texts.valueAt(i));
            }
            return dialog;
        }

        /** The dialog's theme (the Builder(context) one is R.style.CommonDialog). */
        private int theme = R.style.CommonDialog;
        private boolean bottom;
        private boolean fullWidth;

        public Builder(Context context, int theme) {
            this(context);
            this.theme = theme;
        }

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
            CommonDialog dialog = new CommonDialog(context, theme, layout);
            dialog.setCancelable(cancelable);
            for (int i = 0; i < texts.size(); i++) {
                View view = dialog.findViewById(texts.keyAt(i));
                if (view instanceof TextView) ((TextView) view).setText(texts.valueAt(i));
            }
            android.view.Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(bottom ? android.view.Gravity.BOTTOM : android.view.Gravity.CENTER);
                if (fullWidth) {
                    window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            dialog.show();
            return dialog;
        }
    }

    public void setOnClick(int viewId, View.OnClickListener listener) {
        setOnClickListener(viewId, listener);
    }

    public CommonDialog(Context context, int theme, int layout) {
        super(context, theme);
        setContentView(layout);
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        setOnClickListener(viewId, listener);
    }

    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }
}
