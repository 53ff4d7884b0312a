/*
 * Subclasses supply a layout resource and a view setup step; the base class handles EventBus
 * registration around the page's life so subclasses never call register or unregister themselves.
 */
package com.jaltavel.baselibrary.base;

import android.os.Bundle;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * A page built from one layout: setContentView(attachLayoutRes()), then initViews.
 */
public abstract class BaseSimpleActivity extends MyBaseActivity2 {

    protected abstract int attachLayoutRes();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(attachLayoutRes());
        // EventBus.register throws when the class has no @Subscribe method, so the reflective
        // check keeps pages without subscribers from crashing; the isRegistered test avoids
        // registering twice.
        if (hasSubscribers() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Runs after setContentView, so findViewById inside initViews sees the inflated layout.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering whenever registered, not only when hasSubscribers was true, also covers a
        // registration made elsewhere.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasSubscribers() {
        // getMethods returns public methods only, including inherited ones, so a @Subscribe placed
        // on a non-public method is not counted here.
        for (java.lang.reflect.Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class)) return true;
        }
        return false;
    }

    /** The app's loading indicator over this page. */
    public void showLoadingDialog() {
        loading.LoadingManager.getInstance().show(this);
    }

    /**
     * Takes no page argument, so it hides whatever LoadingManager currently shows, not only this
     * activity's indicator.
     */
    public void hideLoadingDialog() {
        loading.LoadingManager.getInstance().dismiss();
    }
}
