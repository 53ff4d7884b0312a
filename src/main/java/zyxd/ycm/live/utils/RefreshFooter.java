package zyxd.ycm.live.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The list pages' load-more footer: a line that says when no more dynamics exist. */
public class RefreshFooter extends TextView implements com.scwang.smartrefresh.layout.api.RefreshFooter {
    private boolean noMore;

    public RefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        setText(noMore ? "没有更多了" : "");
    }

    public boolean isNoMore() {
        return noMore;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        setNoMore(noMoreData);
        return true;
    }
}
