package com.jaltavel.baselibrary.bean;

/**
 * Mic seat state returned by the mic-seat calls.
 */
public class MicSeatInfo {
}
