/*
 * Shows one feed post with its comment list and a comment-and-like input bar. State comes first
 * from the launching Intent and then from detail responses delivered through the shared
 * DynamicDetailPageData singleton. onCreate reads the post id and owner id, finishing early if
 * either is missing, and wires the title, list, touch handling and input. Each onResume registers
 * a callback and requests the detail; that callback rebuilds the post model, refreshes the
 * comments and like icon, and broadcasts the new like state. Successful comment and like requests
 * reload the detail through the same path, and leaving the page clears the singleton through
 * recycle().
 */
package zyxd.ycm.live.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leliao.liao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.DynamicCommentRequest;
import com.jaltavel.baselibrary.bean.DynamicDetailCommentInfo;
import com.jaltavel.baselibrary.bean.DynamicDetailDynamicInfo;
import com.jaltavel.baselibrary.bean.DynamicDetailRespond;
import com.jaltavel.baselibrary.bean.DynamicDetailUserInfo;
import com.jaltavel.baselibrary.bean.LikeDynamicRequest;
import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;
import com.jaltavel.baselibrary.bean.TopicSquareData;
import com.jaltavel.baselibrary.manager.MyLinearLayoutManager;
import com.jaltavel.baselibrary.utils.http.CallbackIntStringBoolean;

import app.call.InputSessionHelper;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.Logger;
import util.PersonaNavigator;
import app.common.ToastUtil;

import adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

import callback.BackClickCallback;

import event.CloseHomeEvent;
import event.DynamicUpdateEvent;

import app.device.DeviceChecks;

import login.LoginChecker;

import jallalix.CommentInputManager;

import hc.EventCenter;
import org.greenrobot.eventbus.Subscribe;

import app.api.ApiCallback;
import app.api.ApiRequests;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.utils.AppUtil;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态详情页面
 */
public class DynamicDetailActivity extends BasePage {
    private final String TAG = "DynamicSelfPage_";
    private String dynamicId;
    private long userId;//动态所属用户id
    private RecyclerView recyclerViewComment, recyclerView; //评论区数据
    private SmartRefreshLayout refreshLayout; //刷新控件
    private List<DynamicDetailCommentInfo> mCommentList; //评论数据
    private CommentAdapter commentAdapter;
    private PersonaDynamicRespond dynamicRespond; //动态数据详情
    /**
     * Single-element list holding the current post model. CommentAdapter receives it by reference,
     * so it is cleared and refilled in place and never replaced.
     */
    private final List<PersonaDynamicRespond> dynamicList = new ArrayList<>(1); //动态数据
    private final CommentInputManager inputManager = new CommentInputManager();
    private EditText commentEditText; //评论内容
    /**
     * True when the post owner's id equals the logged-in user's id. It is set in initDynamicInfo
     * and reaches CommentAdapter only when the adapter is first created.
     */
    private boolean isSelfDynamic;

    /**
     * Lets other code in the page open the comment input: the singleton's comment callback calls
     * initInputView(true) and ignores its int argument.
     */
    private void clickDynamicComment() {
        DynamicDetailPageData.getInstance().setDynamicCommentCallback(i -> initInputView(true));
    }

    /**
     * Registers the detail-response callback before starting the request so the response finds it;
     * runs on every onResume. Inside the callback the model is rebuilt first and then loadComment
     * overwrites its like fields, so the posted event carries this response's values.
     */
    private void initData() {
        DynamicDetailPageData.getInstance().setCallback(obj -> {
            DynamicDetailRespond rs = (DynamicDetailRespond) obj;
            initDynamicInfo(rs);
            loadComment(rs, rs.getC(), rs.getD());

            //刷新动态列表中的赞和评论
            if (dynamicRespond == null)
                return;
            // Sends the post id, liked flag and like count so feed lists can update their copy of
            // this post.
            EventCenter.getDefault().post(new DynamicUpdateEvent(dynamicRespond.getA(), dynamicRespond.getN(), dynamicRespond.getH()
            ));
        });
        DynamicDetailPageData.getInstance().load(userId, dynamicId);
    }

