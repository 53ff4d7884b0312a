package com.jaltavel.baselibrary.bean;

/**
 * The heartbeat reply: the number of heartbeat ticks until the next sync.
 */
public class HeartTime {
    private int interval;

    public int getInterval() {
        return interval;
    }

    @Override
    public String toString() {
        return "HeartTime{" + "interval=" + interval + "}";
    }
}
