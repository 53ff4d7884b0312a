package com.jaltavel.baselibrary.bean;

/**
 * A family request (built by the caller).
 */
public class FamilyReq {
}
