package com.jaltavel.baselibrary.event;

/** Posted on the event bus when an open dialog should close (asked by a web page). */
public class DismissDialogEvent {
}
