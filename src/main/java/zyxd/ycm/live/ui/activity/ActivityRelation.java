/*
 * initView reads the list type, titles the page and calls getRelationList for that type. The
 * answer becomes a RelationInfo array, and showUsers draws one row per user with the user's B
 * field as its text. Only black-list rows (type 4) get an action view, wired to toggleBlack. The
 * label of that view is both what the user sees and the only record of whether the user is blocked
 * right now.
 */
package zyxd.ycm.live.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltavel.baselibrary.bean.RelationInfo;
import com.jaltavel.baselibrary.bean.RoomUserOptReq;
import com.leliao.liao.R;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.VideoConfigApi;
import app.common.CommonUtils;
import app.common.JsonUtil;
import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.PlainRows;

/**
 * A relation list (extra "type"; the settings hub opens type 4, the black list): the users getRelationList lists;
 * on the black list a row is taken off it (removeRoomBlackList2) and put back (addBlack).
 */
public class ActivityRelation extends BaseActivity {
    private int type;

    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_activity_rows_page;
    }

    @Override
    public void initView() {
        // With no "type" extra the page opens as the black list.
        type = getIntent().getIntExtra("type", 4);
        AppUtil.initBackView(this, type == 4 ? "黑名单" : "好友", 0, true, null);
        ApiRequests.getRelationList(type, 1, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                // The answer is turned into JSON and back to map it onto RelationInfo[]. A null
                // result becomes an empty array, so showUsers shows "列表为空" instead of failing.
                RelationInfo[] users = JsonUtil.fromJson(JsonUtil.toJson(data), RelationInfo[].class);
                showUsers(users == null ? new RelationInfo[0] : users);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                // On failure the rows are cleared and the server's message is passed to
                // PlainRows.clear.
                PlainRows.clear(ActivityRelation.this, msg);
            }
        });
    }

    private void showUsers(RelationInfo[] users) {
        // A non-null message is passed only for an empty list; otherwise null is passed and the
        // rows follow.
        LinearLayout list = PlainRows.clear(this, users.length == 0 ? "列表为空" : null);
        for (RelationInfo user : users) {
            TextView action = PlainRows.add(list, user.getB(), type == 4 ? "移出黑名单" : null, null);
            // The listener is attached only when add returned a view, and each row's listener
            // captures that row's own label and user id.
            if (action != null) action.setOnClickListener(v -> toggleBlack(action, user.getA()));
        }
    }

    /** Takes the user off the black list, or puts a user taken off back on it. */
    private void toggleBlack(TextView action, long userId) {
        // The current label decides the direction. "移出黑名单" means the user is blocked now, so the
        // tap removes them; anything else adds them back.
        boolean blocked = "移出黑名单".contentEquals(action.getText());
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                // Only a success flips the label. For example, a tap on "移出黑名单" calls
                // removeRoomBlackList2, and on success the label becomes "拉黑"; a second tap calls
                // addBlack and restores "移出黑名单".
                action.setText(blocked ? "拉黑" : "移出黑名单");
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                // A failure keeps the old label, so the next tap retries the same direction.
                AppUtil.showToast(msg);
            }
        };
        if (blocked) {
            ApiRequests.removeRoomBlackList2(new RoomUserOptReq(CommonUtils.getUserId(), userId), callback);
        } else {
            VideoConfigApi.addBlack(this, CommonUtils.getUserId(), userId, null, callback);
        }
    }
}
