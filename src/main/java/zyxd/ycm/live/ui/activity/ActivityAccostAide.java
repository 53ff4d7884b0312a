package zyxd.ycm.live.ui.activity;

import com.leliao.liao.R;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.utils.AppUtil;

/** The woman's accost helper page (opened from the message list and its online-notice entrance): its title bar. */
public class ActivityAccostAide extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_include_top_view;
    }

    @Override
    public void initView() {
        AppUtil.initBackView(this, "搭讪助手", 0, true, null);
    }
}
