/*
 * Opens the platform date picker seeded from a dash- or slash-separated date and reports the
 * picked day back as zero-padded "yyyy-MM-dd" text.
 */
package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.app.DatePickerDialog;

import com.jaltavel.baselibrary.callback.CallbackString;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a birthday ("yyyy-MM-dd") starting from the given one; only dates at least 18 years back can be picked.
 */
public class BirthdayPickerDialog {
    public void show(Activity activity, String birthday, CallbackString callback) {
        int year = 1995, month = 0, day = 1;
        // A null birthday, or one that does not split into exactly three parts, keeps the
        // 1995-01-01 default; "1990/5/3" gives 1990, month index 4, day 3.
        String[] parts = birthday == null ? new String[0] : birthday.replace("/", "-").split("-");
        if (parts.length == 3) {
            try {
                year = Integer.parseInt(parts[0]);
                // DatePickerDialog months are zero-based, so the text's month is lowered here and
                // raised again with m + 1 in the callback.
                month = Integer.parseInt(parts[1]) - 1;
                day = Integer.parseInt(parts[2]);
            } catch (NumberFormatException ignored) {
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, y, m, d) ->
                callback.onBack(String.format(Locale.CHINA, "%04d-%02d-%02d", y, m + 1, d)), year, month, day);
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        dialog.getDatePicker().setMaxDate(adult.getTimeInMillis());
        dialog.show();
    }
}
