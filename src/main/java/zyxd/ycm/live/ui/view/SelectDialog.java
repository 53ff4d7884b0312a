package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices laid over the page, the current one checked. A tap on a row answers that row's text with
 * the dialog's type; a tap on the dim background answers "" (nothing chosen).
 */
public class SelectDialog extends FrameLayout {
    public interface SelectCallback {
        void onSelect(String item, int type);
    }

    private static final int ROW_DP = 48;

    private final ListView listView;
    private final int type;
    private SelectCallback callback;

    public SelectDialog(Activity activity, List list, String current, int type) {
        super(activity);
        this.type = type;
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> answer(""));
        List<String> items = new ArrayList<>();
        if (list != null) for (Object item : list) items.add(String.valueOf(item));
        listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, items));
        int at = items.indexOf(current);
        if (at >= 0) {
            listView.setItemChecked(at, true);
            listView.setSelection(at);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> answer(items.get(position)));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Shows count rows at a time (the rest scroll). */
    public void setShowCount(int count) {
        if (count <= 0) return;
        listView.getLayoutParams().height = Math.round(count * ROW_DP * getResources().getDisplayMetrics().density);
        listView.requestLayout();
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    private void answer(String item) {
        if (callback != null) callback.onSelect(item, type);
    }
}
