package com.jaltavel.baselibrary.bean;

/**
 * Reply to leaving a room.
 */
public class RoomFinishRep {
}
