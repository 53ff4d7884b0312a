package com.tencent.imsdk.message;

/** Stand-in for the Tencent IM SDK's internal sound element: the voice file path and its length. */
public class SoundElement extends MessageBaseElement {
    private String soundPath;
    private int soundDuration;

    public SoundElement(String soundPath, int soundDuration) {
        this.elementType = V2TIM_ELEM_TYPE_SOUND;
        this.soundPath = soundPath;
        this.soundDuration = soundDuration;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public int getSoundDuration() {
        return soundDuration;
    }
}
