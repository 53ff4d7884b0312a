/*
 * Shows the signed-in user's own posts; loading, publish listening and video playback are left to
 * DynamicSelfPageManager working on a DynamicSelfPageData. onCreate clears leftovers with recycle,
 * reads the current user id, creates the manager, sets the title and calls initView.
 * Pull-to-refresh and load-more call getRefresh and getMore on the page data, and a publish result
 * of 100/101 also refreshes. Leaving by the title back button or the system back key calls recycle
 * to drop the adapter and the manager.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonUtils;
import app.common.Logger;

import com.leliao.liao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.manager.MyLinearLayoutManager;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;

public class DynamicSelfActivity extends BasePage {
    private final String TAG = "DynamicSelfPage_";
    private final DynamicSelfPageData selfPageData =  new DynamicSelfPageData();
    private DynamicSelfPageManager selfPageManager;
    private RecyclerView recyclerView;
    private long userId;
    private TextView clickRefreshView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Runs from onCreate and again from onResume; each init step returns early once its view field
     * is set, so resuming does not register the listeners again.
     */
    public void initView() {
        if (clickRefreshView == null) {
            clickRefreshView = findViewById(R.id.homeClickRefresh);
        }
        initRecycleView();
        initRefreshLayout();
    }

    private void initTitle(){
        AppUtil.initBackView(this, "我的动态", 0,
                false, backView -> {
                    // Resources are released before finish so the manager drops what it holds for
                    // this page.
                    recycle();
                    finish();
                });
    }

    /**
     * 初始化下拉刷新和加载更多
     */
    private void initRefreshLayout() {
        if (refreshLayout != null) {
            return;
        }
        refreshLayout = findViewById(R.id.dynamicSelfRefresh);
        BusinessHelper.getSmartRefreshLayout(refreshLayout,this);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            Logger.debug(TAG + "onRefresh");
            // The spinner is closed after 500 ms whether or not the refreshed data has arrived.
            refreshLayout.finishRefresh(500);
            selfPageData.getRefresh(userId);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            Logger.debug(TAG + "onLoadMore");
            refreshLayout.finishLoadMore(500);
            selfPageData.getMore(userId);
        });
        // 发布用户动态的监听
        selfPageManager.publishDynamic(this);
        // Needs recyclerView from initRecycleView and the manager created in onCreate before
        // initView, so the order in initView matters.
        selfPageManager.loadData(this,recyclerView,userId,selfPageData);
        selfPageManager.playVideo(refreshLayout,recyclerView);
    }

    private void initRecycleView(){
        if (recyclerView != null) {
            return;
        }
        recyclerView = findViewById(R.id.dynamicSelfRecycler);
        recyclerView.setNestedScrollingEnabled(true);
        RecyclerView.LayoutManager layoutManager = new MyLinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator ia = recyclerView.getItemAnimator();
        if (ia != null) {
            ((DefaultItemAnimator) ia).setSupportsChangeAnimations(false);
        }
        // With the animator removed, updated rows redraw without any change animation.
        recyclerView.setItemAnimator(null);
    }

    /**
     * Detaches the adapter, lets the manager release what it holds for selfPageData, then nulls
     * the manager, views and userId.
     */
    private void recycle() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (selfPageManager != null) {
            selfPageManager.recycleRes(selfPageData);
            selfPageManager = null;
        }

        userId = 0;
        recyclerView = null;
        refreshLayout = null;
        clickRefreshView = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_dynamic_self_layout);
        // Called before userId and the manager are set, so setup begins from an empty state.
        recycle();//清空回收
        userId = CommonUtils.getCurrentUserId();
        selfPageManager = new DynamicSelfPageManager();
        initTitle();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        recycle();//清空回收
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 101 reloads the first page; any other result is just
        // logged.
        if (requestCode == 100) {
            if (resultCode == 101) {
                selfPageData.getRefresh(userId);
            }
        }
        Logger.debug(TAG + "返回的信息发布：" + requestCode + "_" + resultCode + "_");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs initView so the list and refresh layout are set up again if their fields were
        // cleared.
        initView();
    }
}
