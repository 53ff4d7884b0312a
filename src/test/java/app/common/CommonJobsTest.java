package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.stack.ScaleTransformer;

@RunWith(RobolectricTestRunner.class)
public class CommonJobsTest {

    @Test
    public void timeUtilsFormatsClockTimeAndDurations() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("01:02:03", TimeUtils.formatTime(3_723_000L));
        assertTrue(TimeUtils.INSTANCE.isToday(System.currentTimeMillis()));
        assertFalse(TimeUtils.INSTANCE.isToday(System.currentTimeMillis() - 2 * 86_400_000L));
    }

    @Test
    public void base64IsSavedIntoANewFolder() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "zyxd");
        assertFalse(dir.exists());
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<File> saved = new AtomicReference<>();
        FileUtils2.INSTANCE.saveBase64ToFile(Base64.encodeToString("hello".getBytes(), Base64.DEFAULT), ".txt", file -> {
            saved.set(file);
            done.countDown();
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(new File(dir, "files"), saved.get().getParentFile());
        assertTrue(saved.get().getName().endsWith(".txt"));
        assertEquals("hello", new String(Files.readAllBytes(saved.get().toPath())));
    }

    @Test
    public void twoBase64SavesInOneMinuteKeepBothFiles() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        java.util.List<File> saved = new java.util.concurrent.CopyOnWriteArrayList<>();
        for (String text : new String[]{"one", "two"}) {
            FileUtils2.INSTANCE.saveBase64ToFile(Base64.encodeToString(text.getBytes(), Base64.DEFAULT), ".txt", file -> {
                saved.add(file);
                done.countDown();
                return kotlin.Unit.INSTANCE;
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        java.util.Set<String> contents = new java.util.HashSet<>();
        for (File file : saved) contents.add(new String(Files.readAllBytes(file.toPath())));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("one", "two")), contents);
    }

    @Test
    public void pageRegistryKeepsTheCurrentPageAndBackToWaitsForOne() {
        AppCompatActivity gone = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        gone.finish();
        PageRegistry.setCurrentActivity(gone);
        AtomicReference<FragmentActivity> reached = new AtomicReference<>();
        PageRegistry.backTo(reached::set);
        assertNull(reached.get());
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PageRegistry.setCurrentActivity(page.get());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertSame(page.get(), reached.get());
        assertSame(page.get(), PageRegistry.getCurrentActivity());
        // a finishing page is no longer handed out
        page.get().finish();
        assertNull(PageRegistry.getCurrentActivity());
    }

    @Test
    public void clickableTextColoursOnlyTheGivenWords() {
        ClickSpanBuilder builder = ClickSpanBuilder.INSTANCE;
        android.text.SpannableStringBuilder text = builder.buildClickableText("同意《用户协议》", "《用户协议》", 0xFFFF0000,
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                    }
                });
        ForegroundColorSpan colour = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(2, text.getSpanStart(colour));
        assertEquals(8, text.getSpanEnd(colour));
    }

    @Test
    public void clickableTextWithoutTheWordsIsPlain() {
        android.text.SpannableStringBuilder text = ClickSpanBuilder.INSTANCE.buildClickableText("同意协议", "《用户协议》", 0xFFFF0000,
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                    }
                });
        assertEquals("同意协议", text.toString());
        assertEquals(0, text.getSpans(0, text.length(), Object.class).length);
    }

    @Test
    public void stackTransformerScalesRearCardsAndHidesThoseBeyondTheStack() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View front = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        View beyond = new View(RuntimeEnvironment.getApplication());
        parent.addView(front);
        parent.addView(second);
        parent.addView(beyond);
        ScaleTransformer transformer = new ScaleTransformer(0.8f, 1.0f, 4);
        transformer.transformPage(front, 0, false);
        transformer.transformPage(second, 1, false);
        transformer.transformPage(beyond, 4, false);
        assertEquals(1.0f, front.getScaleY(), 0.001f);
        assertEquals((float) Math.pow(0.8, 0.25), second.getScaleY(), 0.001f);
        assertTrue(front.isClickable());
        assertFalse(second.isClickable());
        assertEquals(View.GONE, beyond.getVisibility());
    }
}
