package device;

import app.common.AppSettings2;

/** Checks on the signed-in user. */
public class DeviceChecks {
    /** Whether the signed-in user is a woman (sex 0). */
    public static boolean isFemale() {
        return AppSettings2.INSTANCE.getMSex() == 0;
    }
}
