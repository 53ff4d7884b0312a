package com.jaltavel.baselibrary.bean;

/**
 * A tracked event point, parsed by TrackerPoint from its JSON payload: a = user id, b = event name,
 * c = sex, d-g = device info (TrackerHelper.getDeviceInfo), h = register time.
 */
public class PointUpload {
    private long a;
    private String b;
    private int c;
    private String d;
    private String e;
    private String f;
    private String g;
    private long h;

    public long getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    @Override
    public String toString() {
        return "PointUpload{" + "a=" + a + ", b=" + b + ", c=" + c + ", d=" + d + ", e=" + e
                + ", f=" + f + ", g=" + g + ", h=" + h + "}";
    }
}
