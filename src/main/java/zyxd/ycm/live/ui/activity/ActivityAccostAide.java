/*
 * Requests the quick-accost list once, when the view is set up, and fills a row page with it.
 * PlainRows.clear resets the list and shows the given notice, or none. PlainRows.add appends one
 * row per user with a "主页" action. A failure clears the list and shows the server message instead.
 */
package zyxd.ycm.live.ui.activity;

import android.widget.LinearLayout;

import com.jaltavel.baselibrary.bean.QuickAccostUserManBean;
import com.jaltavel.baselibrary.bean.QuickAccostUserResult;
import com.leliao.liao.R;

import app.api.ApiCallback;
import app.api.VideoConfigApi;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.PlainRows;

/**
 * The woman's accost helper page (opened from the message list and its online-notice entrance): the men
 * requestQuickAccostUser lists; a row opens the man's page.
 */
public class ActivityAccostAide extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_activity_rows_page;
    }

    @Override
    public void initView() {
        AppUtil.initBackView(this, "搭讪助手", 0, true, null);
        VideoConfigApi.requestQuickAccostUser(new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                // An empty c list shows "暂无推荐". When there are users, null is passed, so no notice
                // appears.
                LinearLayout list = PlainRows.clear(ActivityAccostAide.this,
                        ((QuickAccostUserResult) data).getC().isEmpty() ? "暂无推荐" : null);
                for (QuickAccostUserManBean user : ((QuickAccostUserResult) data).getC()) {
                    // Each row is labelled with the user's b. Its click passes that user's a to
                    // MFGT.gotoUserInfoActivity.
                    PlainRows.add(list, user.getB(), "主页", v -> MFGT.gotoUserInfoActivity(ActivityAccostAide.this, user.getA()));
                }
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                PlainRows.clear(ActivityAccostAide.this, msg);
            }
        });
    }
}
