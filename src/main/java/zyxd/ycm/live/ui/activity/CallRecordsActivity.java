/*
 * initView titles the page and asks getCallRecords for records. The answer is mapped through JSON
 * onto CallRecordInfo[], and showRecords draws one row per call, each with a "主页" action that
 * opens the other user's page by the record's A field.
 */
package zyxd.ycm.live.ui.activity;

import android.widget.LinearLayout;

import com.jaltavel.baselibrary.bean.CallRecordInfo;
import com.leliao.liao.R;

import app.api.ApiCallback;
import app.api.VideoConfigApi;
import app.common.JsonUtil;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.PlainRows;

/** My call records (opened from the message list): the calls getCallRecords lists; a row opens the other user's page. */
public class CallRecordsActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_activity_rows_page;
    }

    @Override
    public void initView() {
        AppUtil.initBackView(this, "通话记录", 0, true, null);
        VideoConfigApi.getCallRecords(1, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                // A null result becomes an empty array, which shows the "暂无通话记录" message.
                CallRecordInfo[] records = JsonUtil.fromJson(JsonUtil.toJson(data), CallRecordInfo[].class);
                showRecords(records == null ? new CallRecordInfo[0] : records);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                PlainRows.clear(CallRecordsActivity.this, msg);
            }
        });
    }

    private void showRecords(CallRecordInfo[] records) {
        LinearLayout list = PlainRows.clear(this, records.length == 0 ? "暂无通话记录" : null);
        for (CallRecordInfo record : records) {
            // The text is B, the call kind and D followed by "秒", joined by double spaces. For
            // example, C = 2 and D = 35 give "…  视频通话  35秒"; any C other than 2 is labelled a
            // voice call.
            String text = record.getB() + "  " + (record.getC() == 2 ? "视频通话" : "语音通话") + "  " + record.getD() + "秒";
            PlainRows.add(list, text, "主页", v -> MFGT.gotoUserInfoActivity(this, record.getA()));
        }
    }
}
