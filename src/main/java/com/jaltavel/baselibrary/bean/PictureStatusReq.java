package com.jaltavel.baselibrary.bean;

/**
 * Picture message status (built by the caller).
 */
public class PictureStatusReq {
}
