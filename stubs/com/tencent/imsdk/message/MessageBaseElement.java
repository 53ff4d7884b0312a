package com.tencent.imsdk.message;

/**
 * Stand-in for the Tencent IM SDK's internal message element (com.tencent.imsdk.message): the
 * base of the text, custom, image, sound and video elements a message holds. Plain fields, so
 * Gson can serialise it.
 */
public abstract class MessageBaseElement {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;

    protected int elementType;

    public int getElementType() {
        return elementType;
    }
}
