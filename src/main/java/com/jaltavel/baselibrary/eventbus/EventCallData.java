package com.jaltavel.baselibrary.eventbus;

/**
 * A call action read from call signalling (handed to the CallEventCallbackHolder listener).
 */
public class EventCallData {
}
