package zyxd.ycm.live.utils;

import jallalix.AppStartupInit;

import app.api.ApiCallback;
import app.api.ApiRequests;

/**
 * The app's start-up init against its server. domainFail is set when the server domain failed, so
 * the domain switcher moves to a usable one; resetInit redoes the init on the new domain.
 */
public class AppInit {
    public static boolean domainFail;
    private static final AppInit instance = new AppInit();

    public static AppInit getInstance() {
        return instance;
    }

    public void resetInit() {
        domainFail = false;
        ApiRequests.appInit(new ApiCallback());
    }

    /** Runs the start-up sync for a user who just logged in. */
    public void init() {
        AppStartupInit.getInstance().init("login");
    }

    /** Whether the app runs as the review (audit) build: the server marked this account a review account. */
    public boolean checkAppAudit() {
        return app.common.AppSettings.INSTANCE.getReviewMode() == 1;
    }
}
