package com.jaltavel.baselibrary.bean;

/**
 * Force-recall a family message (built by the caller).
 */
public class ForceRecallRequest {
}
