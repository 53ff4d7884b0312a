/*
 * Runs real-person verification as a user reaches it from the task centre, against a
 * StandInBackend signed in as user 42. `confirmPage` seeds one task, refreshes the task data, and
 * taps the task's action in DailyRewardActivity. It then answers the camera request with a real
 * JPEG file and builds the submit page from the Intent that follows. Both tests wait for the
 * upload toast before pressing confirm. On success the flow returns to DailyRewardActivity and
 * saves "realPersonAuth". When the backend refuses, the server's message is shown.
 */
package zyxd.ycm.live.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.leliao.liao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.common.AppSettings2;
import backend.StandInBackend;
import jallalix.SignManager;
import zyxd.ycm.live.data.CacheData;

/** Real-person verification from the task centre: photo taken, confirmed and submitted, back to the task centre. */
@RunWith(RobolectricTestRunner.class)
public class RealPersonVerifyTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.LogUtils.getConfig();
        backend = new StandInBackend();
        backend.start();
        backend.signIn(42L);
        AppSettings2.INSTANCE.setMSex(0);
        // The avatar under review is set here so that the final test can check it is sent
        // unchanged with the submission.
        CacheData.INSTANCE.setMAvatarReview("http://127.0.0.1/files/client/head/img/42_1.png");
        // Starting at false lets the success test see the flag turn true.
        CacheData.INSTANCE.setShowVerifyGirlDialog(false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 8 s.
        testing.Await.until(done, 8000);
    }

    /** The confirm page as the app reaches it: task centre "去完成" on the real-person task, then the photo taken. */
    private RealPersonVerifySubmitActivity confirmPage() throws Exception {
        // A single task in the profile means the list has one row, so adapter position 0 is that
        // task.
        backend.user(42L).profile.put("tasks", JsonParser.parseString("[{a:9,b:'真人认证',g:0,j:15,group:'c'}]"));
        // A one-element array lets the callback lambda store the result code. -1 means the
        // callback has not run yet.
        int[] loaded = {-1};
        SignManager.refreshTaskInfo(code -> loaded[0] = code);
        await(() -> loaded[0] != -1);
        DailyRewardActivity tasks = Robolectric.buildActivity(DailyRewardActivity.class).setup().get();
        // Waits until the backend has seen at least two "requestTask" calls, so the page's list
        // has been filled before it is measured.
        await(() -> backend.requests.stream().filter("requestTask"::equals).count() >= 2);
        RecyclerView rv = tasks.findViewById(R.id.rvCheckInTask);
        // Without measure and layout the RecyclerView creates no view holders, and the lookup at
        // position 0 would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rewardTaskDoTv).performClick();
        Intent toVerify = shadowOf(tasks).getNextStartedActivity();
        assertEquals(RealPersonVerifyActivity.class.getName(), toVerify.getComponent().getClassName());

        RealPersonVerifyActivity verify = Robolectric.buildActivity(RealPersonVerifyActivity.class, toVerify).setup().get();
        verify.findViewById(R.id.realPersonVerifyTake).performClick();
        Intent camera = shadowOf(verify).getNextStartedActivity();
        assertEquals(CustomCameraActivity.class.getName(), camera.getComponent().getClassName());
        // A real 120×160 JPEG is written to the cache folder, so the path handed back as the
        // camera result points at an existing image.
        File photo = new File(verify.getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the camera request the way the camera page would, with RESULT_OK and the photo's
        // absolute path in "path".
        shadowOf(verify).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("path", photo.getAbsolutePath()));
        Intent toConfirm = shadowOf(verify).getNextStartedActivity();
        // The submit page is told it came from the task centre, and the success test expects it to
        // start DailyRewardActivity.
        assertEquals("DailyRewardActivity", toConfirm.getStringExtra("fromActivity"));
        return Robolectric.buildActivity(RealPersonVerifySubmitActivity.class, toConfirm).setup().get();
    }

    @Test
    public void takenPhotoIsUploadedSubmittedAndLeadsBackToTheTaskCentre() throws Exception {
        RealPersonVerifySubmitActivity page = confirmPage();
        // The upload starts by itself once the submit page is built, and confirming before its
        // success toast would run ahead of the upload.
        await(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.sure_verify_button).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);

        assertEquals(DailyRewardActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(CacheData.INSTANCE.getShowVerifyGirlDialog());
        // Field "b" of the saved submission holds the uploaded photo's relative path under the
        // user's head-image folder.
        String sentPhoto = backend.user(42L).saved.get("realPersonAuth").get("b").getAsString();
        assertTrue(sentPhoto.startsWith("client/head/img/42_"));
        assertEquals("http://127.0.0.1/files/client/head/img/42_1.png", // the avatar under review, kept
                backend.user(42L).saved.get("realPersonAuth").get("c").getAsString());
    }

    @Test
    public void aRefusedVerificationShowsTheServersReasonAndKeepsThePaths() throws Exception {
        // Every "uploadUserAuthData" request is answered with a refusal carrying code 3 and a
        // message, and the page must show that exact text.
        backend.on("uploadUserAuthData", (srv, user, req) -> {
            throw new StandInBackend.Refused(3, "照片与头像不是同一人");
        });
        RealPersonVerifySubmitActivity page = confirmPage();
        await(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.sure_verify_button).performClick();
        TextView warning = page.findViewById(R.id.txt_verify_warning);
        await(() -> "照片与头像不是同一人".equals(warning.getText().toString()));
        assertEquals("照片与头像不是同一人", warning.getText().toString());
        // After a refusal the uploaded photo's path is still held in CacheData.
        assertTrue(CacheData.INSTANCE.getVerifyPhotoPathUrl().startsWith("client/head/img/42_"));
    }
}
