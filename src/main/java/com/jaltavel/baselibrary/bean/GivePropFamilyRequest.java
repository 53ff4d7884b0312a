package com.jaltavel.baselibrary.bean;

/**
 * Give a backpack gift in a family or chat room (built by the caller).
 */
public class GivePropFamilyRequest {
}