    //动态信息
    private void initDynamicInfo(DynamicDetailRespond rs) {
        DynamicDetailUserInfo user = rs.getA();
        DynamicDetailDynamicInfo dynamic = rs.getB();
        if (user == null || dynamic == null)
            return;
        String dId = dynamic.getA();
        int type = dynamic.getI();
        String videoUrl = dynamic.getJ();
        List<String> pics = dynamic.getL();
        String content = dynamic.getB();
        List<String> medias = dynamic.getM();
        // getF is the like count (it fills the like-count slot h below and is read back as it);
        // it was named topicName here.
        String likeCount = dynamic.getF();
        String address = dynamic.getE();
        int commentNum = dynamic.getG();
        String userName = user.getC();
        String nickName = user.getB();
        boolean likeSelf = dynamic.getH();
        String createTime = dynamic.getC();
        long userId = user.getA();
        // This local userId shadows the field, so the owner id taken from the Intent is left
        // unchanged.
        isSelfDynamic = userId == AppSettings2.INSTANCE.getMUserId2();
        boolean isVip = user.getG();
        boolean isOnLine = user.getI();
        boolean isFollow = user.getH();
        boolean isTop = dynamic.getR();
        boolean isPrivate = dynamic.getQ();
        String release = dynamic.getD();
        int age = user.getE();
        boolean isAuth = user.getF();
        int share = dynamic.getO();
        int view = dynamic.getP();
        String position = dynamic.getK();
        List<TopicSquareData> list = dynamic.getN();
        int gender = user.getD();

        // Carries getA5 over from the previous model, which may have come from the Intent, because
        // the detail response supplies no such value. It stays empty when there is no previous
        // model.
        String pushStream = "";
        if (dynamicRespond != null) {
            pushStream = dynamicRespond.getA5();
        } else {
            pushStream = "";
        }

        dynamicRespond = null;
        Logger.log(TAG + "动态详情,性别：" + gender);
        // Slots not filled from the response get fixed values (0, empty strings, false), and
        // gender is passed for two slots.
        dynamicRespond = new PersonaDynamicRespond(
                dId, type, videoUrl, pics,
                content, 0, medias,
                likeCount, address, commentNum,
                userName, nickName,
                "", likeSelf, createTime, userId,
                false, isVip, isFollow, isOnLine, isTop,
                isPrivate, release, age, isAuth, "", share, view, position
                , list, 0, pushStream, user.getUserCoverIcon(), gender, gender);

        if (dynamicList.size() > 0)
            dynamicList.clear();

        dynamicList.add(dynamicRespond);

        // Keeps the singleton's copy pointing at the same object as dynamicList.
        DynamicDetailPageData.getInstance().setDynamicRespond(dynamicRespond);
    }

    //初始化评论区输入
    @SuppressLint("ClickableViewAccessibility")
    private void initInputView(boolean isInputCall) {
        View inputView = findViewById(R.id.dynamicCommentInputParent);
        commentEditText = inputView.findViewById(R.id.dynamicCommentInput);
        commentEditText.setHint("期待你的热评...");

        if (!isInputCall) {
            inputView.setFocusable(false);
            inputView.setFocusableInTouchMode(true);
        }

        inputManager.bindCommentInput(this, null, null
                , null, 0, 1, "", dynamicId, null, isInputCall, 5);
        // Type 1 sends a comment and type 2 toggles the like; any other type is ignored. The text
        // argument is not read, because sendComment takes its content from the EditText.
        inputManager.setInputCallback((text, type) -> {
            if (type == 1) { // 评论
                sendComment(commentEditText);
            } else if (type == 2) { // 点赞
                Logger.log(TAG + "当前正在点赞哟");
                sendLike();
            }
        });

    }


    /**
     * Looks up the comment RecyclerView and applies the layout manager and animation settings.
     */
    private void initRecycleView() {
        if (recyclerView != null)
            return;
        recyclerViewComment = findViewById(R.id.dynamicDetailCommentRecycle);
        initRecycleView(recyclerViewComment);
    }

    //初始化刷新控件
    private void initRefreshLayout() {
        if (refreshLayout != null)
            return;
        SmartRefreshLayout layout = findViewById(R.id.dynamicDetailCommentRefresh);
        layout.setHeaderMaxDragRate(0.0F);
        layout.setFooterMaxDragRate(0.0F);
    }

    //标题
    private void initTitle() {
        // The back icon clears the like/comment callback and the singleton state before finishing.
        // The right icon opens the post owner's persona page, passing 6.
        AppUtil.initBackView(this, "动态详情", R.mipmap.leliao_lib_persona_home_more_black, false, type -> {
            if (type == BackClickCallback.TOP_VIEW_BACK) {
                DynamicDetailPageData.getInstance().setLikeCommentBack(null);
                recycle();
                finish();
            } else if (type == BackClickCallback.TOP_VIEW_RIGHT_ICON) {
                //更多
                PersonaNavigator.openPersonaPage(this, userId, 6, null);
            }
        });
    }

