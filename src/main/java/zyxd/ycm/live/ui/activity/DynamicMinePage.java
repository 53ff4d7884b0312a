/*
 * Shows the signed-in user's own dynamics as a paged, pull-to-refresh list, and auto-plays the
 * video row sitting in the visible band of the screen whenever scrolling stops. request() loads a
 * page through PersonaDynamicLoader. initDynamic() merges that page into dataList and builds the
 * adapter on first use, and the page counters decide whether load-more fires again. The scroll
 * listener, playMyVideo() and closeVideo() share playPosition, isPlayVideo and two weak view
 * references, and playMyVideo() closes any earlier inline video before starting one. Results from
 * the publish screen drive a progress banner at the top, and like toggles go out through
 * HomePresenter.
 */
package zyxd.ycm.live.ui.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import event.DynamicUpdateEvent;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leliao.liao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.BannerList;
import com.jaltavel.baselibrary.bean.HelloCfgList;
import com.jaltavel.baselibrary.bean.ImSig;
import com.jaltavel.baselibrary.bean.LikeDynamicRequest;
import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;
import com.jaltavel.baselibrary.bean.PersonaDynamicRespondList;
import com.jaltavel.baselibrary.bean.QuickAccostUserResult;
import com.jaltavel.baselibrary.bean.RefreshHello;
import com.jaltavel.baselibrary.callback.MyVideoCallback;
import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

import adapter.DynamicMineAdapter;

import app.api.PersonaDynamicLoader;

import app.callback.DataCallback;
import app.contract.HomeView;
import callback.UpdateListener;

import app.common.AppConfig;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.dynamic.DynamicView;

import app.call.VideoPlayerManager;

import app.page.VideoPageLauncher;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.HomePresenter;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.RefreshFooter;

public class DynamicMinePage extends BaseActivity implements HomeView, DynamicView {


    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Both page fields come from each response: totalPage is the server's page count and
     * currentPage is the next page to ask for, so after page 1 of 3 arrives currentPage is 2.
     */
    private int totalPage = 0;
    private int currentPage = 1;
    /**
     * This list is handed to the adapter, and every change to it here is followed by
     * notifyDataSetChanged; indexes into it are the adapter positions the scroll listener works
     * with.
     */
    private List<PersonaDynamicRespond> dataList = new ArrayList<>();

    private DynamicMineAdapter adapter;
    private boolean refresh;

