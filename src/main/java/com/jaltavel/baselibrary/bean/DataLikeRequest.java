package com.jaltavel.baselibrary.bean;

/**
 * Like a dynamic post (built by the caller).
 */
public class DataLikeRequest {
}
