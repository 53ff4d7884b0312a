package com.jaltavel.baselibrary.bean;

/**
 * Open a family red packet (built by the caller).
 */
public class GetRedRequest {
}
