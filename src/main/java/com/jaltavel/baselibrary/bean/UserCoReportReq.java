package com.jaltavel.baselibrary.bean;

/**
 * Personality test invite (built by the caller).
 */
public class UserCoReportReq {
}
