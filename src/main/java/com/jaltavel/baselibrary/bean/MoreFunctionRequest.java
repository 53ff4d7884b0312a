package com.jaltavel.baselibrary.bean;

/**
 * More-functions panel config (built by the caller).
 */
public class MoreFunctionRequest {
}
