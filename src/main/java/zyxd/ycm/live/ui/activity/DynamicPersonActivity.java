/*
 * Shows one user's posts as a paged list with pull-to-refresh and load-more, and auto-plays the
 * video of a row that is in view once scrolling stops. initView reads the viewed user from the
 * Intent, builds the list and refresh layout, then requests page currentPage. The loader callback
 * feeds initDynamic, which replaces or appends rows in dataList and moves currentPage on. The
 * scroll listener, playMyVideo and closeVideo share playPosition, isPlayVideo and weak references
 * to the playing video view and its cover container, and starting a video always closes the
 * previous one first. Like taps reach onUpdate and go through HomePresenter.
 */
package zyxd.ycm.live.ui.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import event.DynamicUpdateEvent;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PersonaDynamicAdapter;
import app.api.PersonaDynamicLoader;
import app.call.VideoPlayerManager;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;
import app.callback.DataCallback;
import app.contract.HomeView;
import app.dynamic.DynamicView;
import app.page.VideoPageLauncher;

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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zyxd.ycm.live.base.BaseActivity;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.HomePresenter;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;
import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.RefreshFooter;

public class DynamicPersonActivity extends BaseActivity implements  HomeView, DynamicView {
    /**
     * currentPage is the page the next request asks for; after a non-empty reply it becomes the
     * returned page plus one, so page 1 of 3 leaves currentPage at 2 and load-more keeps going
     * while currentPage <= totalPage.
     */
    private int totalPage = 0, currentPage = 1;
    private List<PersonaDynamicRespond> dataList = new ArrayList<>();
    private PersonaDynamicAdapter adapter;
    private long userId;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Index into dataList of the row whose video was last started, or -1 when none is.
     */
    private int playPosition = -1;
    private boolean isPlayVideo;//是否播放视频
    /**
     * Held weakly and filled by playMyVideo; closeVideo releases the video, shows the cover again
     * and clears both references.
     */
    private WeakReference<FixedTextureVideoView> videoRef;
    private WeakReference<FrameLayout> videoBgContainerRef;
    private HomePresenter presenter;

    @Override
    public void initView() {
        initTitle();
        initRecycleView();
        initRefreshLayout();
        // The first page is requested before the presenter exists; only onUpdate uses the
        // presenter.
        request();
        presenter = new HomePresenter();
        presenter.attachView(this);
    }

    /**
     * 动态列表
     */
    private void initDynamic(PersonaDynamicRespondList it) {
        // c is the total page count and b the page number this reply holds.
        totalPage = it.getC();
        currentPage = it.getB();
        List<PersonaDynamicRespond> list = it.getA();
        // An empty page leaves currentPage at b without adding one, so the next load-more asks for
        // the same page again while b <= totalPage; the placeholder shows only if no rows were
        // ever loaded.
        if (list.isEmpty()) {
            if (dataList.isEmpty()) {
                findViewById(R.id.nullLl).setVisibility(View.VISIBLE);
                ImageView nullIcon = findViewById(R.id.nullIcon);
                nullIcon.setImageResource(R.mipmap.leliao_lib_icon_null_home_empty);
                TextView nullTip = findViewById(R.id.nullTip);
                nullTip.setText(getString(R.string.dynamic_other_null));
                findViewById(R.id.nullBtn).setVisibility(View.GONE);
            } else {
                findViewById(R.id.nullLl).setVisibility(View.GONE);
            }
            return;
        } else {
            // Page 1 comes from the first load or a pull-to-refresh, so the old rows are dropped
            // before the new ones are added.
            if (currentPage == 1) {
                dataList.clear();
            }
            currentPage += 1;
            dataList.addAll(list);
            // The adapter is built once, on the first non-empty page, around the shared dataList;
            // later pages only add to that list and notify.
            if (adapter == null) {
                adapter = new PersonaDynamicAdapter(dataList, userId, CacheData.INSTANCE.getMOssPath(), getVideoCallback(), this,this);
                recyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initTitle() {
        // userId falls back to 0 when the extra is missing; a missing or empty nickname gives a
        // loading title, otherwise the title is the name followed by 的动态.
        String nickName = "";
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getLongExtra("userId", 0L);
            nickName = intent.getStringExtra("nickName");
        }
        if (TextUtils.isEmpty(nickName)) {
            nickName = "加载中...";
        } else {
            nickName = nickName + "的动态";
        }
        AppUtil.initBackView(this, nickName, 0, true, backView -> finish());
    }

    private void initRefreshLayout() {
        // Guard so a repeated call does not register the listeners and scroll listener twice.
        if (refreshLayout != null) {
            return;
        }
        RefreshFooter footer = new RefreshFooter(this);
        footer.setNoMore(false);
        refreshLayout = findViewById(R.id.dynamicPersonaRefresh);
        BusinessHelper.getSmartRefreshLayout(refreshLayout, this);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at page 1; the spinner is closed after one second whether or not
            // the reply has arrived.
            currentPage = 1;
            request();
            footer.setNoMore(false);
            refreshLayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(500);
            Logger.log("当前下拉的页码数:" + currentPage + " 总页码：" + totalPage);
            // For example, after page 3 of 3 currentPage is 4, so the footer switches to no-more
            // and nothing is requested.
            if (currentPage <= totalPage) {
                footer.setNoMore(false);
                request();
            } else {
                footer.setNoMore(true);
                Logger.log("首页数据 没有更多了");
            }
        });
        // Needs recyclerView, so initRecycleView must have run first, as initView does.
        scrollListener();
        footer.setNoMore(false);
        refreshLayout.setRefreshFooter(footer);
    }

