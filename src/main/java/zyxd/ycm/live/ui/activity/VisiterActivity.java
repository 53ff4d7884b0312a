package zyxd.ycm.live.ui.activity;

import com.leliao.liao.R;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.utils.AppUtil;

/** Who looked at my page (opened from the message list): its title bar. */
public class VisiterActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_include_top_view;
    }

    @Override
    public void initView() {
        AppUtil.initBackView(this, "谁看过我", 0, true, null);
    }
}
