package com.jaltavel.baselibrary.bean;

/**
 * A request body posted to the server.
 */
public class CancelFollow {
}
