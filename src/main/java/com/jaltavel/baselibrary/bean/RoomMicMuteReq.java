package com.jaltavel.baselibrary.bean;

/**
 * Mute a mic seat (built by the caller).
 */
public class RoomMicMuteReq {
}
