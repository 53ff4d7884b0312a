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

    /** The last app-init answer kept (invite-code rule, default avatars), or null before the first. */
    public com.jaltavel.baselibrary.bean.AppInitResult getInitInfo() {
        return app.call.HtmlManager.getInstance().getAppInitResult();
    }

    /** The avatar URL a woman shows until hers is reviewed, as the app-init answer gave it ("" when none). */
    public String defaultIconGirl() {
        com.jaltavel.baselibrary.bean.AppInitResult info = getInitInfo();
        return info != null && info.getF() != null ? info.getF() : "";
    }

    /** A man's default avatar URL, as the app-init answer gave it ("" when none). */
    public String defaultIconBoy() {
        com.jaltavel.baselibrary.bean.AppInitResult info = getInitInfo();
        return info != null && info.getE() != null ? info.getE() : "";
    }

    /** Whether registration needs an invite code (the app-init answer's a). */
    public boolean isNeedInviteCode() {
        com.jaltavel.baselibrary.bean.AppInitResult info = getInitInfo();
        return info != null && info.getA();
    }

    /** The birthday the registration form falls back to. */
    public String birthdayDefault() {
        return "1995-01-01";
    }

    /** Whether the app runs as the review (audit) build: the server marked this account a review account. */
    public boolean checkAppAudit() {
        return app.common.AppSettings.INSTANCE.getReviewMode() == 1;
    }
}
