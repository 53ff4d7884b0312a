package com.jaltavel.baselibrary.bean;

/**
 * Add a wish gift (built by the caller).
 */
public class WishAddRequest {
}
