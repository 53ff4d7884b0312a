package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leliao.liao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * A user's home page (extra "userId"): their dynamics with the greet and chat buttons, driven by
 * DynamicOtherPageManager; pulling down reloads the list.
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
    }

    @Override
    protected void onDestroy() {
        manager.recycleRes(pageData);
        super.onDestroy();
    }
}
