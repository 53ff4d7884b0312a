/*
 * Shows and hides a connecting overlay in the current activity's layout for video or voice calls.
 * Each method returns silently when the activity is null or finishing or its layout lacks the
 * overlay view, so callers need not check first. Showing sets the prompt text and loads an
 * animated image into the overlay; hiding stops that animation.
 */
package jallalix;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leliao.liao.R;

import app.common.GlideImageHelper;

public abstract class VideoLoadingHelper {

    public static void showVideoLoading(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            LinearLayout videoLoadingView = activity.findViewById(R.id.videoLoadParent);
            if (videoLoadingView == null) {
                return;
            }
            videoLoadingView.setVisibility(View.VISIBLE);
            ImageView iv = videoLoadingView.findViewById(R.id.videoLoadBg);
            TextView tv = videoLoadingView.findViewById(R.id.videoLoadContent);
            // The only difference from showVoiceLoading is this prompt text.
            tv.setText("视频接通中，请稍后...");
            GlideImageHelper.loadResourceImage(activity, iv, R.mipmap.leliao_app_ic_send_load_gif);
        }
    }

    public static void showVoiceLoading(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            LinearLayout videoLoadingView = activity.findViewById(R.id.videoLoadParent);
            if (videoLoadingView == null) {
                return;
            }
            videoLoadingView.setVisibility(View.VISIBLE);
            ImageView iv = videoLoadingView.findViewById(R.id.videoLoadBg);
            TextView tv = videoLoadingView.findViewById(R.id.videoLoadContent);
            tv.setText("语音接通中，请稍后...");
            GlideImageHelper.loadResourceImage(activity, iv, R.mipmap.leliao_app_ic_send_load_gif);
        }
    }

    public static void hideVideoLoading(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            LinearLayout videoLoadingView = activity.findViewById(R.id.videoLoadParent);
            if (videoLoadingView == null) {
                return;
            }
            // Hides the overlay and also stops the GIF started by either show method.
            videoLoadingView.setVisibility(View.GONE);
            ImageView iv = videoLoadingView.findViewById(R.id.videoLoadBg);
            GlideImageHelper.stopGif(iv);
        }
    }
}
