package cleanup;

import android.app.Activity;

import zyxd.ycm.live.utils.BusinessHelper;

/** Closes the dialogs a page still shows (those tied to it by BusinessHelper.addPageDialog) before it opens another. */
public class DialogCleaner {
    public static void clearDialogs(Activity activity) {
        BusinessHelper.dismissPageDialogs(activity);
    }
}
