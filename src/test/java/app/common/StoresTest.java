package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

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
        Context context = RuntimeEnvironment.getApplication();
        // the values stand in the one preferences file that every PrefDelegate writes (bound to the
        // app of the first test that touched a store, which may be an earlier test class)
        assertEquals(4711L, boundStore(context).getLong("user_id", 0));
        assertEquals(4711L, AppSettings2.INSTANCE.getMUserId2());
        assertEquals("小鱼", AppSettings2.INSTANCE.getMNick());
        assertTrue(UserState.INSTANCE.getLoginState());
        assertEquals("MainActivity", UserState.INSTANCE.getAppOnFrontPage());
        // a key never written gives the property's default
        assertEquals(-1, AppSettings2.INSTANCE.getVerifyType());
    }

    @Test
    public void clickGuardRefusesASecondTapInsideTheInterval() {
        assertFalse(ClickGuard.isFastDoubleClick(7, 60_000));
        assertTrue(ClickGuard.isFastDoubleClick(7, 60_000));
        assertFalse(ClickGuard.isFastDoubleClick(8, 60_000));
    }

    private static android.content.SharedPreferences boundStore(Context context) {
        try {
            java.lang.reflect.Field field = PrefDelegate.class.getDeclaredField("prefsLazy");
            field.setAccessible(true);
            kotlin.Lazy<?> lazy = (kotlin.Lazy<?>) field.get(null);
            return lazy.isInitialized() ? (android.content.SharedPreferences) lazy.getValue()
                    : context.getSharedPreferences("ZyLittleFishIntimacyToast", 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
