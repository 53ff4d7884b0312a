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
        initViews();
    }
}
