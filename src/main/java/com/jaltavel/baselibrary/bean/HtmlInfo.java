package com.jaltavel.baselibrary.bean;

/**
 * The web links of the account pages: the account cancellation page (logoutH5) and the help centre (helpCenter).
 */
public class HtmlInfo {
    private String logoutH5;
    private String helpCenter;

    public String getLogoutH5() { return logoutH5; }
    public String getHelpCenter() { return helpCenter; }

    @Override
    public String toString() {
        return "HtmlInfo{logoutH5='" + logoutH5 + "', helpCenter='" + helpCenter + "'}";
    }
}
