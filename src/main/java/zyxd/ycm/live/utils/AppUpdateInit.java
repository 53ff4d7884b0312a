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

    /** The last check's answer, or null before a check. */
    public com.jaltavel.baselibrary.bean.VersionInfo getCheckVersion() {
        return (com.jaltavel.baselibrary.bean.VersionInfo) updateInfo;
    }

    /** Asks the server for the current version; callback gets the answer (null when the check failed). */
    public void getCheckVersion(com.jaltavel.baselibrary.callback.CallBackObj callback) {
        app.api.ApiRequests.checkVersion(new app.api.ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                updateInfo = data;
                callback.onBack(data);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                callback.onBack(null);
            }
        });
    }
}
