package zyxd.ycm.live.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leliao.liao.R;

/** The rows of a plain list page (leliao_activity_rows_page): a text and, where the row offers one, an action. */
public class PlainRows {

    /** Empties the page's list and shows tip above it (the tip is hidden when empty). */
    public static LinearLayout clear(Activity activity, String tip) {
        TextView tipView = activity.findViewById(R.id.rowsPageTip);
        tipView.setText(tip);
        tipView.setVisibility(tip == null || tip.isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout list = activity.findViewById(R.id.rowsPageList);
        list.removeAllViews();
        return list;
    }

    /** Adds a row: its text, then the action's text (when action is not null); returns the action's view. */
    public static TextView add(LinearLayout list, String text, String action, View.OnClickListener onAction) {
        LinearLayout row = new LinearLayout(list.getContext());
        row.setPadding(32, 24, 32, 24);
        TextView textView = new TextView(list.getContext());
        textView.setText(text);
        row.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView actionView = null;
        if (action != null) {
            actionView = new TextView(list.getContext());
            actionView.setText(action);
            actionView.setOnClickListener(onAction);
            row.addView(actionView);
        }
        list.addView(row);
        return actionView;
    }
}
