package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

/**
 * Reaches the SDK-internal Message behind a V2TIMMessage (package access; why this class sits in
 * the SDK's package).
 */
public class MessageUtils {
    public static Message getMessage(V2TIMMessage msg) {
        return msg == null ? null : msg.getMessage();
    }
}
