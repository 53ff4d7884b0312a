/*
 * Kinds of request a PageEvent carries; the only value closes login.
 */
package com.jaltavel.baselibrary.event;

public enum PageEventType {
    FINISH_LOGIN_PAGE
}
