/*
 * Tells the device's brand: each is* check passes its names to brand, which returns true on the
 * first one found.
 */
package zyxd.ycm.live.utils;

import android.os.Build;

/**
 * Device brand checks (the brands whose own push shows chat messages).
 */
public class IMFunc {
    private static boolean brand(String... names) {
        // Joined and lowercased, so a name found in either field matches whatever its case.
        String b = (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase();
        for (String n : names) if (b.contains(n)) return true;
        return false;
    }

    public static boolean isBrandHuawei() { return brand("huawei"); }
    public static boolean isBrandXiaoMi() { return brand("xiaomi", "redmi"); }
    public static boolean isBrandOppo() { return brand("oppo"); }
    public static boolean isBrandVivo() { return brand("vivo"); }
    public static boolean isBrandHonor() { return brand("honor"); }
}
