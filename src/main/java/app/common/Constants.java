package app.common;

/**
 * App-wide flags shared by the background managers.
 */
public class Constants {
    /** True while a heartbeat sync is outstanding; the heartbeat's success clears it. */
    public static volatile boolean heartbeatSyncing;

    /** True when WeChat pay is switched off: the recharge dialogs hide it and pay with Alipay. */
    public static boolean payFlag;

    /** The avatar ring's colour when the caller gives none: white. */
    public static int getDefaultStrokeColor() {
        return android.graphics.Color.WHITE;
    }
}