    private LinearLayout bg;
    private HomePresenter homePresenter;
    /**
     * When set, onResume restarts from page 1 and reloads.
     */
    private boolean update;
    private ProgressBar dynamic_nine_probar;
    private TextView dynamic_upload_text;
    private TextView dynamic_upload_text2;
    private ImageView dynamic_upload_img, dynamic_upload_close;
    private LinearLayout dynamic_top;
    /**
     * sendpd is true while the publish progress timer may still advance, and the first timer to
     * finish clears it; time is the progress value that the timer ticks up.
     */
    boolean sendpd = true;
    int time = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_dynamic_mine_layout;
    }

    @Override
    public void initData() {

    }

    // 初始化标题
    private void initTitle() {
        // The title bar's back control simply finishes the activity.
        AppUtil.initBackView(this, "我的动态", 0, true,
                v -> finish());
    }

    @Override
    public void initView() {
        homePresenter = new HomePresenter();
        homePresenter.attachView(this);
        initTitle();
        // The recycler view must exist before initRefreshLayout, because its scrollListener() call
        // attaches to recyclerView.
        initRecycleView();
        initRefreshLayout();
        initPublicDynamic();
        dynamic_nine_probar = findViewById(R.id.dynamic_nine_probar);
        dynamic_upload_text = findViewById(R.id.dynamic_upload_text);
        dynamic_upload_text2 = findViewById(R.id.dynamic_upload_text2);
        dynamic_upload_img = findViewById(R.id.dynamic_upload_img);
        dynamic_upload_close = findViewById(R.id.dynamic_upload_close);
        dynamic_top = findViewById(R.id.dynamic_top);
        // This loads the first page, since currentPage is still 1 at this point.
        request();
        dynamic_upload_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the banner; a running progress timer keeps updating its
                // hidden views.
                dynamic_top.setVisibility(View.GONE);
            }
        });
        bg = this.findViewById(R.id.nullView);
    }

    @Override
    public void start() {

    }

    /**
     * Builds the media URL by concatenating path onto the cached OSS prefix, or onto the source
     * domain when that prefix is empty; no separator is inserted, so prefix "x/" with "a.mp4"
     * gives "x/a.mp4".
     */
    private String getPicUrl(String path) {
        String allPath;
        if (TextUtils.isEmpty(CacheData.INSTANCE.getMOssPath())) {
            allPath = DataUtil.getSourceDomain(PageRegistry.getApplication()) + path;
        } else {
            allPath = CacheData.INSTANCE.getMOssPath() + path;
        }
        Logger.log("加载的图片哈哈哈:" + allPath);
        return allPath;
    }

    private void initRefreshLayout() {
        // Returns early on repeat calls, so the listeners and footer are installed only once.
        if (refreshLayout != null) {
            return;
        }
        RefreshFooter footer = new RefreshFooter(this);
        footer.setNoMore(false);
        refreshLayout = findViewById(R.id.dynamicPersonaRefresh);
        BusinessHelper.getSmartRefreshLayout(refreshLayout, this);
        // Pull-down resets to page 1 so that initDynamic clears the list when the response
        // arrives; the spinner closes after a fixed 1000 ms, not when the response comes back.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            currentPage = 1;
            refresh = true;
            request();
            refreshlayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshlayout.finishLoadMore(500);
            refresh = false;
            Logger.log("当前下拉的页码数:" + currentPage + " 总页码：" + totalPage);
            // Load-more continues while the next page number has not passed the total: with
            // totalPage 3, pages 2 and 3 load, and once currentPage reaches 4 the footer switches
            // to no more.
            if (currentPage <= totalPage) {
                request();
                footer.setNoMore(false);
            } else {
                footer.setNoMore(true);
                Logger.log("首页数据 没有更多了");
            }
        });
        scrollListener();
        footer.setNoMore(false);
        refreshLayout.setRefreshFooter(footer);
    }

    private void scrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                //当前是空闲模式 并且是LinearLayoutManager
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
                    //当前的子项view
                    int firstVisibleItemPosition = layoutManager1.findFirstVisibleItemPosition();
                    // childCount is one less than the number of visible rows, hence the inclusive
                    // bound in the loop below.
                    int childCount = layoutManager1.findLastVisibleItemPosition() - firstVisibleItemPosition;
                    boolean reduceItem = false;
                    // fi starts one before the first visible adapter position and is advanced at
                    // the top of each pass, so child index i pairs with adapter position first+i.
                    int fi = firstVisibleItemPosition - 1;
                    // Cleared so that the first row found in the band during this pass decides
                    // playback; later rows in the band then find it set and end the pass.
                    isPlayVideo = false;
                    for (int i = 0; i <= childCount; i++) {
                        fi++;
                        ViewGroup childAt = (ViewGroup) layoutManager1.getChildAt(i);
                        if (childAt == null)
                            continue;
                        FixedTextureVideoView videoView = childAt.findViewById(R.id.dynamicMineVideoIv);
                        if (videoView == null)
                            continue;
                        // A row counts as in the band when its top, measured below the top bar,
                        // lies between minus half its height and the usable screen height minus
                        // half its height. Example: a row of height 600, a top bar of 100 and a
                        // screen of 2000 give a band from -300 to 1600, so a row whose top is at
                        // screen y 1800 (childTop 1700) is outside it.
                        int halfHeight = -childAt.getMeasuredHeight() / 2;
                        int location[] = new int[2];
                        childAt.getLocationOnScreen(location);
                        int childTop = location[1] - AppUtil.getTopHeight(DynamicMinePage.this);
                        int halfHeight2 = CommonUtils.getScreenHeight(DynamicMinePage.this) - AppUtil.getTopHeight(DynamicMinePage.this) - childAt.getMeasuredHeight() / 2;
                        if (childTop >= halfHeight && childTop <= halfHeight2) {
                            //如果当前播放的是这个视频 或者当前播放刚好是这个视频
                            if (adapter.isVideoPlaying(fi)) {
                                Logger.log("视频状态 第一项视频正在播放");
                                return;
                            } else {
                                // This is the same row as the last started video, so it is just
                                // shown and marked again without restarting playback.
                                if (fi == playPosition) { //如果当前播放的是此position 直接显示
                                    isPlayVideo = true;
                                    videoView.setVisibility(View.VISIBLE);
                                    Logger.log("视频状态：视频正在播放");
                                    adapter.markPlaying(playPosition);
                                    return;
                                } else {  // 如果当前播放的不是此position 则播放当前视频
                                    // Reached only after an earlier row in this pass started a
                                    // video, so lower rows in the band are left alone.
                                    if (isPlayVideo) {
                                        Logger.log("视频状态：视频已经加载播放");
                                        adapter.markPlaying(playPosition);
                                        return;
                                    } else {
                                        // Guards against a visible position that lies outside
                                        // dataList.
                                        if (dataList != null && fi < dataList.size()) {
                                            PersonaDynamicRespond bean = dataList.get(fi);
                                            if (bean != null) {
                                                playPosition = fi;
                                                Logger.log("视频状态：加载播放新视频");
                                                adapter.markPlaying(playPosition);
                                                // Starts playback at the size the adapter reports
                                                // for video rows.
                                                playMyVideo(childAt, videoView, bean, adapter.getVideoSize()[0], adapter.getVideoSize()[1]);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // A row that has left the band is stopped in the adapter; if it held
                            // the inline video, that video is closed and playPosition is reset.
                            if (playPosition == fi) {
                                playPosition = -1;
                                isPlayVideo = false;
                                closeVideo();
                            }
                            adapter.stopItem(fi);
                        }
                        // Set for every row that carries a video view, whether it is in the band
                        // or not.
                        reduceItem = true;
                    }

                    // No visible row carried a video view, so any inline video still referenced is
                    // closed.
                    if (reduceItem == false) {
                        playPosition = -1;
                        isPlayVideo = false;
                        closeVideo();
                    }
                }
            }
        });
    }


    /**
     * Stops the previous inline video, keeps weak references to the new video view and its
     * background container for closeVideo(), then plays the item's first media path. If the player
     * manager has no cache, it returns without playing.
     */
    private void playMyVideo(View childAt, FixedTextureVideoView videoIv, PersonaDynamicRespond bean, int width, int height) {
        closeVideo();
        isPlayVideo = true;
        FrameLayout videoBgContainer = childAt.findViewById(R.id.dynamicMineVideoBgContainer);
        if (videoBgContainer != null) {
            videoBgContainerRef = new WeakReference<>(videoBgContainer);
        }
        videoRef = new WeakReference<>(videoIv);
        if (VideoPlayerManager.getInstance().obtainCache(this) == null) return;
        String videoUrl = getPicUrl(bean.getD().get(0));
        Logger.log("可见的第一个视图:" + videoUrl);
        VideoPlayerManager.getInstance().play(this, videoIv, videoUrl, getVideoCallback(), width,
                height, videoBgContainer);

    }

    /**
     * Held weakly so that a detached row can still be collected while referenced here;
     * closeVideo() clears both references.
     */
    private WeakReference<FixedTextureVideoView> videoRef;
    private WeakReference<FrameLayout> videoBgContainerRef;
    /**
     * 播放标志
     */
    private boolean isPlayVideo;

    // 关闭视频
    private void closeVideo() {
        // Pauses, releases and hides the remembered video view, then shows its background
        // container again; both references are nulled, so a second call does nothing.
        if (videoRef != null) {
            FixedTextureVideoView videoView = videoRef.get();
            if (videoView != null) {
                isPlayVideo = false;
                videoView.pause();
                videoView.release();
                videoView.setVisibility(View.GONE);
            }
            videoRef.clear();
            videoRef = null;
        }
        if (videoBgContainerRef != null) {
            View videoBgContainer = videoBgContainerRef.get();
            if (videoBgContainer != null) {
                videoBgContainer.setVisibility(View.VISIBLE);
            }
            videoBgContainerRef.clear();
            videoBgContainerRef = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void playVideo(FixedTextureVideoView videoIv, String videoUrl, int position) {
        // Called through getVideoCallback when a video is tapped: it logs a tracking event and
        // opens the URL through VideoPageLauncher from the current activity.
        Logger.log("视频链接：" + videoUrl);
        AppUtil.trackEvent(PageRegistry.getApplication(), "click_ViewV_InMyMomentsList");
        Logger.logInfo("播放动态视频");
        VideoPageLauncher.getInstance().open(PageRegistry.getCurrentActivity(), videoUrl);
    }

    private MyVideoCallback getVideoCallback() {
        // The same callback goes both to the adapter and to each inline play call.
        return (videoIv, path, position) -> playVideo(videoIv, path, position);
    }

    private void request() {
        // Loads currentPage using the cached user id for both id arguments; a failure is only
        // logged.
        PersonaDynamicLoader.getInstance().loadDynamic(CacheData.INSTANCE.getMUserId(), CacheData.INSTANCE.getMUserId(), currentPage, new DataCallback() {
            @Override
            public void onSuccess(Object data, String tag, int currentPage, int totalPage) {
                initDynamic((PersonaDynamicRespondList) data);
            }

            @Override
            public void onFail(String msg, int code, int errorCode) {
                Logger.log("动态数据:" + msg);
            }
        });
    }

    private void initDynamic(PersonaDynamicRespondList data) {
        // c is the total and b is the page just returned. The list is replaced only for page 1 and
        // appended to otherwise; currentPage is then advanced, so b = 2 leaves currentPage at 3.
        totalPage = data.getC();
        currentPage = data.getB();
        List<PersonaDynamicRespond> dynamicList = data.getA();
        AppConfig.dynamicExtra = data.getD();
        if (currentPage == 1) {
            dataList.clear();
        }
        currentPage++;
        dataList.addAll(dynamicList);
        Logger.log("媒体信息，个数：" + dynamicList.size() + "  allSize:" + dataList.size());
        // The empty-state view shows whenever nothing has loaded.
        if (dataList.size() <= 0) {
            bg.setVisibility(View.VISIBLE);
        } else {
            bg.setVisibility(View.GONE);
        }
        // The adapter is built once, on the first successful response, around dataList; later
        // pages only notify it.
        if (adapter == null) {
            CacheData cacheData = CacheData.INSTANCE;
            adapter = new DynamicMineAdapter(dataList, cacheData.getMOssPath(),
                    cacheData.getMUserId(), msgCallback(), getVideoCallback(), this, this);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    private UpdateListener msgCallback() {
        // Removes the row the adapter reports and keeps the view near it: removing position 3 from
        // five items leaves four and scrolls to position 2. A position beyond the list changes
        // nothing except the empty-state check.
        return position -> {
            if (dataList != null) {
                if (dataList.size() > position) {
                    dataList.remove(position);
                    adapter.notifyDataSetChanged();
                    if (dataList.size() > position - 1) {
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(position - 1);
                        }
                    }
                }
                if (dataList.size() <= 0) {
                    bg.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private void initRecycleView() {
        if (recyclerView != null) {
            return;
        }
        recyclerView = findViewById(R.id.dynamicPersonaRecycler);
        // The scroll listener needs a LinearLayoutManager and does nothing with any other manager.
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(PageRegistry.getCurrentActivity(),
                LinearLayoutManager.VERTICAL, false));
    }

    private void initPublicDynamic() {
        findViewById(R.id.createDynamic).setOnClickListener(view -> {
            // The request code is 100, but onActivityResult reacts only to result codes 101 and
            // 102 and does not check the request code.
            startActivityForResult(new Intent(this, SendActivity.class), 100);
        });
    }

    /**
     * Holds the adapter position of the row whose inline video was last started, or -1 for none.
     */
    private int playPosition = -1;

    /**
     * Contract callbacks that this page needs no action for are left empty.
     */
    public void followSuccess() {

    }

    @Override
    public void getbannerListSuccess(BannerList json, int type) {

    }

    public void getImSigSuccess(ImSig data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 101 with data shows the banner and animates the bar up from 0 over 500 ms. The
        // sendtype extra then picks the final message: 2 gives the awaiting-review text, and any
        // other value gives the published text.
        if (resultCode == 101) {
            if (data != null) {
                sendpd = true;
                dynamic_top.setVisibility(View.VISIBLE);
                time = 0;
                dynamic_upload_img.setImageResource(R.mipmap.leliao_app_ic_upload_ic);
                dynamic_upload_text.setTextColor(Color.parseColor("#999999"));
                dynamic_upload_text.setText("正在发布中");
                dynamic_upload_text2.setVisibility(View.GONE);
                dynamic_nine_probar.setProgress(0);
                // Ticks every 5 ms over 500 ms, so time climbs toward 100; onFinish sets the bar
                // to 100 however many ticks actually fired.
                new CountDownTimer(500, 5) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.e("dynaaa", millisUntilFinished + "");
                        if (sendpd) {
                            time++;
                            dynamic_nine_probar.setProgress(time);
                        }

                    }

                    @Override
                    public void onFinish() {
                        if ((data.getIntExtra("sendtype", 0)) == 2) {
                            // If a timer from an earlier result has already cleared sendpd, this
                            // timer hides the banner instead of showing a result.
                            if (sendpd) {
                                sendpd = false;
                                dynamic_upload_img.setImageResource(R.mipmap.leliao_app_ic_upload_success_ic);
                                dynamic_upload_text.setTextColor(Color.parseColor("#FF6A6A"));
                                dynamic_upload_text.setText("上传成功,等待审核");
                                dynamic_nine_probar.setProgress(100);
                                start();
                            } else {
                                dynamic_top.setVisibility(View.GONE);
                            }
                        } else {
                            if (sendpd) {
                                sendpd = false;
                                dynamic_upload_img.setImageResource(R.mipmap.leliao_app_ic_upload_success);
                                dynamic_upload_text.setTextColor(Color.parseColor("#999999"));
                                dynamic_upload_text.setText("发布成功");
                                dynamic_nine_probar.setProgress(100);
                                start();
                            } else {
                                dynamic_top.setVisibility(View.GONE);
                            }
                        }
                    }
                }.start();
            }
        } else if (resultCode == 102) {
            // Result 102 shows the failure state with a resend label and the close control, and
            // fills the bar to 100.
            dynamic_top.setVisibility(View.VISIBLE);
            dynamic_upload_img.setImageResource(R.mipmap.leliao_app_ic_upload_err);
            dynamic_upload_text.setText("发布失败");
            dynamic_upload_text2.setText("重发");
            dynamic_upload_text2.setVisibility(View.VISIBLE);
            dynamic_upload_close.setVisibility(View.VISIBLE);
            dynamic_nine_probar.setProgress(100);
        }
    }

    public void getHelloCfgSuccess(HelloCfgList helloCfgList) {

    }

    public void getHelloCfgV2Success(HelloCfgList helloCfgList) {

    }

    public void getQuickAccostUserSuccess(QuickAccostUserResult quickAccostUserResult) {

    }

    public void getVideoEffectCfgSuccess(HelloCfgList helloCfgList) {

    }

    public void getrefreshHelloSuccess(RefreshHello refreshHello) {

    }

    public void getrefreshVideoEffectSuccess(RefreshHello refreshHello) {

    }

    public void getdynamicPlazaSuccess(PersonaDynamicRespondList personaDynamicRespondList) {

    }

    @Override
    public void showLoading() {


    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int errorCode, int isLast, String errorMsg) {

    }

    @Override
    public void uploadHeartFail() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on return, but only when update was flagged.
        if (update) {
            update = false;
            currentPage = 1;
            request();
        }
    }

    @Override
    public void onUpdate(Long aLong, String dynamicId, int type) {
        // Sends the like change for dynamicId through the presenter; the adapter row is refreshed
        // when a DynamicUpdateEvent arrives.
        homePresenter.likeDynamic(new LikeDynamicRequest(CacheData.INSTANCE.getMUserId(), dynamicId, type));
    }

    /** Shows on its row a like state and count read anew after a like. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLikeStatus(DynamicUpdateEvent event) {
        // Events that arrive before the first page has built the adapter are dropped.
        if (adapter != null) {
            adapter.updateLike(event);
        }
    }
}
