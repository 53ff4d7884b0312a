package com.jaltavel.baselibrary.bean;

/**
 * Invite to a mic seat (built by the caller).
 */
public class RoomMicInviteReq {
}
