package com.reyun.tracking.sdk;

/**
 * Stand-in for Reyun TrackingIO's InitParameters (com.reyun.tracking.sdk), which is not served by Maven Central:
 * the app key, channel and OAID handed to Tracking.initWithKeyAndChannelId.
 */
public class InitParameters {
    public String appKey;
    public String channelId;
    public String oaid;
}
