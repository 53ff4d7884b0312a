package com.jaltavel.baselibrary.bean;

/**
 * A tracked event point (built by the caller).
 */
public class PointUpload {
}
