package com.jaltavel.baselibrary.bean;

/**
 * Wish list request (built by the caller).
 */
public class WishListRequest {
}
