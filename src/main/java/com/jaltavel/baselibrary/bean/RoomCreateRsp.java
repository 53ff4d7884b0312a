package com.jaltavel.baselibrary.bean;

/**
 * Room state returned by room sync.
 */
public class RoomCreateRsp {
}
