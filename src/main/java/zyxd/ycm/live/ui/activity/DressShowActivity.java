/*
 * Sets the dress layout and hands the activity to the shared DressShowHelper. The helper then sets
 * up the title bar, binds the two tab clicks and loads the dress data, in that order.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.leliao.liao.R;

import app.chat.DressShowHelper;
import zyxd.ycm.live.base.MyBaseActivity2;

/** The "my dress" page: chat bubbles and avatar frames, driven by DressShowHelper. */
public class DressShowActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_dress_show);
        DressShowHelper helper = DressShowHelper.getInstance();
        helper.initTitleBar(this);
        helper.bindMessageTabClick(this);
        helper.bindIconTabClick(this);
        helper.loadDressData(this);
    }
}
