package com.jaltavel.baselibrary.bean;

/**
 * An event report (built by the caller).
 */
public class EventReportReq {
}
