package com.jaltavel.baselibrary.bean;

/**
 * An IM message shown as a push/notification (handed to the ImMsgCallbackHolder listener).
 */
public class ImMsgInfo {
}
