package zyxd.ycm.live.utils;

/**
 * The app-update answer of the last version check; the login page clears it so a new check asks again.
 */
public class AppUpdateInit {
    private static final AppUpdateInit instance = new AppUpdateInit();
    private Object updateInfo;

    public static AppUpdateInit getInstance() {
        return instance;
    }

    public void clearInfo() {
        updateInfo = null;
    }
}
