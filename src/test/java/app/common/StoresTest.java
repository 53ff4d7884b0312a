/*
 * Checks on Robolectric that values set through AppSettings2 and UserState are read back from the
 * shared store, including by the other object. Also checks that ClickGuard.isFastDoubleClick keeps
 * a separate last-tap time for each id.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void savedUserValuesReadBackFromTheStoreFile() {
        AppSettings2.INSTANCE.setMUserId(4711L);
        AppSettings2.INSTANCE.setMNick("小鱼");
        UserState.INSTANCE.setLoginState(true);
        UserState.INSTANCE.setAppOnFrontPage("MainActivity");
        // every PrefDelegate writes the one preferences file: UserState reads the id AppSettings2 saved
        assertEquals(4711L, (long) UserState.INSTANCE.getMUserId());
        // getMUserId2 must return the same value that setMUserId wrote a few lines above.
        assertEquals(4711L, AppSettings2.INSTANCE.getMUserId2());
        assertEquals("小鱼", AppSettings2.INSTANCE.getMNick());
        assertTrue(UserState.INSTANCE.getLoginState());
        assertEquals("MainActivity", UserState.INSTANCE.getAppOnFrontPage());
        // a key never written gives the property's default
        assertEquals(-1, AppSettings2.INSTANCE.getVerifyType());
    }

    @Test
    public void clickGuardRefusesASecondTapInsideTheInterval() {
        // Id 7 has no earlier tap, so it returns false. The call on the next line comes well
        // inside the 60 000 ms interval and returns true.
        assertFalse(ClickGuard.isFastDoubleClick(7, 60_000));
        assertTrue(ClickGuard.isFastDoubleClick(7, 60_000));
        // Id 8 has its own record, so its first tap is allowed even right after id 7's refused
        // one.
        assertFalse(ClickGuard.isFastDoubleClick(8, 60_000));
    }
}
