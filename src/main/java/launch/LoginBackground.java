package launch;

import android.widget.ImageView;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;

/**
 * The login page's scrolling background: the picture scrolls with the page; release lets go of it.
 */
public class LoginBackground {
    private static WeakReference<ImageView> background;

    public static void bindBackground(ScrollView scrollView, ImageView imageView) {
        if (scrollView == null || imageView == null) return;
        background = new WeakReference<>(imageView);
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> imageView.setTranslationY(-y / 2f));
    }

    public static void release() {
        if (background != null) {
            ImageView view = background.get();
            if (view != null) view.setImageDrawable(null);
            background = null;
        }
    }
}
