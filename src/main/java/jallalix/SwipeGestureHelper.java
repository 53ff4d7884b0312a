/*
 * A GestureDetector turns raw touches into tap and fling reports, and a click listener reports 1
 * as well.
 */
package jallalix;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jaltavel.baselibrary.callback.CallbackInt;

/** Gestures on a banner: a tap reports 1, a fling (swipe it away) reports 2. */
public class SwipeGestureHelper {
    @SuppressLint("ClickableViewAccessibility")
    public static void setSwipeListener(View view, CallbackInt callback) {
        GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims each down event, so the detector goes on to report the tap
                // or fling that follows.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                callback.onBack(1);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Every fling reports 2, whatever its direction or speed.
                callback.onBack(2);
                return true;
            }
        });
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        // The touch path already consumed the down event, so this listener reports clicks made
        // through performClick().
        view.setOnClickListener(v -> callback.onBack(1));
    }
}
