package com.jaltavel.baselibrary.event;

/** Posted on the event bus when a payment went through. */
public class PaySuccess {
}
