package com.jaltavel.baselibrary.bean;

/**
 * Chat page base info (built by the caller).
 */
public class QuickTipsRequest {
}
