package app.device;

import app.common.AppSettings;
import app.common.AppSettings2;
import config.UiStyle;
import launch.LaunchConfig;

/**
 * Checks on this install: whether its user may go on, and which look (UI style) the build's pages take.
 */
public class DeviceChecks {

    /**
     * A signed-in user whose verification is still owed (registration set the auth status to -1 for women) is held
     * at the auth page until it is done.
     */
    public static boolean isRestricted() {
        return AppSettings2.INSTANCE.getMUserId() != 0L && AppSettings.INSTANCE.getAuthStatus() == -1;
    }

    /** Light pages (dark text on light buttons): the UI4 style. */
    public static boolean isLightStyle() {
        return LaunchConfig.uiStyle == UiStyle.UI4;
    }

    /** Dialogs that rise from the bottom: the UI3 style. */
    public static boolean isBottomStyle() {
        return LaunchConfig.uiStyle == UiStyle.UI3;
    }

    /** The other bottom-dialog style: UI5. */
    public static boolean isAltBottomStyle() {
        return LaunchConfig.uiStyle == UiStyle.UI5;
    }

    /** The login page shows its back arrow in every style except UI1, whose login page is the app's first page. */
    public static boolean isBackVisible() {
        return LaunchConfig.uiStyle != UiStyle.UI1;
    }

    /** Whether the signed-in user is a woman (sex 0). */
    public static boolean isFemale() {
        return app.common.AppSettings2.INSTANCE.getMSex() == 0;
    }

    /** The UI kit version of this build (LaunchConfig.uiVersion), which picks the dialogs' layouts and colours. */
    public static boolean isUi6() { return LaunchConfig.uiVersion == 6; }
    public static boolean isUi7() { return LaunchConfig.uiVersion == 7; }
    public static boolean isUi8() { return LaunchConfig.uiVersion == 8; }
    public static boolean isUi9() { return LaunchConfig.uiVersion == 9; }
    public static boolean isUi10() { return LaunchConfig.uiVersion == 10; }
    public static boolean isUi11() { return LaunchConfig.uiVersion == 11; }
    public static boolean isUi12() { return LaunchConfig.uiVersion == 12; }
    public static boolean isUi14() { return LaunchConfig.uiVersion == 14; }

    /** The FJCL look. */
    public static boolean isFjcl() { return LaunchConfig.uiStyle == UiStyle.UI_FJCL; }
    /** UI styles whose register avatar is drawn round: the round look, its wide variant, and the circle look. */
    public static boolean isRoundStyle() {
        return LaunchConfig.uiStyle == UiStyle.UI_YDD;
    }

    public static boolean isRoundStyleWide() {
        return LaunchConfig.uiStyle == UiStyle.UI_BDXY;
    }

    public static boolean isCircleStyle() {
        return LaunchConfig.uiStyle == UiStyle.UI1;
    }


    /** A tall screen (more than 2000 px high): the dialogs' lists may take a fixed height there. */
    public static boolean isLargeScreen() {
        return app.common.AppGlobals.Companion.getContext().getResources().getDisplayMetrics().heightPixels > 2000;
    }

    /** The UI12 look (its own hello icons; scrolling match grid). */
    public static boolean isStyleA() { return LaunchConfig.uiVersion == 12; }
    /** The UI11 look (same icons as UI12; scrolling match grid). */
    public static boolean isStyleB() { return LaunchConfig.uiVersion == 11; }
    /** The UI10 look (scrolling match grid). */
    public static boolean isStyleC() { return LaunchConfig.uiVersion == 10; }
    /** The compact FJCL look (smaller tab labels). */
    public static boolean isCompact() { return LaunchConfig.uiStyle == UiStyle.UI_FJCL; }
    /** The alternate FJSL look (pink highlight). */
    public static boolean isAlternate() { return LaunchConfig.uiStyle == UiStyle.UI_FJSL; }
    /** The large-font LL look. */
    public static boolean isLargeFont() { return LaunchConfig.uiStyle == UiStyle.UI_LL; }
    /** Looks whose labels carry no icons: MY and HXL. */
    public static boolean isHideIcons() { return LaunchConfig.uiStyle == UiStyle.UI_MY; }
    public static boolean isHideIconsAlt() { return LaunchConfig.uiStyle == UiStyle.UI_HXL; }
}
