package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class MapLocationReq {
    /** The user, the location (a city), how it was got, and its area code (-1 none). */
    public long userId;
    public String location;
    public String source;
    public int code;

    @Override
    public String toString() {
        return "MapLocationReq{userId=" + userId + ", location=" + location + ", source=" + source + ", code=" + code + "}";
    }
}
