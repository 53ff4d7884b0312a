package zyxd.ycm.live.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.common.NetworkUtil;
import app.common.ToastUtil;

/**
 * A page that hears about network changes: onNetChange gets true when the network is back and false when it
 * is lost; with enableNetworkTip() a lost network is also told to the user.
 */
public class BasePage extends MyBaseActivity2 {
    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetChange(NetworkUtil.isNetworkConnected(context));
        }
    };

    public boolean enableNetworkTip() {
        return true;
    }

    public void onNetChange(Boolean netState) {
        if (enableNetworkTip() && !Boolean.TRUE.equals(netState)) {
            ToastUtil.show("网络不可用，请检查网络设置");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(netReceiver);
    }
    /** A page with @Subscribe methods is on the event bus while it lives. */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (java.lang.reflect.Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class)) {
                if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().register(this);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /** The send button of this page's comment bar, bound by CommentInputManager. */
    public final SendViewBinder inputHelper = new SendViewBinder();
}
