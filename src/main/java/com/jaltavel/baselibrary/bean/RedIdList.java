package com.jaltavel.baselibrary.bean;

/**
 * Red packet ids (built by the caller).
 */
public class RedIdList {
}
