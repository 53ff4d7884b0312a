/*
 * Shows who visited the user's page and lets the user clear them. initView sets the title bar,
 * whose right button empties the list, and requests relation list type 3. On success showVisitors
 * redraws the list with one row per visitor, and each row opens that visitor's page. PlainRows
 * owns the list's clearing and its placeholder text.
 */
package zyxd.ycm.live.ui.activity;

import android.widget.LinearLayout;

import com.jaltavel.baselibrary.bean.RelationInfo;
import com.leliao.liao.R;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.JsonUtil;
import callback.BackClickCallback;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.PlainRows;

/**
 * Who looked at my page (opened from the message list): the visitors of the relation list (type 3); a row opens
 * the visitor's page, 清空 deletes them all (deleteVisitor).
 */
public class VisiterActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_activity_rows_page;
    }

    @Override
    public void initView() {
        AppUtil.initBackView(this, "谁看过我", 0, true, "清空", clickType -> {
            if (clickType == BackClickCallback.TOP_VIEW_BACK) {
                finish();
            } else {
                // deleteVisitor takes no callback, so the rows are cleared at once and its outcome
                // is not checked here.
                ApiRequests.deleteVisitor();
                PlainRows.clear(this, "暂无访客");
            }
        });
        ApiRequests.getRelationList(3, 1, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                // The response is turned back into JSON and parsed as RelationInfo[], and a null
                // parse becomes an empty array.
                RelationInfo[] visitors = JsonUtil.fromJson(JsonUtil.toJson(data), RelationInfo[].class);
                showVisitors(visitors == null ? new RelationInfo[0] : visitors);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                // On failure the server message takes the place of the list.
                PlainRows.clear(VisiterActivity.this, msg);
            }
        });
    }

    private void showVisitors(RelationInfo[] visitors) {
        // No placeholder is passed when there are visitors, only for an empty list.
        LinearLayout list = PlainRows.clear(this, visitors.length == 0 ? "暂无访客" : null);
        for (RelationInfo visitor : visitors) {
            PlainRows.add(list, visitor.getB(), "主页", v -> MFGT.gotoUserInfoActivity(this, visitor.getA()));
        }
    }
}
