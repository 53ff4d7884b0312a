/*
 * Looks up the system status_bar_height dimension by name and writes it into the view's layout
 * height.
 */
package common;

import android.view.View;
import android.view.ViewGroup;

/** Gives a page's status-bar placeholder view the status bar's height. */
public class StatusBars {
    public static void apply(View stateBar) {
        if (stateBar == null) return;
        int id = stateBar.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing dimen gives 0.
        int height = id > 0 ? stateBar.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = stateBar.getLayoutParams();
        // Without layout params the view stays as it is.
        if (params != null) {
            params.height = height;
            stateBar.setLayoutParams(params);
        }
    }
}
