package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.leliao.liao.R;

import app.chat.SecretaryMessageManager;
import app.chat.SecretaryPageManager;
import zyxd.ycm.live.base.MyBaseActivity2;

/** The system secretary page: SecretaryPageManager's title bar and the stored secretary messages, read once shown. */
public class SecretaryActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_system_secretary);
        SecretaryPageManager.getInstance().initView(this);
        SecretaryPageManager.getInstance().showMessages(this);
        SecretaryMessageManager.getInstance().markAllRead();
    }
}
