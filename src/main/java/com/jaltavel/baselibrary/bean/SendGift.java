package com.jaltavel.baselibrary.bean;

/**
 * A gift sent in chat (built by the caller).
 */
public class SendGift {
}
