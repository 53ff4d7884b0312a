package app.push;

import app.common.Logger;

/**
 * Registers this device's vendor push token with IM after login, so messages reach it while the
 * app is closed. No vendor push service runs here, so there is no token to register.
 */
public class OfflinePushAgent {
    private static final OfflinePushAgent instance = new OfflinePushAgent();

    public static OfflinePushAgent getInstance() {
        return instance;
    }

    public void uploadOfflinePushConfig() {
        Logger.info("离线推送：本机没有厂商推送token，不上报");
    }
}
