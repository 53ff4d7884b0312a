package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.leliao.liao.R;

import java.util.ArrayList;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.CommonUtils;
import app.common.ToastUtil;
import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.utils.AppUtil;

/**
 * Publishes a dynamic: the text typed in sendContent with the media URLs already uploaded
 * (mediaUrls, "#"-joined). Answers the opener with 101 when published, 102 when it failed.
 */
public class SendActivity extends BasePage {
    /** Uploaded media URLs joined with "#", as the publish request takes them. */
    protected String mediaUrls = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_send);
        AppUtil.initBackView(this, "发布动态", 0, false, null);
        findViewById(R.id.sendPublish).setOnClickListener(v -> publish());
    }

    private void publish() {
        String text = ((EditText) findViewById(R.id.sendContent)).getText().toString().trim();
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(mediaUrls)) {
            ToastUtil.show("请输入动态内容");
            return;
        }
        ApiRequests.publishDynamicImage(CommonUtils.getCurrentUserId(), text, mediaUrls, null, new ArrayList<>(), 0, "", 0, new ArrayList<>(), new ApiCallback() {
            @Override
            public void onSuccess(Object reqObject, String res, int code, int action) {
                super.onSuccess(reqObject, res, code, action);
                setResult(101);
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
