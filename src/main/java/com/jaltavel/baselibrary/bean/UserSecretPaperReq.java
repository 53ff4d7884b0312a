package com.jaltavel.baselibrary.bean;

/**
 * Secret paper request (built by the caller).
 */
public class UserSecretPaperReq {
}
