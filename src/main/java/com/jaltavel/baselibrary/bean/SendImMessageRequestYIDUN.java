package com.jaltavel.baselibrary.bean;

/**
 * A message sent for moderation (built by the caller).
 */
public class SendImMessageRequestYIDUN {
}
