package app.api;

/** Monitor of OssConfigLoader.loadConfig. */
final class ConfigLock {
    private ConfigLock() {}
}
