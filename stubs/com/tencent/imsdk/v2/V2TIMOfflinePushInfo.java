package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK's V2TIMOfflinePushInfo: the vendor push text, ext payload,
 * channels and sounds a message carries. Only kept on the message; nothing is pushed here.
 */
public class V2TIMOfflinePushInfo {
    private byte[] ext;
    private String desc;
    private String androidOPPOChannelID;
    private String androidSound;
    private String iOSSound;
    private String androidHuaWeiCategory;
    private String androidVIVOCategory;
    private boolean disablePush;

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        this.androidOPPOChannelID = channelID;
    }

    public void setAndroidSound(String sound) {
        this.androidSound = sound;
    }

    public void setIOSSound(String sound) {
        this.iOSSound = sound;
    }

    public void setAndroidHuaWeiCategory(String category) {
        this.androidHuaWeiCategory = category;
    }

    public void setAndroidVIVOCategory(String category) {
        this.androidVIVOCategory = category;
    }

    public void disablePush(boolean disable) {
        this.disablePush = disable;
    }

    public boolean isDisablePush() {
        return disablePush;
    }
}