    private void initRecycleView() {
        if (recyclerView != null) {
            return;
        }
        recyclerView = findViewById(R.id.dynamicPersonaRecycler);
        recyclerView.setNestedScrollingEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PageRegistry.getCurrentActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void request() {
        // Sends the signed-in user id, the viewed userId and currentPage; a failure is only
        // logged, so the list stays as it was.
        PersonaDynamicLoader.getInstance().loadDynamic(CacheData.INSTANCE.getMUserId(), userId, currentPage, new DataCallback() {
            @Override
            public void onSuccess(Object result, String msg, int code, int type) {
                initDynamic((PersonaDynamicRespondList) result);
            }

            @Override
            public void onFail(String msg, int code, int type) {
                Logger.log("动态数据:" + msg);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void playVideo(FixedTextureVideoView videoView, String url, int position) {
        AppUtil.trackEvent(PageRegistry.getApplication(), "click_ViewV_InUserMomentsList");
        VideoPageLauncher.getInstance().open(PageRegistry.getCurrentActivity(),url);
    }

    private MyVideoCallback getVideoCallback() {
        // The same callback goes to the adapter and to VideoPlayerManager, so taps from either end
        // in playVideo.
        return this::playVideo;
    }

    /**
     * Does nothing when no video was started; otherwise pauses, releases and hides the video,
     * shows its cover container again and drops both references.
     */
    private void closeVideo() {
        if (videoRef != null) {
            FixedTextureVideoView tmpVideo = videoRef.get();
            if (tmpVideo != null) {
                isPlayVideo = false;
                tmpVideo.pause();
                tmpVideo.release();
                tmpVideo.setVisibility(View.GONE);
            }
            videoRef.clear();
            videoRef = null;
        }
        if (videoBgContainerRef != null) {
            FrameLayout bgContainer = videoBgContainerRef.get();
            if (bgContainer != null) {
                bgContainer.setVisibility(View.VISIBLE);
            }
            videoBgContainerRef.clear();
            videoBgContainerRef = null;
        }
    }

    /**
     * 播放视频
     */
    private void playMyVideo(View view, FixedTextureVideoView videoView, PersonaDynamicRespond data, int width, int height) {
        // The references are stored before the cache check, so a later closeVideo still restores
        // this row even when playback is skipped because obtainCache returns null.
        closeVideo();
        isPlayVideo = true;
        FrameLayout videoBgContainer = view.findViewById(R.id.dynamicPersonVideoBgContainer);
        if (videoBgContainer != null) {
            videoBgContainerRef = new WeakReference<>(videoBgContainer);
        }
        videoRef = new WeakReference<>(videoView);
        if (VideoPlayerManager.getInstance().obtainCache(this) == null) {
            return;
        }
        // The first entry of data.getD() is used as the cover image path, so this list must not be
        // empty.
        List<String> dList = data.getD();
        String picUrl = getPicUrl(dList.get(0));
        Logger.log("可见的第一个视图:" + picUrl);
        VideoPlayerManager.getInstance().play(this, videoView, picUrl, getVideoCallback(), width, height, videoBgContainer);
    }

    private String getPicUrl(String picPath) {
        final CacheData data = CacheData.INSTANCE;
        String picUrl;
        // The stored OSS path is the prefix when set; otherwise the app's source domain is used.
        if (TextUtils.isEmpty(data.getMOssPath())) {
            picUrl = DataUtil.getSourceDomain(PageRegistry.getApplication()) + picPath;
        } else {
            picUrl = data.getMOssPath() + picPath;
        }
        Logger.log("加载的图片哈哈哈:" + picUrl);
        return picUrl;
    }

    private void scrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Work is done only when the list comes to rest and uses a LinearLayoutManager.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    //获取第一个可见view的位置
                    int firstItemPosition = manager.findFirstVisibleItemPosition();
                    //获取最后一个可见view的位置
                    int lastItemPosition = manager.findLastVisibleItemPosition();
                    // The loop runs itemCount + 1 times over children 0..itemCount while position
                    // follows the adapter index; first 4 and last 6 give children 0, 1, 2 at
                    // positions 4, 5, 6.
                    int itemCount = lastItemPosition - firstItemPosition;
                    int position = firstItemPosition - 1;
                    Logger.log("视频状态 min:" + firstItemPosition + " max:" + lastItemPosition);
                    // isPlayVideo is reset for this pass; isShow records whether any visible row
                    // holds a video view.
                    isPlayVideo = false;
                    boolean isShow = false;
                    for (int i = 0; i <= itemCount; i++) {
                        position += 1;
                        ViewGroup layout = (ViewGroup) manager.getChildAt(i);
                        if (null == layout) {
                            Logger.log("视频状态 当前视图等于1 nuLL" + position);
                        } else {
                            FixedTextureVideoView videoIv = layout.findViewById(R.id.dynamicPersonVideoIv);
                            if (videoIv != null) {
                                isShow = true;
                                // A row counts as in view when its top, measured below the top
                                // bar, lies between minus half its height and screen height minus
                                // top bar minus half its height; with height 600, bar 100 and
                                // screen 2000 that is -300..1600.
                                int startHeight = -(layout.getMeasuredHeight() / 2);
                                int[] xyLoc = new int[2];
                                layout.getLocationOnScreen(xyLoc);
                                int heightTop = xyLoc[1] - AppUtil.getTopHeight(DynamicPersonActivity.this);
                                int endHeight = CommonUtils.getScreenHeight(DynamicPersonActivity.this) - AppUtil.getTopHeight(DynamicPersonActivity.this) - (layout.getMeasuredHeight() / 2);
                                Logger.log("视频状态位置：" + heightTop + " 最大位置：" + endHeight + " 高：");
                                if (heightTop >= startHeight && heightTop <= endHeight) {
                                    // A row the adapter already reports as playing ends the whole
                                    // pass.
                                    if (adapter.isVideoPlaying(position)) {
                                        Logger.log("视频状态 第一项视频正在播放");
                                        return;
                                    }
                                    // The row already chosen last time keeps playing; its video
                                    // view is shown again and the pass ends.
                                    if (position == playPosition) {
                                        isPlayVideo = true;
                                        videoIv.setVisibility(View.VISIBLE);
                                        Logger.log("视频状态：视频正在播放");
                                        adapter.markPlaying(playPosition);
                                        return;
                                    }
                                    // isPlayVideo only turns true within this pass through
                                    // playMyVideo, so the first in-view video row starts playing
                                    // and the next in-view one ends the pass.
                                    if (isPlayVideo) {
                                        Logger.log("视频状态：视频已经加载播放");
                                        adapter.markPlaying(playPosition);
                                        return;
                                    } else {
                                        // The bounds check keeps the index inside dataList before
                                        // a row is picked to play.
                                        if (dataList != null && position < dataList.size()) {
                                            PersonaDynamicRespond personaDynamicRespond = dataList.get(position);
                                            if (personaDynamicRespond != null) {
                                                playPosition = position;
                                                Logger.log("视频状态：加载播放新视频");
                                                adapter.markPlaying(playPosition);
                                                playMyVideo(layout, videoIv, personaDynamicRespond, adapter.getVideoSize()[0], adapter.getVideoSize()[1]);
                                            }
                                        }
                                    }
                                } else {
                                    // A row out of view is always marked stopped, and if it is the
                                    // playing row its video is closed and the play state is reset.
                                    if (playPosition == position) {
                                        playPosition = -1;
                                        isPlayVideo = false;
                                        closeVideo();
                                    }
                                    adapter.markStopped(position);
                                }
                            } else {
                                Logger.log("视频状态 当前视图等于2 nuLL" + position);
                            }
                        }
                    }
                    // No visible row had a video view, so any playback is stopped.
                    if (!isShow) {
                        playPosition = -1;
                        isPlayVideo = false;
                        closeVideo();
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void start() {

    }

    @Override
    public void onUpdate(Long typeId, String dynamicID, int androidType) {
        LikeDynamicRequest dynamicRequest = new LikeDynamicRequest(CacheData.INSTANCE.getMUserId(), dynamicID, androidType);
        presenter.likeDynamic(dynamicRequest);
    }

    /**
     * These presenter results are not used here, so their bodies are empty.
     */
    public void followSuccess() {

    }

    public void getImSigSuccess(ImSig bean) {

    }

    public void getHelloCfgSuccess(HelloCfgList myResult) {

    }

    public void getHelloCfgV2Success(HelloCfgList myResult) {

    }

    public void getVideoEffectCfgSuccess(HelloCfgList myResult) {

    }

    @Override
    public void getbannerListSuccess(BannerList bannerList1, int banner2) {

    }

    public void getrefreshHelloSuccess(RefreshHello refreshHello) {

    }

    public void getrefreshVideoEffectSuccess(RefreshHello refreshHello) {

    }

    @Override
    public void uploadHeartFail() {

    }

    @Override
    public void initData() {

    }

    public void getdynamicPlazaSuccess(PersonaDynamicRespondList it) {

    }

    @Override
    public void showError(int errorCode, int errorType, String msg) {

    }

    public void getQuickAccostUserSuccess(QuickAccostUserResult quickAccostUserResult) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_persona_dynamic_layout;
    }

    /** Shows on its row a like state and count read anew after a like. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLikeStatus(DynamicUpdateEvent event) {
        // An event that arrives before the first page has created the adapter is ignored.
        if (adapter != null) {
            adapter.updateLike(event);
        }
    }
}
