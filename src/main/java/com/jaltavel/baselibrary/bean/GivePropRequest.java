package com.jaltavel.baselibrary.bean;

/**
 * Give a backpack gift (built by the caller).
 */
public class GivePropRequest {
}
