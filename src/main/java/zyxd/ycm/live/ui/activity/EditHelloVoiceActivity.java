package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.leliao.liao.R;

import jallalix.EditHelloManager;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The voice greeting page: records a greeting through EditHelloManager (first tap starts, second stops) and saves it,
 * which uploads it and adds it for review; the page closes once it is added.
 */
public class EditHelloVoiceActivity extends MyBaseActivity2 {
    private final EditHelloManager editHelloManager = new EditHelloManager();
    private boolean recording;
    private boolean recorded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_edit_hello_voice);
        AppUtil.initBackView(this, "语音招呼", 0, false, null);
        editHelloManager.initMediaManager(this);
        TextView record = findViewById(R.id.helloVoiceRecord);
        record.setOnClickListener(v -> {
            if (recording) {
                editHelloManager.stopRecord(this, null);
                recorded = true;
                record.setText("重新录音");
            } else {
                editHelloManager.startRecord(this);
                record.setText("停止录音");
            }
            recording = !recording;
        });
        findViewById(R.id.helloVoiceSave).setOnClickListener(v -> {
            if (recorded && !recording) editHelloManager.uploadVoice(this, 0, state -> finish());
        });
    }

    @Override
    protected void onDestroy() {
        editHelloManager.releasePlayer();
        super.onDestroy();
    }
}
