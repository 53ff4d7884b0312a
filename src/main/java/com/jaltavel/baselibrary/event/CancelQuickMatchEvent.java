package com.jaltavel.baselibrary.event;

/** Posted when the user leaves (logs out): a running quick match is cancelled. */
public class CancelQuickMatchEvent {
}
