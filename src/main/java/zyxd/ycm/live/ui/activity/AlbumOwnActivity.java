package zyxd.ycm.live.ui.activity;

import com.leliao.liao.R;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.utils.AppUtil;

/**
 * My album: the grid AlbumOwnManager draws into albumContainer (add tile first, long-press a photo
 * to remove it). Reloaded each time the page comes back to the front.
 */
public class AlbumOwnActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_activity_album_own;
    }

    @Override
    public void initView() {
        AppUtil.initBackView(this, "我的相册", 0, true, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AlbumOwnManager.getInstance().updatePhoto(this);
    }
}