    //刷新评论区
    private void loadComment(DynamicDetailRespond rs, List<DynamicDetailCommentInfo> list, int totalComment) {
        if (mCommentList == null) {
            mCommentList = new ArrayList<>();
        } else {
            mCommentList.clear();
        }

        // A null or empty list leaves the comments empty, and updateEmptyView below handles that
        // case.
        if (list != null && list.size() > 0)
            mCommentList.addAll(list);

        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(this, recyclerViewComment, mCommentList, dynamicList,
                    totalComment, isSelfDynamic, integer -> initInputView(false));
            if (recyclerViewComment != null)
                recyclerViewComment.setAdapter(commentAdapter);
        }

        // Copies the like count (getF, stored as a string), comment count (getG) and liked flag
        // (getH) onto the model and republishes it through dynamicList. For example, getF 12
        // becomes setH("12").
        List<PersonaDynamicRespond> selfList = new ArrayList<>(1);
        if (dynamicRespond != null) {
            DynamicDetailDynamicInfo dynamicInfo = rs.getB();
            if (dynamicInfo != null) {
                dynamicRespond.setH("" + dynamicInfo.getF());
                dynamicRespond.setJ(dynamicInfo.getG());
                dynamicRespond.setN(dynamicInfo.getH());
                selfList.add(dynamicRespond);
                dynamicList.clear();
                dynamicList.addAll(selfList);

                Logger.log(TAG + "刷新评论数据，点赞数：" + dynamicInfo.getF());

                Logger.log(TAG + "刷新评论数据，评论数：" + dynamicInfo.getG());

                Logger.log(TAG + "刷新评论数据,是否点赞：" + dynamicInfo.getH());

                // Receiver registered elsewhere; it gets the comment count, like count and liked
                // flag in that order. It is cleared on back and in recycle.
                CallbackIntStringBoolean back = DynamicDetailPageData.getInstance().getLikeCommentBack();
                if (back != null) {
                    Logger.log(TAG + "刷新评论数据,回调刷新：" + dynamicInfo.getH());
                    back.onCallback(dynamicInfo.getG(), dynamicInfo.getF(), dynamicInfo.getH());
                }
            }

        }

        Logger.log(TAG + "刷新评论数据：" + mCommentList.size());

        // updateLikeState reads dynamicRespond without a null check, so it is only called when
        // dynamicRespond is set.
        if (dynamicRespond != null)
            updateLikeState();

