package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.utils.http.RequestBack;
import com.jaltavel.baselibrary.utils.http.RequestManagerNew;

import java.util.List;
import java.util.Map;

import app.common.ToastUtil;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.MFGT;

/**
 * A topic's page (the topic square's item, extras "topicId" and "topicName"): the topic (getTopic) with its
 * dynamics as rows; a dynamic opens its detail page.
 */
public class TopicDetailsActivity extends RowsPage {
    @Override
    public void initView() {
        AppUtil.initBackView(this, "#" + getIntent().getStringExtra("topicName") + "#", 0, false, null);
        RequestManagerNew.getTopic((int) getIntent().getLongExtra("topicId", 0), new RequestBack() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                if (data instanceof Map) show((Map<?, ?>) data);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                ToastUtil.show(msg);
            }
        });
    }

    /** The topic: b its name, d how many dynamics carry it, e those dynamics (a id, b type, e text, l who, p their id). */
    private void show(Map<?, ?> topic) {
        clearRows();
        addRow(((Number) topic.get("d")).intValue() + "条动态", null);
        List<?> dynamics = (List<?>) topic.get("e");
        if (dynamics == null) return;
        for (Object item : dynamics) {
            Map<?, ?> dynamic = (Map<?, ?>) item;
            addRow(dynamic.get("l") + "：" + dynamic.get("e"), v -> MFGT.gotoDynamicDetailAt(this, (String) dynamic.get("a"),
                    ((Number) dynamic.get("p")).longValue()));
        }
    }
}
