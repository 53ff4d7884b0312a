package com.tencent.liteav.beauty;

/**
 * Stand-in for the Tencent RTC SDK's TXBeautyManager: records the beauty levels set (0..9).
 */
public class TXBeautyManager {
    public float beautyLevel;
    public float whitenessLevel;
    public float ruddyLevel;

    public void setBeautyLevel(float level) {
        beautyLevel = level;
    }

    public void setWhitenessLevel(float level) {
        whitenessLevel = level;
    }

    public void setRuddyLevel(float level) {
        ruddyLevel = level;
    }
}