        // The whole list is redrawn, and the empty view is updated after the data is in place.
        commentAdapter.notifyDataSetChanged();
        commentAdapter.updateEmptyView();
    }

    /**
     * Releases the adapter and resets page state, including every field of the shared singleton,
     * so a later page sees none of this post's callbacks or ids. It runs in onCreate before the
     * Intent is read and on each exit path.
     */
    private void recycle() {
        if (recyclerView != null)
            recyclerView.setAdapter(null);
        if (commentAdapter != null)
            commentAdapter.release();
        userId = 0L;
        recyclerView = null;
        refreshLayout = null;
        DynamicDetailPageData.getInstance().recycle();
        DynamicDetailPageData.getInstance().setCallback(null);
    }

    /**
     * Posts the EditText's text as a comment on the current post. When
     * LoginChecker.isUserLoaded(userId) is false and the model's getLocal1 value passes
     * isSameGender, it shows a toast and sends nothing.
     */
    private void sendComment(EditText editText) {
        if (dynamicRespond == null)
            return;

        if (!LoginChecker.isUserLoaded(userId)) {
            String local = dynamicRespond.getLocal1();
            if (LoginChecker.isSameGender(local)) {
                AppUtil.showToast("暂不支持对同性别用户操作");
                return;
            }
        }

        String commentContent = CommonUtils.getEditTextString(editText);
        DynamicCommentRequest request = new DynamicCommentRequest(
                CommonUtils.getCurrentUserId(),
                dynamicRespond.getA(), null, commentContent
        );

        // On success it reloads the detail, which refreshes the comments through the initData
        // callback. If an input session is open, it shows the session and clears it, empties the
        // field, rebinds the input unfocused and scrolls the list to the top.
        ApiRequests.commitComment2(request, new ApiCallback() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int type) {
                super.onSuccess(obj, msg, code, type);
                Logger.log("评论提交成功");
                ToastUtil.showToast("评论成功", ToastUtil.duration);
                // dynamicRespond is read when the response arrives, not when the request was sent.
                DynamicDetailPageData.getInstance().load(CommonUtils.getCurrentUserId(), dynamicRespond.getA());

                if (InputSessionHelper.getCurrentSession() != null) {
                    InputSessionHelper.show(DynamicDetailActivity.this, editText);
                    InputSessionHelper.setCurrentSession(null);
                    editText.setText("");
                    initInputView(false);
                    recyclerViewComment.scrollToPosition(0);
                }
            }
        });
    }

    //点赞
    private void sendLike() {
        if (dynamicRespond == null)
            return;

        int targetState = 1;

        if (dynamicRespond.getN()) {//是否已经点赞了
            targetState = 2;
        } else {
            targetState = 1;
        }

        LikeDynamicRequest request = new LikeDynamicRequest(
                CommonUtils.getCurrentUserId(),
                dynamicRespond.getA(),
                targetState);

        ApiRequests.likeDynamic(request, new ApiCallback() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int type) {
                super.onSuccess(obj, msg, code, type);
                DynamicDetailPageData.getInstance().load(CommonUtils.getCurrentUserId(), dynamicRespond.getA());
            }

            @Override
            public void onFail(String msg, int code, int type) {
                super.onFail(msg, code, type);

            }
        });
    }

    //更新点赞状态
    private void updateLikeState() {
        ImageView likeIcon = findViewById(R.id.dynamicCommentInputLikeIcon);
        TextView likeText = findViewById(R.id.dynamicCommentInputLikeText);
        //设置点赞
        if (dynamicRespond.getN()) {
            //是否已经点赞
            Logger.log(TAG + "当前正在点赞哟 1");
            likeIcon.setBackgroundResource(R.mipmap.leliao_like_dynamic_icon);
            if (DeviceChecks.isFemale()) {
                likeText.setTextColor(getColor(R.color.color_FF5DBB));
            } else {
                likeText.setTextColor(getColor(R.color.dynamic_main_color));
            }
        } else {
            Logger.log(TAG + "当前正在点赞哟 2");
            likeIcon.setBackgroundResource(R.mipmap.leliao_lib_unlike_dynamic_icon);
            likeText.setTextColor(getColor(R.color.main_color_default));
        }
    }

    /**
     * Closes this page, clearing its state, when a CloseHomeEvent is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeHomeByNotify(CloseHomeEvent event) {
        recycle();
        finish();
    }

    public void initView() {
        initRecycleView();
        initRefreshLayout();
    }


    /**
     * Clears page and singleton state after the default back handling has run.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        recycle();
        DynamicDetailPageData.getInstance().setLikeCommentBack(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_dynamic_detail_layout2);
        // Clears any singleton state left by a previous detail page before this page's values are
        // stored.
        recycle();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        dynamicId = intent.getStringExtra("dynamicId");
        userId = intent.getLongExtra("dynamicUserId", 0);
        // A post model passed in the Intent is shown at once while the full detail loads.
        dynamicRespond = intent.getParcelableExtra("dynamicUserInfo");

        if (dynamicRespond != null) {
            dynamicList.add(dynamicRespond);
            DynamicDetailPageData.getInstance().setDynamicRespond(dynamicRespond);
        }

        Logger.log(TAG + "跳转过来的动态详情页用户id:" + userId + "_" + dynamicId);
        DynamicDetailPageData.getInstance().setUserId(userId);
        DynamicDetailPageData.getInstance().setDynamicId(dynamicId);

        // A missing owner id (0) or an empty post id finishes the page before any views are wired.
        // The ids are already stored in the singleton at this point.
        if (userId == 0 || TextUtils.isEmpty(dynamicId)) {
            finish();
            return;
        }

        initTitle();
        initView();
        onTouchItem();
        clickDynamicComment();
        // The key_dynamic_show_input extra decides whether the input opens ready for typing; it
        // defaults to false.
        initInputView(intent.getBooleanExtra("key_dynamic_show_input", false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the input manager bound in initInputView.
        inputManager.reset();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Requests fresh detail each time the page resumes, so changes made elsewhere show on return.
     * If the comment field kept focus, the input session is shown again and the input is rebound
     * in focused mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        EditText editText = findViewById(R.id.dynamicCommentInput);
        if (editText.hasFocus()) {
            InputSessionHelper.show(this, editText);
            initInputView(true);
        }
        Logger.log(TAG + "当前是否有焦点：" + editText.hasFocus() + "_" + editText.hasFocusable());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * While an input session is active, touches on the content area reopen it for the comment
     * field and are consumed by returning true. Otherwise the touch passes on.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void onTouchItem() {
        EditText editText = findViewById(R.id.dynamicCommentInput);
        findViewById(R.id.commentDetailContentParentView).setOnTouchListener((v, event) -> {
            if (InputSessionHelper.isActive()) {
                InputSessionHelper.show(DynamicDetailActivity.this, editText);
                return true;
            }
            return false;
        });
    }

    /**
     * Vertical list whose change animations are turned off and whose item animator is then
     * removed, so notifyDataSetChanged redraws rows without animation.
     */
    private void initRecycleView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(
                new MyLinearLayoutManager(this,
                        LinearLayoutManager.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null)
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(null);
    }

}
