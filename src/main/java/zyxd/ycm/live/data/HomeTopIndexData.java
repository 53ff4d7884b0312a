package zyxd.ycm.live.data;

import com.jaltavel.baselibrary.callback.CallbackInt;

/**
 * Which top tab of the home page is shown; a new or newly registered user starts on the first one.
 */
public class HomeTopIndexData {
    private static final HomeTopIndexData INSTANCE = new HomeTopIndexData();
    private int index;

    public static HomeTopIndexData getInstance() {
        return INSTANCE;
    }

    /** Back to the first tab; the callback (may be null) gets the index. */
    public void startInit(CallbackInt callback) {
        index = 0;
        if (callback != null) callback.onBack(index);
    }
}
