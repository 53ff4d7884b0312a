/*
 * Singleton that plays a voice message with a per-second countdown and opens picker overlays.
 * startCountdown starts playback and a one-second tick on the main handler; countdownTask lowers
 * remaining and hands it to countdownListener, which rewrites the TextView and, at zero, ends
 * playback through stopCountdown. Playback end also reports through onResult. The date, location
 * and list pickers are added full-screen to the activity's content view, write the chosen value
 * into the given TextView and dismiss themselves. The countdown fields belong to the single
 * instance and are shared by every caller.
 */
package jallalix;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackString;

import app.call.MediaVoiceManager;

import java.util.List;

import app.common.AppConfig;
import app.common.CommonUtils;
import app.common.GlideImageHelper;
import app.common.PageRegistry;

import callback.UpdateListener;

import zyxd.ycm.live.ui.view.DatePickerView;
import zyxd.ycm.live.ui.view.LocationPickerView;
import zyxd.ycm.live.ui.view.SelectDialog;
import zyxd.ycm.live.utils.AppUtil;

public class PickerManager {

    /**
     * With the double check in getInstance, volatile lets threads that see a non-null instance
     * skip the lock.
     */
    private static volatile PickerManager instance;

    public static PickerManager getInstance() {
        if (instance == null) {
            synchronized (PickerManager.class) {
                if (instance == null) {
                    instance = new PickerManager();
                }
            }
        }
        return instance;
    }

    /**
     * True from startCountdown until the first stopCountdown; this keeps stopCountdown from acting
     * twice.
     */
    private boolean countingDown;
    private UpdateListener countdownListener;
    private int remaining = 0;
    /**
     * Decrements remaining and then hands it to the listener. A null listener, as left by
     * clearListener, ends the chain at the next tick; otherwise the task reposts itself while
     * remaining is above 0.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            remaining -= 1;
            if (countdownListener == null) {
                PageRegistry.mainHandler.removeCallbacks(this);
            } else {
                countdownListener.onUpdate(remaining);
                if (remaining > 0) {
                    PageRegistry.mainHandler.postDelayed(this, 1000);
                } else {
                    PageRegistry.mainHandler.removeCallbacks(this);
                }
            }
        }
    };

    public void clearListener() {
        if (countdownListener != null) {
            countdownListener = null;
        }
    }

    /**
     * Playback callback; the code is not inspected. With resId 0 the countdown keeps running, and
     * only the tip and callback are handled here.
     */
    private void onResult(View rlTip, int resId, ImageView soundAnim, TextView txtHoldTime, int duration, Callback callback, int code) {
        rlTip.setVisibility(View.VISIBLE);
        if (resId != 0) {
            soundAnim.setVisibility(View.GONE);
            stopCountdown(txtHoldTime, duration, soundAnim);
        }
        if (callback != null) {
            callback.callback();
        }
    }

    /**
     * With duration 5 the text reads 4'' at start, 3'' after 1 s and 0'' after 4 s; at that point
     * playback stops, the text resets to 5'' and the callback runs.
     */
    private void onCountdownTick(TextView txtHoldTime, ImageView soundAnim, View rlTip, int duration, Callback callback, int feedback) {
        txtHoldTime.setText(remaining + "''");
        if (remaining <= 0) {
            soundAnim.setVisibility(View.GONE);
            rlTip.setVisibility(View.VISIBLE);
            stopCountdown(txtHoldTime, duration, soundAnim);
            if (callback != null) {
                callback.callback();
            }
        }
    }

