/*
 * Builds a full-screen dim overlay with a white panel at the bottom that holds a confirm label
 * over a DatePicker. The picker starts from the text view's date, or from the parse fallback. A
 * tap on the background or on confirm reads the picker's current date and sends it to the
 * callback; the two taps differ only in type. The overlay never removes itself, so the caller
 * detaches it.
 */
package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker laid over the page: starts at the date the text view shows ("yyyy-MM-dd"), or 18 years back
 * when it shows none. "确定" answers type 4 with {year, month, day}; a tap on the dim background answers
 * type 0 (cancel).
 */
public class DatePickerView extends FrameLayout {
    public static final int TYPE_CANCEL = 0;
    public static final int TYPE_CONFIRM = 4;

    public interface DateCallback {
        void onDate(int[] date, int type);
    }

    private final DatePicker picker;
    private DateCallback callback;

    public DatePickerView(Activity activity, TextView current) {
        super(activity);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> answer(TYPE_CANCEL));
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // The panel consumes its own taps, so only taps on the dim area outside it reach the
        // background's cancel listener.
        panel.setClickable(true);
        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setGravity(Gravity.END);
        confirm.setPadding(32, 24, 32, 24);
        confirm.setOnClickListener(v -> answer(TYPE_CONFIRM));
        panel.addView(confirm);
        picker = new DatePicker(activity);
        int[] start = parse(current == null ? "" : current.getText().toString());
        // parse yields a 1-based month but DatePicker.init takes a zero-based one, so "2000-03-15"
        // starts at month index 2.
        picker.init(start[0], start[1] - 1, start[2], null);
        panel.addView(picker);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setDateCallback(DateCallback callback) {
        this.callback = callback;
    }

    /** The date as "yyyy-MM-dd". */
    public String format(int[] date) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", date[0], date[1], date[2]);
    }

    private void answer(int type) {
        // Cancel also carries the picker's current date. The month is raised back to 1-based, so
        // the array fits format directly.
        if (callback != null) callback.onDate(new int[]{picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()}, type);
    }

    private static int[] parse(String text) {
        String[] parts = text.trim().replace("/", "-").split("-");
        if (parts.length == 3) {
            try {
                return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
            } catch (NumberFormatException ignored) {
            }
        }
        // This is reached for empty text, a count of parts other than three, or a non-numeric
        // part. The month is made 1-based, like a parsed one.
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        return new int[]{adult.get(Calendar.YEAR), adult.get(Calendar.MONTH) + 1, adult.get(Calendar.DAY_OF_MONTH)};
    }
}
