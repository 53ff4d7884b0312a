/*
 * Edits the user's own video and voice call prices. initView builds a heading and two number
 * fields, then loads the current prices into them. The title bar's 保存 button calls save, which
 * reads both fields at tap time and sends them with the user id in one updateVideoConfig request.
 * Both outcomes of the save are reported by toast.
 */
package zyxd.ycm.live.ui.activity;

import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaltavel.baselibrary.bean.VideoConfig;
import com.leliao.liao.R;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.VideoConfigApi;
import app.common.AppConfig;
import app.common.CommonUtils;
import app.common.JsonUtil;
import callback.BackClickCallback;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.PlainRows;

/**
 * The call price settings (from the settings hub): the own prices loadCallFee gives (video, voice; coins a minute),
 * 保存 sends the edited ones (updateVideoConfig).
 */
public class VisualSettingActivity extends BaseActivity {
    private EditText videoPrice;
    private EditText voicePrice;

    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_activity_rows_page;
    }

    @Override
    public void initView() {
        AppUtil.initBackView(this, "价格设置", 0, true, "保存", clickType -> {
            if (clickType == BackClickCallback.TOP_VIEW_BACK) finish();
            else save();
        });
        // The heading names video before voice, matching the order the two fields are added below.
        LinearLayout list = PlainRows.clear(this, "视频通话 / 语音通话（金币/分钟）");
        // The first field holds the video price and the second the voice price, as loadCallFee and
        // save both assume.
        videoPrice = priceInput(list);
        voicePrice = priceInput(list);
        // The own prices: the fee of a call to oneself.
        AppConfig.callTargetId = CommonUtils.getUserId();
        VideoConfigApi.loadCallFee(new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                // The reply is turned back into JSON and parsed as VideoConfig. A null parse, or a
                // failed load, which has no handler, leaves both fields empty.
                VideoConfig config = JsonUtil.fromJson(JsonUtil.toJson(data), VideoConfig.class);
                if (config == null) return;
                // B is shown as the video price and C as the voice price, the same order in which
                // save builds its VideoConfig.
                videoPrice.setText(String.valueOf(config.getB()));
                voicePrice.setText(String.valueOf(config.getC()));
            }
        });
    }

    private EditText priceInput(LinearLayout list) {
        EditText input = new EditText(this);
        // The number-only input type limits what the keyboard offers.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        list.addView(input);
        return input;
    }

    private void save() {
        // There is no range or empty check here; the field text goes through AppUtil.toInt as
        // typed.
        VideoConfig config = new VideoConfig(CommonUtils.getUserId(), AppUtil.toInt(videoPrice.getText().toString()),
                AppUtil.toInt(voicePrice.getText().toString()));
        ApiRequests.updateVideoConfig(this, config, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                AppUtil.showToast("设置成功");
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                AppUtil.showToast(msg);
            }
        });
    }
}
