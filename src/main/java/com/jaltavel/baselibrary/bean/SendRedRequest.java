package com.jaltavel.baselibrary.bean;

/**
 * Send a family red packet (built by the caller).
 */
public class SendRedRequest {
}
