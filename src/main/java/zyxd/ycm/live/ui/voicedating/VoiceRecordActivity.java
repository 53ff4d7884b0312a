/*
 * Shows my voice sign and lets me play it, delete it or record a new one. load fetches the sign
 * for my user id, and show rebuilds every row from the answer. Deleting and setting both hand over
 * reload(), so each successful change fetches and redraws the page. The record row toggles the
 * recorder, whose callback passes the file to upload; upload sends it and then sets it as the
 * sign. onDestroy stops any playback countdown and resets the recorder.
 */
package zyxd.ycm.live.ui.voicedating;

import android.widget.ImageView;
import android.widget.TextView;

import com.jaltavel.baselibrary.bean.VoiceOptReq;
import com.jaltavel.baselibrary.bean.VoiceReq;

import java.util.Map;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.AppSettings2;
import app.common.AudioRecorder;
import app.common.ToastUtil;
import jallalix.PickerManager;
import zyxd.ycm.live.ui.activity.RowsPage;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

/**
 * The voice sign (task centre): my voice sign (fetchSelfVoice) to play with PickerManager's countdown or delete
 * (deleteVoice), and a recorder whose recording is uploaded and set as the sign (setVoiceSign2).
 */
public class VoiceRecordActivity extends RowsPage {
    private final AudioRecorder recorder = new AudioRecorder();
    private boolean recording;
    private long recordStart;
    private TextView holdTime;
    private ImageView soundAnim;

    @Override
    public void initView() {
        AppUtil.initBackView(this, "声音签名", 0, false, null);
        load();
    }

    private void load() {
        ApiRequests.fetchSelfVoice(new VoiceReq(AppSettings2.INSTANCE.getMUserId2()), new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                // An answer that is not a map is shown as "no sign".
                show(data instanceof Map ? (Map<?, ?>) data : null);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                ToastUtil.show(msg);
            }
        });
    }

    /** The sign: a its file, b its length in seconds. */
    private void show(Map<?, ?> sign) {
        clearRows();
        String file = sign == null ? null : (String) sign.get("a");
        if (file == null || file.isEmpty()) {
            addRow("还没有声音签名", null);
        } else {
            // Number covers integers and doubles alike, so 12.0 gives 12 seconds.
            int seconds = ((Number) sign.get("b")).intValue();
            addRow("我的声音签名", null);
            // The lambda reads holdTime and soundAnim when it is clicked, so both have been set by
            // the lines that follow.
            holdTime = addRow(seconds + "''", v -> PickerManager.getInstance().startCountdown(this, holdTime, seconds,
                    soundAnim, holdTime, file, 0, () -> { }));
            soundAnim = new ImageView(this);
            rows().addView(soundAnim);
            addRow("删除", v -> ApiRequests.deleteVoice(new VoiceOptReq(AppSettings2.INSTANCE.getMUserId2(), file, seconds), reload()));
        }
        // The listener is set afterwards because it must refer to record itself to change its
        // text.
        TextView record = addRow("开始录音", null);
        record.setOnClickListener(v -> {
            if (recording) {
                recorder.stop();
                record.setText("开始录音");
            } else {
                // The start time is kept so upload can work out the length.
                recordStart = System.currentTimeMillis();
                recorder.setCallback(this::upload);
                recorder.requestRecord(this);
                record.setText("停止录音");
            }
            recording = !recording;
        });
    }

    private void upload(String path) {
        if (path == null || path.isEmpty()) return;
        // Whole seconds from the start tap until the callback, at least 1: 2500 ms gives 2, and
        // 400 ms gives 0, which becomes 1.
        int seconds = (int) Math.max(1, (System.currentTimeMillis() - recordStart) / 1000);
        long userId = AppSettings2.INSTANCE.getMUserId2();
        UploadUtils.upload("client/voice/", System.currentTimeMillis() + ".m4a", path, 2, new UploadListener() {
            @Override
            public void uploadSuccess(String fileName, int model) {
                // The stored path is made from the folder, my user id and the name the listener
                // reports, with the length measured above.
                ApiRequests.setVoiceSign2(new VoiceOptReq(userId, "client/voice/" + userId + "_" + fileName, seconds), reload());
            }

            @Override
            public void uploadFail(String fileName) {
                // On failure there is only a toast; the current sign stays.
                ToastUtil.show("上传失败，请稍后重试");
            }

            @Override
            public void uploadProgress(long current, long total) {
            }
        }, this, userId);
    }

    /**
     * The callback shared by delete and set: success fetches again, failure shows the server's
     * message.
     */
    private ApiCallback reload() {
        return new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                load();
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                ToastUtil.show(msg);
            }
        };
    }

    @Override
    protected void onDestroy() {
        // holdTime is set only when a sign was shown, and its countdown is stopped so it does not
        // outlive the page.
        if (holdTime != null) PickerManager.getInstance().stopCountdown(holdTime, 0, soundAnim);
        recorder.reset();
        super.onDestroy();
    }
}
