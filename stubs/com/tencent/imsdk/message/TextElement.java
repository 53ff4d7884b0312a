package com.tencent.imsdk.message;

/** Stand-in for the Tencent IM SDK's internal text element: the text of a text message. */
public class TextElement extends MessageBaseElement {
    private String textContent;

    public TextElement(String textContent) {
        this.elementType = V2TIM_ELEM_TYPE_TEXT;
        this.textContent = textContent;
    }

    public String getTextContent() {
        return textContent;
    }
}
