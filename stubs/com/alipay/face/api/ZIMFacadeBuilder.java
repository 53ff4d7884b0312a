package com.alipay.face.api;

import android.content.Context;

/** Stand-in for the face SDK's facade factory (see ZIMFacade). */
public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
