package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    private static String picture(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void waitFor(AtomicReference<?> value) throws InterruptedException {
        for (int i = 0; i < 100 && value.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void preloadReportsTheDecodedSize() throws Exception {
        AtomicReference<String> size = new AtomicReference<>();
        ImageLoader.preloadGif(picture(40, 30), (s, w, h) -> size.set(w + "x" + h));
        waitFor(size);
        assertEquals("40x30", size.get());
    }

    @Test
    public void pagesThatAreGoingGetNoImage() throws Exception {
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ImageView shown = new ImageView(page.get());
        ImageView gone = new ImageView(page.get());
        shown.setLayoutParams(new android.view.ViewGroup.LayoutParams(50, 50));
        gone.setLayoutParams(new android.view.ViewGroup.LayoutParams(50, 50));
        ImageLoader.loadCircle(shown, picture(20, 20));
        AtomicReference<Object> drawable = new AtomicReference<>();
        for (int i = 0; i < 100 && drawable.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            drawable.set(shown.getDrawable());
        }
        assertNotNull(shown.getDrawable());
        page.get().finish();
        ImageLoader.loadCircle(gone, picture(20, 20));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(gone.getDrawable());
    }
}
