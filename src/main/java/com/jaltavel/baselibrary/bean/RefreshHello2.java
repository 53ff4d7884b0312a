package com.jaltavel.baselibrary.bean;

/**
 * The server's answer to uploading the real-person verification photos.
 */
public class RefreshHello2 {
}
