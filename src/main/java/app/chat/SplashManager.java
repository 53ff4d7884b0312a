/*
 * Shows the splash background from the URL in AppSettings by loading it into R.id.splash_img_bg
 * with ImageLoader.loadThumbnail. A singleton; with no URL set, the view is left as it is.
 */
package app.chat;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.leliao.liao.R;

import app.common.AppSettings;
import app.common.ImageLoader;
import app.common.Logger;

public class SplashManager {
    private static volatile SplashManager instance;

    private SplashManager() {
    }

    public static SplashManager getInstance() {
        if (instance == null) {
            synchronized (SplashManager.class) {
                if (instance == null) {
                    instance = new SplashManager();
                }
            }
        }
        return instance;
    }

    public void loadSplashImage(Activity activity) {
        String splashUrl = AppSettings.settings.getSplashImageUrl();
        if (TextUtils.isEmpty(splashUrl)) {
            return;
        }
        // The activity's layout must already contain splash_img_bg for this lookup to find the
        // view.
        ImageView imageView = activity.findViewById(R.id.splash_img_bg);
        Logger.debug("加载的开屏链接：" + splashUrl);
        ImageLoader.loadThumbnail(imageView, splashUrl);
    }
}
