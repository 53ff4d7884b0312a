package com.tencent.imsdk.message;

/** Stand-in for the Tencent IM SDK's internal custom element: the app-defined bytes of a message. */
public class CustomElement extends MessageBaseElement {
    private byte[] data;

    public CustomElement(byte[] data) {
        this.elementType = V2TIM_ELEM_TYPE_CUSTOM;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
