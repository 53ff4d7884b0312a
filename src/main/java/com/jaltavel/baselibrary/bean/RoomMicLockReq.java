package com.jaltavel.baselibrary.bean;

/**
 * Lock a mic seat (built by the caller).
 */
public class RoomMicLockReq {
}
