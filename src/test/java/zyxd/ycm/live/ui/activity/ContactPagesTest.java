/*
 * Each test signs user 42 into a fresh StandInBackend, sets app sex 1, blanks the cached contact
 * phone and wechatId in CacheData, and then drives one page. The hub test seeds only the phone,
 * then checks both labels and the click to the phone page. The phone test sends a code, which the
 * backend stores in user 0's profile, then submits a wrong code and then the right one. The
 * wechatId test submits a badly shaped id, then a good one that is saved before the disclaimer
 * dialog appears. Results are checked both in CacheData and in user 42's backend profile.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.common.AppSettings2;
import backend.StandInBackend;
import zyxd.ycm.live.R;
import zyxd.ycm.live.data.CacheData;

/** The contact pages: the hub, the contact phone with its SMS code, the WeChat id. */
@RunWith(RobolectricTestRunner.class)
public class ContactPagesTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        backend.signIn(42L);
        AppSettings2.INSTANCE.setMSex(1);
        // CacheData outlives each test, so both contacts start empty here and the hub shows its
        // not-set text for any that stay empty.
        CacheData.INSTANCE.setSetPhoneNumber("");
        CacheData.INSTANCE.setSetWeChatId("");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits up to 5000 ms. until does not fail on timeout, so each wait is followed by its own
        // assertion.
        testing.Await.until(done, 5000);
    }

    @Test
    public void hubShowsSavedContactsAndOpensThePhonePage() {
        CacheData.INSTANCE.setSetPhoneNumber("13800000000");
        SetContactInformationActivity page = Robolectric.buildActivity(SetContactInformationActivity.class).setup().get();
        assertEquals("13800000000", ((TextView) page.findViewById(R.id.tv_set_phone_number)).getText().toString());
        assertEquals("未设置", ((TextView) page.findViewById(R.id.tv_set_wechat_id)).getText().toString());
        // No wait is needed here: the phone page is already queued when the click returns.
        page.findViewById(R.id.tv_set_phone_number).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SetPhoneNumberActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void contactPhoneIsBoundWithTheSmsCodeAndAWrongCodeIsRefused() throws Exception {
        SetPhoneNumberActivity page = Robolectric.buildActivity(SetPhoneNumberActivity.class).setup().resume().get();
        ((EditText) page.findViewById(R.id.phoneVerifyNumInput)).setText("13900000000");
        page.findViewById(R.id.phoneVerifySendCode).performClick();
        // The code is stored in user 0's profile, keyed by the number, even though user 42 is
        // signed in.
        await(() -> backend.user(0).profile.containsKey("code:13900000000"));
        // Once a code has been sent, the send button is no longer clickable.
        assertFalse(page.findViewById(R.id.phoneVerifySendCode).isClickable());

        ((EditText) page.findViewById(R.id.phoneVerifyCodeInput)).setText("0");
        page.findViewById(R.id.phoneVerifySubmit).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the cached contact phone empty.
        assertEquals("", CacheData.INSTANCE.getSetPhoneNumber());

        // The right code is read back from the backend record the send created.
        String code = backend.user(0).profile.get("code:13900000000").getAsString();
        ((EditText) page.findViewById(R.id.phoneVerifyCodeInput)).setText(code);
        page.findViewById(R.id.phoneVerifySubmit).performClick();
        // The page finishing is the sign that binding succeeded; the cache and backend checks
        // follow.
        await(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("13900000000", CacheData.INSTANCE.getSetPhoneNumber());
        // The number is saved on the signed-in user's profile under contactPhone.
        assertEquals("13900000000", backend.user(42).profile.get("contactPhone").getAsString());
    }

    @Test
    public void weChatIdOfTheWrongShapeIsRefusedAndAGoodOneSavedAfterTheDisclaimer() throws Exception {
        SetWeChatIDActivity page = Robolectric.buildActivity(SetWeChatIDActivity.class).setup().get();
        EditText input = page.findViewById(R.id.et_add_wechat_id);
        // An id starting with a digit is refused at once: the toast is asserted without any wait.
        input.setText("1abcdef");
        page.findViewById(R.id.start_save_button).performClick();
        assertEquals("微信号格式错误，请重新输入", ShadowToast.getTextOfLatestToast());

        input.setText("wx_abc123");
        page.findViewById(R.id.start_save_button).performClick();
        // Waits for the disclaimer itself, recognised by its agree button, because another dialog
        // could be the latest before it appears.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_read_and_agree) != null);
        // The id is already saved on the backend and in CacheData before the disclaimer is agreed
        // to.
        assertEquals("wx_abc123", backend.user(42).profile.get("wechatId").getAsString());
        assertEquals("wx_abc123", CacheData.INSTANCE.getSetWeChatId());
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        disclaimer.findViewById(R.id.btn_read_and_agree).performClick();
        // Agreeing closes the page within the click.
        assertTrue(page.isFinishing());
    }
}
