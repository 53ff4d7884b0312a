package zyxd.ycm.live.base;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * A page built from one layout: setContentView(attachLayoutRes()), then initData, initView and start. A page
 * with @Subscribe methods is on the event bus while it lives.
 */
public abstract class BaseActivity extends BasePage {

    protected abstract int attachLayoutRes();

    public void initData() {
    }

    public abstract void initView();

    public void start() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(attachLayoutRes());
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initData();
        initView();
        start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    private boolean hasSubscribers() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) return true;
        }
        return false;
    }

    /** The app's loading indicator over this page. */
    public void showLoadingDialog() {
        loading.LoadingManager.getInstance().show(this);
    }

    public void hideLoadingDialog() {
        loading.LoadingManager.getInstance().dismiss();
    }
}
