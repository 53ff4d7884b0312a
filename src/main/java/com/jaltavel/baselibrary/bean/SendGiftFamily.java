package com.jaltavel.baselibrary.bean;

/**
 * A gift sent in a family or voice room (built by the caller).
 */
public class SendGiftFamily {
}