    /**
     * remaining starts at duration minus 1 because the first second is shown at once. The first
     * tick comes 1 s later on the main handler, after this method has set countdownListener, so
     * the first tick finds the listener already set.
     */
    public void startCountdown(Activity activity, TextView txtHoldTime, int duration, ImageView soundAnim, View rlTip, String content, int resId, Callback callback) {
        remaining = duration - 1;
        txtHoldTime.setText(remaining + "''");
        PageRegistry.mainHandler.postDelayed(countdownTask, 1000);

        if (countdownListener != null) {
            countdownListener = null;
        }
        countingDown = true;
        app.call.VoiceState.voicePlaying = true;
        String file = AppUtil.getUrlPath(activity, content);
        MediaVoiceManager.getInstance().playVoiceMessage(file, (code) -> {
            onResult(rlTip, resId, soundAnim, txtHoldTime, duration, callback, code);
        });

        if (resId != 0) {
            GlideImageHelper.loadResourceImage(activity, soundAnim, resId);
        }

        countdownListener = (feedback) -> {
            onCountdownTick(txtHoldTime, soundAnim, rlTip, duration, callback, feedback);
        };
    }

    /**
     * Does nothing unless a countdown is running, so calls from playback end and from the zero
     * tick stop it only once; the text returns to the full duration.
     */
    public void stopCountdown(TextView txtHoldTime, int duration, ImageView soundAnim) {
        if (countingDown) {
            countingDown = false;
            remaining = 0;
            MediaVoiceManager.getInstance().stopVoice();
            PageRegistry.mainHandler.removeCallbacks(countdownTask);
            txtHoldTime.setText(duration + "''");
            GlideImageHelper.stopGif(soundAnim);
        }
    }

    /**
     * Only callback type 4 writes and reports the formatted date; every type dismisses the picker.
     */
    private static void onDatePicked(DatePickerView picker, TextView txvDate, CallbackString callback, Activity activity, int[] date, int type) {
        if (type == 4) {
            String sDate = picker.format(date);
            txvDate.setText(sDate);
            callback.onBack(sDate);
        }
        CommonUtils.dismissDialog(activity, picker, null);
    }

    public void showDatePicker(Activity activity, TextView txvDate, CallbackString callback) {
        DatePickerView picker = new DatePickerView(activity, txvDate);
        picker.setDateCallback((date, type) -> {
            onDatePicked(picker, txvDate, callback, activity, date, type);
        });
        activity.addContentView(picker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The text shown when the picker opens is kept so that only a changed location is saved.
     */
    public void showLocationPicker(Activity activity, TextView txvDate) {
        String old = CommonUtils.getTextValue(txvDate);
        LocationPickerView picker = new LocationPickerView(activity, old);
        picker.setDateCallback((location, type) -> {
            onLocationPicked(txvDate, old, activity, picker, location, type);
        });
        activity.addContentView(picker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void showSelectDialog(Activity activity, TextView txvDate, List list, int showCount, int dialogType, CallbackString callback) {
        SelectDialog selectDialog = new SelectDialog(activity, list, CommonUtils.getTextValue(txvDate), dialogType);
        selectDialog.setShowCount(showCount);
        selectDialog.setCallback((item, type) -> {
            onItemSelected(txvDate, callback, activity, selectDialog, item, type);
        });
        activity.addContentView(selectDialog, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty selection only dismisses the dialog; a chosen item is shown in dark gray and
     * reported.
     */
    private static void onItemSelected(TextView txvDate, CallbackString callback, Activity activity, SelectDialog selectDialog, String item, int type) {
        if (!TextUtils.isEmpty(item)) {
            txvDate.setText(item);
            txvDate.setTextColor(Color.parseColor("#333333"));
            callback.onBack(item);
        }
        CommonUtils.dismissDialog(activity, selectDialog, null);
    }

    private static void onLocationPicked(TextView txvDate, String old, Activity activity, LocationPickerView picker, String location, int type) {
        if (!TextUtils.isEmpty(location)) {
            txvDate.setText(location);
            txvDate.setTextColor(Color.parseColor("#333333"));
            if (!location.equals(old)) {
                LocationRecorder.getInstance().saveLocation(activity, "n", location, -1);
            }
        }
        CommonUtils.dismissDialog(activity, picker, null);
    }
}
