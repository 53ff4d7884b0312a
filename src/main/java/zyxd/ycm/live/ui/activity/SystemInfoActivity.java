/*
 * Lists the current user's system notices as plain rows. A single loadSystemMessages request fills
 * the page. The notices are taken from the "a" list of the response map, and each one is shown as
 * its "a" and "b" values on two lines. A failure only shows the message as a toast.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.SystemMessageReq;

import java.util.List;
import java.util.Map;

import app.api.ApiCallback;
import app.api.VideoConfigApi;
import app.common.AppSettings2;
import app.common.ToastUtil;
import zyxd.ycm.live.utils.AppUtil;

/** The system notices (the in-app push of a system message opens it): my notices (loadSystemMessages), newest first. */
public class SystemInfoActivity extends RowsPage {
    @Override
    public void initView() {
        AppUtil.initBackView(this, "系统通知", 0, false, null);
        VideoConfigApi.loadSystemMessages(new SystemMessageReq(AppSettings2.INSTANCE.getMUserId2(), 1), new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                // A response that is not a map counts as having no notices.
                List<?> notices = data instanceof Map ? (List<?>) ((Map<?, ?>) data).get("a") : null;
                // An empty list gets the placeholder row, and the loop below then adds nothing. A
                // null list skips the loop entirely.
                if (notices == null || notices.isEmpty()) addRow("暂无系统通知", null);
                if (notices != null) {
                    for (Object item : notices) {
                        Map<?, ?> notice = (Map<?, ?>) item;
                        addRow(notice.get("a") + "\n" + notice.get("b"), null);
                    }
                }
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                ToastUtil.show(msg);
            }
        });
    }
}
