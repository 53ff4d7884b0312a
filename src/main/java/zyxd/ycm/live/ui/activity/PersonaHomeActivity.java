package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.baselibrary.bean.PersonaRespond;
import com.leliao.liao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.DynamicUpdateEvent;

import app.api.ApiCallback;
import app.api.ApiRequests;
import jallalix.GuardManager;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * A user's home page (extra "userId"): their dynamics with the greet and chat buttons, driven by
 * DynamicOtherPageManager; pulling down reloads the list. A like's new state reaches the rows; a man sees the guard
 * entrance (GuardManager).
 */
public class PersonaHomeActivity extends MyBaseActivity2 {
    private final DynamicOtherPageManager manager = new DynamicOtherPageManager();
    private final DynamicOtherPageData pageData = new DynamicOtherPageData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_dynamic_other_layout);
        long userId = getIntent().getLongExtra("userId", 0L);
        RecyclerView list = findViewById(R.id.dynamicOtherRecycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        SmartRefreshLayout refresh = findViewById(R.id.dynamicOtherRefresh);
        refresh.setOnRefreshListener(layout -> pageData.getRefresh(userId, false));
        manager.loadData(this, refresh, list, userId, pageData);
        manager.playVideo(refresh, list);
        // The guard entrance (GuardManager) as the user's home page answer says it.
        ApiRequests.requestPersonaHome(userId, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                new GuardManager().bindPersonGuardEntrance(PersonaHomeActivity.this, (PersonaRespond) data, (int) userId);
            }
        });
        EventBus.getDefault().register(this);
    }

    /** A like's new state and count, read anew, go to the manager's rows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLikeStatus(DynamicUpdateEvent event) {
        manager.updateLikeStatus(event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        manager.recycleRes(pageData);
        super.onDestroy();
    }
}
