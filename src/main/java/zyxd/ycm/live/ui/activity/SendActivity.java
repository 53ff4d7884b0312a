package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.leliao.liao.R;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.CommonUtils;
import app.common.UploadDynamicManager;
import app.common.ToastUtil;
import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

/**
 * Publishes a dynamic: the text typed in sendContent with the picked images or video, each
 * uploaded first (UploadDynamicManager picks, UploadUtils uploads; mediaUrls holds the stored
 * names, ";"-joined). Answers the opener with 101 and an Intent (its "sendtype" unset: published)
 * when published, 102 when it failed.
 */
public class SendActivity extends BasePage {
    /** Uploaded media URLs joined with ";", as the publish request splits them. */
    protected String mediaUrls = "";

    /** Upload runs started by a pick and not yet through all their files. */
    private int uploadsRunning = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_send);
        AppUtil.initBackView(this, "发布动态", 0, false, null);
        findViewById(R.id.sendPublish).setOnClickListener(v -> publish());
        findViewById(R.id.sendPickMedia).setOnClickListener(v ->
                UploadDynamicManager.getInstance().requestMedia(this, paths -> {
                    mediaUrls = "";
                    if (paths != null && !paths.isEmpty()) {
                        uploadsRunning++;
                        uploadFrom(new ArrayList<String>(paths), 0);
                    }
                }));
    }

    /** Uploads paths one after another from index; failed files are left out. */
    private void uploadFrom(List<String> paths, int index) {
        TextView count = findViewById(R.id.sendMediaCount);
        if (index >= paths.size()) {
            count.setText(TextUtils.isEmpty(mediaUrls) ? "" : mediaUrls.split(";").length + "/" + paths.size());
            uploadsRunning--;
            return;
        }
        String path = paths.get(index);
        String ext = path.contains(".") ? path.substring(path.lastIndexOf('.')) : "";
        UploadUtils.upload("client/dynamic/img/", (System.currentTimeMillis() + index) + ext, path, 1, new UploadListener() {
            @Override
            public void uploadSuccess(String fileName, int model) {
                String key = "client/dynamic/img/" + CommonUtils.getCurrentUserId() + "_" + fileName;
                mediaUrls = TextUtils.isEmpty(mediaUrls) ? key : mediaUrls + ";" + key;
                uploadFrom(paths, index + 1);
            }

            @Override
            public void uploadFail(String fileName) {
                uploadFrom(paths, index + 1);
            }

            @Override
            public void uploadProgress(long current, long total) {
            }
        }, this, CommonUtils.getCurrentUserId());
    }

    private void publish() {
        if (uploadsRunning > 0) {
            ToastUtil.show("图片上传中，请稍候");
            return;
        }
        String text = ((EditText) findViewById(R.id.sendContent)).getText().toString().trim();
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(mediaUrls)) {
            ToastUtil.show("请输入动态内容");
            return;
        }
        ApiRequests.publishDynamicImage(CommonUtils.getCurrentUserId(), text, mediaUrls, null, new ArrayList<>(), 0, "", 0, new ArrayList<>(), new ApiCallback() {
            @Override
            public void onSuccess(Object reqObject, String res, int code, int action) {
                super.onSuccess(reqObject, res, code, action);
                setResult(101, new Intent());
                finish();
            }

            @Override
            public void onFail(String res, int code, int action) {
                super.onFail(res, code, action);
                ToastUtil.show(res);
                setResult(102);
            }
        });
    }
}
