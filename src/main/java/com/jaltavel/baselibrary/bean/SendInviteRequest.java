package com.jaltavel.baselibrary.bean;

/**
 * A family invite (built by the caller).
 */
public class SendInviteRequest {
}
