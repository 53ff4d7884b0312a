package com.jaltavel.baselibrary.bean;

/**
 * Force-recall a pinned family message (built by the caller).
 */
public class RecallPinMessageRequest {
}
