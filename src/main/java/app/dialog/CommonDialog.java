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

    private CommonDialog(Context context, int layout) {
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

        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            clicks.put(viewId, listener);
            return this;
        }

        /** Builds the dialog with the click listeners set, and shows it. */
        public CommonDialog show() {
            CommonDialog dialog = build();
            for (int i = 0; i < clicks.size(); i++) dialog.setOnClickListener(clicks.keyAt(i), clicks.valueAt(i));
            dialog.show();
            return dialog;
        }
    }

    public View findView(int id) {
        return findViewById(id);
    }
}
