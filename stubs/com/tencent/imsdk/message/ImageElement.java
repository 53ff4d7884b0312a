package com.tencent.imsdk.message;

/** Stand-in for the Tencent IM SDK's internal image element: the local path of the picture sent. */
public class ImageElement extends MessageBaseElement {
    private String imagePath;

    public ImageElement(String imagePath) {
        this.elementType = V2TIM_ELEM_TYPE_IMAGE;
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
