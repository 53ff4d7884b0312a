package zyxd.ycm.live.utils;

import jallalix.AppStartupInit;

/**
 * The app's start-up data: sent again after a login or a domain switch.
 */
public class AppInit {
    /** Set when the server domain failed, so the domain switcher moves to a usable one. */
    public static boolean domainFail;
    private static final AppInit instance = new AppInit();

    public static AppInit getInstance() {
        return instance;
    }

    /** Sends the start-up sync for the logged-in user. */
    public void init() {
        AppStartupInit.getInstance().init("login");
    }

    /** After a domain switch the start-up data is asked for again from the new domain. */
    public void resetInit() {
        domainFail = false;
        init();
    }
}
