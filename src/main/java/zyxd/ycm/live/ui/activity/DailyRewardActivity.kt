/*
 * Runs the daily reward screen: a sign-in row, a banner and three task lists (daily, newbie,
 * intimacy), all fed from the task response cached in SignManager. initData attaches the presenter
 * and seeds the list fields from that response. initView wires each RecyclerView to a lazily built
 * adapter. onResume asks SignManager to refresh, then refills the same MutableLists in place and
 * notifies the adapters. Tapping a task's action button either claims its reward through
 * DailyRewardPresenter (g == 1) or routes to a page chosen by the task's j code, and a successful
 * claim shows a reward dialog and triggers another refresh.
 */
package zyxd.ycm.live.ui.activity

import adapters.RewardTaskAdapter
import adapters.RewardTaskRealAdapter

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import callback.BackClickCallback
import callback.BackViewCallback

import com.leliao.liao.R
import com.jaltavel.baselibrary.bean.RefreshHello2
import com.jaltavel.baselibrary.bean.TaskInfo
import com.jaltavel.baselibrary.bean.TaskInfoRequest
import com.jaltavel.baselibrary.bean.TaskInfoResponds
import com.jaltavel.baselibrary.widget.round.RoundTextView

import app.common.CommonUtils
import app.common.Logger

import contract.MvpView

import decoration.GridSpaceDecoration

import ext.dpToPx
import ext.isVisible

import jallalix.AuthJumper
import jallalix.EditUserInfoManager
import jallalix.SignManager

import rd.PageRouter

import ext.ViewExt

import zyxd.ycm.live.R.id
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.BannerInitData
import zyxd.ycm.live.data.BannerLocation
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.DailyRewardPresenter
import zyxd.ycm.live.ui.view.BannerPanel
import zyxd.ycm.live.ui.view.DailyRewardDialog
import zyxd.ycm.live.ui.voicedating.VoiceRecordActivity
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DialogHelper
import zyxd.ycm.live.utils.MFGT
import zyxd.ycm.live.utils.SettingUtil

/**
 * 每日任务
 */
class DailyRewardActivity : BaseActivity(), MvpView {

    /**
     * Prefix put in front of every log line from this screen so they can be found together.
     */
    private val TAG = "每日奖励："

    /**
     * Declared var so setTaskInfoList can point it at the cached response's list;
     * refreshDailyTaskData instead clears and refills whatever list the field holds at that
     * moment.
     */
    private var outSingleTaskInfoList: MutableList<TaskInfo> = mutableListOf() //每日任务集合
    private var realTaskInfoList: MutableList<TaskInfo> = mutableListOf() //新手任务集合
    private var intimacyTaskInfoList: MutableList<TaskInfo> = mutableListOf() //亲密任务集合
    /**
     * Created on first use in initData, where attachView hands it this activity as its MvpView.
     */
    private val mPresenter by lazy { DailyRewardPresenter() }

    /**
     * The lazy block reads outSingleTaskInfoList on first access, in initOutSingleTaskView, so the
     * adapter gets whichever list the field holds then; a later reassignment of the field does not
     * change the object an existing adapter was built with.
     */
    private val rewardTaskAdapter by lazy { RewardTaskAdapter(outSingleTaskInfoList) } //每日任务数据适配器
    /**
     * Built from realTaskInfoList under the same first-access rule; this list uses
     * RewardTaskRealAdapter while the other two share RewardTaskAdapter.
     */
    private val rewardTaskRealAdapter by lazy { RewardTaskRealAdapter(realTaskInfoList) } //新手任务数据适配器
    /**
     * A second RewardTaskAdapter instance, bound to the intimacy list and given its own click
     * listener.
     */
    private val rewardTaskIntimacyAdapter by lazy { RewardTaskAdapter(intimacyTaskInfoList) } //亲密任务适配器

    /**
     * Builds the header, banner and task sections; the task contents themselves come from initData
     * and later refreshes.
     */
    override fun initView() {
        initBackView()
        initBannerView()
        initDailyTaskView()
    }

    //初始化头部返回导航栏
    private fun initBackView() {
        // Lets content draw under the status bar with stable insets; the title view is then fixed
        // at 150 x 32 dp and given an image background in place of text.
        findViewById<FrameLayout>(id.root).systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        findViewById<TextView>(R.id.topViewTitle).apply {
            val params = layoutParams as RelativeLayout.LayoutParams
            params.width = dpToPx(150)
            params.height = dpToPx(32)
            layoutParams = params
            setBackgroundResource(R.mipmap.leliao_bg_common_daily_reward_title)
        }

        // The header back button re-opens AnswerActivity when CacheData.isanswer is set and
        // CacheData.iswindow is not, and ActivityCall when CacheData.iscall is set under the same
        // condition, then finishes; both start if both flags are set.
        AppUtil.initBackView(
            this,
            "",
            null,
            0,
            false,
            object : BackViewCallback {
                override fun callback(clickEvent: BackClickCallback) {
                    if (CacheData.isanswer && !CacheData.iswindow) {
                        Intent(this@DailyRewardActivity, AnswerActivity::class.java).run {
                            startActivity(this)
                        }
                    }
                    if (CacheData.iscall && !CacheData.iswindow) {
                        Intent(this@DailyRewardActivity, ActivityCall::class.java).run {
                            startActivity(this)
                        }
                    }
                    finish()
                }
            }
        )
    }

    //初始化banner
    private fun initBannerView() {
        // Banner entries for the task-page-top slot arrive in a callback; a null or empty result
        // hides the panel, otherwise it is shown and filled, and the ?. skips both steps if the
        // layout has no such panel.
        BannerInitData.getInstance().getBannerInfo(BannerLocation.TASK_PAGE_TOP) {
            findViewById<BannerPanel>(id.rewardBanner)?.isVisible(!it.isNullOrEmpty())
            findViewById<BannerPanel>(id.rewardBanner)?.SetData(it, 2)
        }
    }

    //初始化任务界面
    private fun initDailyTaskView() {
        // Newbie and intimacy sections are set up first; initOutSingleTaskView also sets up the
        // sign-in row.
        initRealTaskView() //初始化新手任务View
        initIntimacyTaskView() //初始化亲密任务View
        initOutSingleTaskView() //初始化每日任务 adapter
    }

    //初始化亲密任务View
    private fun initIntimacyTaskView() {
        Logger.debug(TAG, "初始化亲密任务 adapter")
        // Visibility is first decided here, from the list contents at the time initView runs;
        // refreshes update it.
        if (intimacyTaskInfoList.isEmpty()) {
            findViewById<LinearLayout>(id.llIntimacyContent).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(id.llIntimacyContent).visibility = View.VISIBLE
        }
        // Nested scrolling is turned off, items get a GridSpaceDecoration of (0, 10 dp), and a
        // plain vertical layout is used; the other two lists repeat this setup.
        findViewById<RecyclerView>(id.rvIntimacyInTask).run {
            adapter = rewardTaskIntimacyAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(GridSpaceDecoration(0, AppUtil.dip2px(context, 10f)))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // Only two child views react: the title opens an explanation dialog and the action button
        // claims or routes. Positions go through getOrNull here, so a tap whose position is no
        // longer in the list does nothing.
        rewardTaskIntimacyAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.reward_task_title -> {
                    //点击任务标题
                    val taskInfo = intimacyTaskInfoList.getOrNull(position) ?: return@setOnItemChildClickListener
                    // No dialog appears when the label is null or empty; otherwise the label and
                    // taskInfo.b go to the common dialog with a single 好的 button.
                    val toast = taskInfo.label?.takeIf { it.isNotEmpty() } ?: return@setOnItemChildClickListener
                    DialogHelper().openCommonDialog(
                        this@DailyRewardActivity, "任务说明", taskInfo.b, toast,
                        null, "好的", null
                    )
                }
                R.id.rewardTaskDoTv -> {
                    //点击事件
                    val taskInfo = intimacyTaskInfoList.getOrNull(position) ?: return@setOnItemChildClickListener
                    Logger.log("${TAG}亲密任务：点击事件data= ${adapter.data}--pos= $position--数据= $taskInfo")
                    // A g of 1 sends a claim request for task id a; any other g routes through
                    // toCompleteTaskJump, where the link k is only used when j is 9.
                    when (taskInfo.g) {
                        1 -> {
                            //去领取奖励
                            Logger.debug(TAG, "亲密任务：领奖励状态j= ${taskInfo.j}任务ID= ${taskInfo.a}")
                            receiveTaskReward(taskInfo.a)
                        }

                        else -> {
                            //去完成任务
                            Logger.debug(TAG, "亲密任务：点击跳转状态j= ${taskInfo.j}--跳转链接= ${taskInfo.k}")
                            toCompleteTaskJump(taskInfo.j, taskInfo.k)
                        }
                    }
                }
            }
        }
    }

    //初始化每日任务View
    private fun initOutSingleTaskView() {
        Logger.debug(TAG, "初始化每日任务 adapter")
        // Because the sign-in row is set up here, refreshDailyTaskData(true) on each resume
        // redraws it again.
        initSignItemView() //初始化签到View
        findViewById<RecyclerView>(id.rvCheckInTask).run {
            adapter = rewardTaskAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(GridSpaceDecoration(0, AppUtil.dip2px(context, 10f)))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        rewardTaskAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.reward_task_title -> {
                    //点击任务标题
                    val taskInfo: TaskInfo = outSingleTaskInfoList[position]
                    val toast = taskInfo.label?.takeIf { it.isNotEmpty() } ?: return@setOnItemChildClickListener
                    DialogHelper().openCommonDialog(
                        this@DailyRewardActivity, "任务说明", taskInfo.b, toast,
                        null, "好的", null
                    )
                }
                R.id.rewardTaskDoTv -> {
                    //点击事件
                    val taskInfo: TaskInfo = outSingleTaskInfoList[position]
                    Logger.log("${TAG}每日任务：点击事件data= ${adapter.data}--pos= $position--数据= $taskInfo")
                    when (taskInfo.g) {
                        1 -> {
                            //去领取奖励
                            Logger.debug(TAG, "新手任务：领奖励状态j= ${taskInfo.j}任务ID= ${taskInfo.a}")
                            receiveTaskReward(taskInfo.a)
                        }

                        else -> {
                            //去完成任务
                            Logger.debug(TAG, "每日任务：点击跳转状态j= ${taskInfo.j}--跳转链接= ${taskInfo.k}")
                            toCompleteTaskJump(taskInfo.j, taskInfo.k)
                        }
                    }
                }
            }
        }
    }

    //初始化新手任务
    private fun initRealTaskView() {
        Logger.debug(TAG, "初始化新手任务 adapter")
        // Newbie section visibility follows the list at this moment; refreshDailyTaskData sets it
        // again whenever the response carries e.
        if (realTaskInfoList.isEmpty()) {
            findViewById<LinearLayout>(id.llDailyContainer1).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(id.llDailyContainer1).visibility = View.VISIBLE
        }
        findViewById<RecyclerView>(id.rvCheckInRealTask).run {
            adapter = rewardTaskRealAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(GridSpaceDecoration(0, AppUtil.dip2px(context, 10f)))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // Same title and action handling as the other lists, reading realTaskInfoList by direct
        // index.
        rewardTaskRealAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.reward_task_title -> {
                    //点击任务标题
                    val taskInfo: TaskInfo = realTaskInfoList[position]
                    val toast = taskInfo.label?.takeIf { it.isNotEmpty() } ?: return@setOnItemChildClickListener
                    DialogHelper().openCommonDialog(
                        this@DailyRewardActivity, "任务说明", taskInfo.b, toast,
                        null, "好的", null
                    )
                }

                R.id.rewardTaskDoTv -> {
                    //点击事件
                    val taskInfo: TaskInfo = realTaskInfoList[position]
                    Logger.log("${TAG}新手任务：点击事件data= ${adapter.data}--pos= $position--数据= $taskInfo")
                    when (taskInfo.g) {
                        1 -> {
                            //去领取奖励
                            Logger.debug(TAG, "新手任务：领奖励状态j= ${taskInfo.j}任务ID= ${taskInfo.a}")
                            receiveTaskReward(taskInfo.a)
                        }

                        else -> {
                            //去完成任务
                            Logger.debug(TAG, "新手任务：点击跳转状态j= ${taskInfo.j}--跳转链接= ${taskInfo.k}")
                            toCompleteTaskJump(taskInfo.j, taskInfo.k)
                        }
                    }
                }
            }
        }

    }

    //初始化签到Item信息
    private fun initSignItemView() {
        // With sign-in switched off in SignManager the row is hidden and no click listener is
        // attached.
        if (!SignManager.isSignOpen()) {
            findViewById<LinearLayout>(id.llRewardSignItem).visibility = View.GONE
            return
        }
        Logger.debug(TAG, "显示签到入口")
        findViewById<LinearLayout>(id.llRewardSignItem).visibility = View.VISIBLE
        // Reward text comes from the cached response's b.e; a missing response or field passes
        // null, which the TextView shows as empty.
        findViewById<TextView>(id.daily_sign_gold).text = SignManager.getTaskResponds()?.b?.e //签到奖励

        //签到内容
        val cu = SignManager.getTaskResponds()?.b?.c ?: 0
        val cdd = String.format(getString(R.string.daily_sign_title_num), cu)
        findViewById<TextView>(id.dailySignTitle).text = Html.fromHtml(cdd, Html.FROM_HTML_MODE_LEGACY)

        // Unsigned: active background, full opacity, label from response b.f or else
        // daily_sign_in. Signed: finished background, daily_reward_finish text, half opacity. Text
        // is white in both cases.
        if (!SignManager.isSigned()) {
            Logger.debug(TAG, "签到：去签到 ${SignManager.isSigned()}")

            //去签到
            findViewById<RoundTextView>(id.tvTaskSign).run {
                ViewExt.setBackgroundRes(this, R.drawable.leliao_reward_btn_get_gold_bg)
                delegate.setBackgroundColor(context.getColor(R.color.color_daily_reward_bt))
                text = SignManager.getTaskResponds()?.b?.f ?: CommonUtils.getResString(R.string.daily_sign_in)
                ViewExt.setTextColorInt(this, resources.getColor(R.color.white))
                alpha = 1f
            }
        } else {
            Logger.debug(TAG, "签到：明天再来 ${SignManager.isSigned()}")
            findViewById<RoundTextView>(id.tvTaskSign).run {
                ViewExt.setBackgroundRes(this, R.drawable.leliao_reward_btn_finish_bg)
                delegate.setBackgroundColor(context.getColor(R.color.color_daily_reward_bt_finish))
                text = CommonUtils.getResString(R.string.daily_reward_finish)
                ViewExt.setTextColorInt(this, resources.getColor(R.color.white))
                alpha = .5f

            }
        }

        // setOnClickListener replaces the earlier listener, so repeated refreshes do not stack
        // handlers. The sign callback calls onResume directly, which reloads task data and redraws
        // this row through refreshDailyTaskData(true).
        findViewById<LinearLayout>(id.llRewardSignItem).setOnClickListener {
            SignManager.sign(this) { onResume() } //点击签到
        }
    }

    //去完成任务跳转
    private fun toCompleteTaskJump(j: Int, k: String?) {
        Logger.log("${TAG}去完成任务跳转状态j= $j-链接k= $k")
        // Maps the task's j code to a destination; j = 12 and j = 15 both open video auth, and any
        // code not listed (e.g. 0 or 13) does nothing. For example j = 9 opens the in-app web page
        // with k as its address.
        when (j) {
            15 -> {
                //跳转实人认证
                jumpToVideoSurePage()
            }

            1 -> {
                //跳转首页
                jumpToHomePage()
            }

            2 -> {
                //跳转动态页面
                jumpToDynamicPage()
            }

            3 -> {
                //跳转聊天页面
                jumpToChatPage()
            }

            4 -> {
                //跳转录制视频页面
                MFGT.gotoVideoCoverAt(this)
            }

            5 -> {
                //跳转录制自定义招呼页面
                jumpToUploadVoicePage()
            }

            6 -> {
                //跳转发布动态页面
                jumpToUpPublishNewsPage()
            }

            7 -> {
                //跳转编辑个人信息页面
                jumpToEditPersonInfoPage()
            }

            8 -> {
                //跳转绑定手机号页面
                jumpToBindPhonePage()
            }

            9 -> {
                //跳转H5活动页面
                jumpToH5ActivityPage(k)
            }

            10 -> {
                //跳转录制声音签名页面
                jumpToSoundSignPage()
            }

            11 -> {
                //跳转形象照片
                jumpToAlbumOwnPage()
            }

            12 -> {
                //跳转实人认证
                jumpToVideoSurePage()
            }
        }
    }

    private fun jumpToConversationPage() {
    }

    //跳转形象照片页面
    private fun jumpToAlbumOwnPage() {
        CommonUtils.jumpActivity(this, "zyxd.ycm.live.ui.activity.AlbumOwnActivity", false)
    }

    //跳转个人主页
    private fun jumpToPersonalHomePage() {
        MFGT.gotoUserInfoActivity(this, 0L)
    }

    //跳转真人认证
    private fun jumpToRealManPage() {
        AuthJumper.jumpToAuth(
            this,
            4,
            false, false, "DailyRewardActivity"
        )
    }

    //跳转声音签名页面
    private fun jumpToSoundSignPage() {
        CommonUtils.jumpActivity(this, VoiceRecordActivity::class.java, false)
    }

    //跳转H5活动页面
    private fun jumpToH5ActivityPage(url: String?) {
        Logger.debug(TAG, "跳转H5活动页面url= $url")
        // url may be null; it is passed on unchanged with a fixed page title.
        AppUtil.jumpToMyWebPage(this, url, "每日奖励活动", false)
    }

    //跳转绑定手机页面
    private fun jumpToBindPhonePage() {
        Logger.debug(TAG, "跳转绑定手机页面")
        // Records a tracking event, then opens the auth flow with type 1 from this screen.
        AppUtil.trackEvent(this, "click_FinishBT_InBindPhone")
        AuthJumper.jumpToAuth(
            this,
            1,
            false, false, "DailyRewardActivity"
        )
    }

    //跳转编辑个人信息
    private fun jumpToEditPersonInfoPage() {
        Logger.debug(TAG, "跳转编辑资料页面")
        // The shared EditUserInfoManager cache is cleared before the edit page opens.
        EditUserInfoManager.getInstance().clearCache()
        AppUtil.trackEvent(this, "click_FinishBT_InCompleteMaterial")
        MFGT.gotoEditActivity(this,false)
    }

    //跳转聊天页面
    private fun jumpToChatPage() {
        Logger.debug(TAG, "跳转聊天页")
        PageRouter.openPage(18)
    }

    //跳转发布动态页面
    private fun jumpToUpPublishNewsPage() {
        Logger.debug(TAG, "跳转我的动态页面")
        CommonUtils.jumpActivity(this, DynamicSelfActivity::class.java, false)
    }

    //跳转上传语音
    private fun jumpToUploadVoicePage() {
        Logger.debug(TAG, "跳转自定义招呼页")
        MFGT.gotoEditHelloAt(this) //跳转自定义招呼语
    }

    //跳转动态页面
    private fun jumpToDynamicPage() {
        Logger.debug(TAG, "跳转动态页")
        PageRouter.openPage(10)
    }

    //跳转首页
    private fun jumpToHomePage() {
        Logger.debug(TAG, "跳转首页")
        PageRouter.openPage(17) //跳转到首页
    }

    //跳转实人认证
    private fun jumpToVideoSurePage() {
        AuthJumper.jumpToVideoAuth(
            this,
            4,
            false
        )
    }

    //按 list 中的顺序重新排列各模块布局，banner 放在第一个模块之后
    private fun updateUILayout(layout: LinearLayout, list: List<String>?) {
        // A null or empty order leaves the current layout untouched.
        if (list.isNullOrEmpty()) return

        // Response keys map to the four section containers; keys other than b, m, e and c are
        // ignored. Lookups happen before removeAllViews, because removed views can no longer be
        // found through layout.
        val methodMap: Map<String, LinearLayout?> = mapOf(
            "b" to layout.findViewById<LinearLayout>(R.id.llRewardSignItem),
            "m" to layout.findViewById<LinearLayout>(R.id.llIntimacyContent),
            "e" to layout.findViewById<LinearLayout>(R.id.llDailyContainer1),
            "c" to layout.findViewById<LinearLayout>(R.id.llDailyContainer2)
        )
        val bannerLayout = layout.findViewById<BannerPanel>(R.id.rewardBanner)
        layout.removeAllViews()
        // Sections are re-added in list order, with the banner placed right after the first entry
        // even when that key matched nothing. Example: ["e", "b", "c"] gives newbie, banner,
        // sign-in, daily; m is not listed, so the intimacy section stays out of the container.
        list.forEachIndexed { index, key ->
            val classLayout = methodMap[key]
            if (classLayout != null) {
                layout.addView(classLayout)
            }
            if (index == 0) {
                layout.addView(bannerLayout)
            }
        }
    }

    //获取每日任务列表
    private fun setTaskInfoList(type: Int) {
        // Without a cached response the fields keep their empty lists.
        val info = SignManager.getTaskResponds() ?: return
        // Only type 0 is handled: it reorders sections, then points each list field at the
        // response's list when that part is present.
        when (type) {
            0 -> {
                updateUILayout(findViewById(id.llContainer), info.n)
                info.c?.let { outSingleTaskInfoList = it.b } //每日任务集合
                info.e?.let { realTaskInfoList = it.b } //新手任务集合
                info.m?.let { intimacyTaskInfoList = it.b } //亲密任务集合
            }
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.leliao_activity_daily_reward2
    }

    /**
     * attachView runs first so the presenter has a view before any claim. If initView has already
     * built the adapters, the fields reassigned by setTaskInfoList are no longer the lists those
     * adapters were given.
     */
    override fun initData() {
        mPresenter.attachView(this)
        setTaskInfoList(0)
    }

    override fun onBackPressed() {
        // The system back key finishes through super first, then applies the same answer and call
        // re-open checks as the header back button.
        super.onBackPressed()
        if (CacheData.isanswer && !CacheData.iswindow) {
            startActivity(
                Intent(
                    this,
                    AnswerActivity::class.java
                )
            )
        }
        if (CacheData.iscall && !CacheData.iswindow) {
            startActivity(
                Intent(
                    this,
                    ActivityCall::class.java
                )
            )
        }
    }

    override fun start() {
    }

    //领取任务奖励接口
    private fun receiveTaskReward(taskId: Int) {
        Logger.debug(TAG, "领取奖励：请求领取接口")
        mPresenter.getTaskReward(this, TaskInfoRequest(CacheData.mUserId, taskId))
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun onResume() {
        // Every return to this screen reloads task data and redraws the sign-in row, so changes
        // made on pages opened from a task show up here.
        super.onResume()
        refreshDailyTaskData(true)
    }

    //刷新数据
    private fun refreshDailyTaskData(refreshSign: Boolean) {
        Logger.debug(TAG, "领取成功刷新-${CacheData.mUserId}")
        // Only a callback code of 1 updates the screen; any other code leaves lists and layout as
        // they were. Section order is rebuilt first, then each present list is refilled and its
        // adapter notified; the daily section's visibility is not set here, unlike the newbie and
        // intimacy ones.
        SignManager.refreshTaskInfo { code ->
            Logger.debug(TAG, "领取成功刷新2-${CacheData.mUserId}-回调-${code}")
            if (code == 1) {
                // Callers pass true from onResume and false after a claim, when the sign-in row is
                // left as drawn.
                if (refreshSign) {
                    Logger.debug(TAG, "刷新签到 Item 数据")
                    initSignItemView()
                }
                val info = SignManager.getTaskResponds()
                updateUILayout(findViewById(id.llContainer), info.n)
                Logger.debug(TAG, "任务数据刷新---${info}")
                info.c?.let {
                    // clear plus addAll keeps the list object the field already holds, and
                    // notifyDataSetChanged redraws the whole list.
                    outSingleTaskInfoList.clear()
                    outSingleTaskInfoList.addAll(it.b)
                    rewardTaskAdapter.notifyDataSetChanged()
                }
                info.e?.let {
                    realTaskInfoList.clear()
                    realTaskInfoList.addAll(it.b)
                    rewardTaskRealAdapter.notifyDataSetChanged()
                    findViewById<LinearLayout>(id.llDailyContainer1)?.visibility =
                        if (realTaskInfoList.isEmpty()) View.GONE else View.VISIBLE
                }
                info.m?.let {
                    intimacyTaskInfoList.clear()
                    intimacyTaskInfoList.addAll(it.b)
                    rewardTaskIntimacyAdapter.notifyDataSetChanged()
                    findViewById<LinearLayout>(id.llIntimacyContent)?.visibility =
                        if (intimacyTaskInfoList.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun sendTaskRewardSuccess(taskInfoResponds: TaskInfoResponds) {
        Logger.debug(TAG, "领取成功 $taskInfoResponds")
        // The reward dialog appears only when the response carries b, using its b and c fields;
        // task data is reloaded in either case without redrawing the sign-in row.
        taskInfoResponds.b?.let {
            DailyRewardDialog().showRewardDialog(this, it.b, it.c)
        }
        refreshDailyTaskData(false)
    }

    override fun uploadUserAuthDataSuccess(code: Int, msg: String, dataRes: RefreshHello2) {
    }

    override fun showError(errorCode: Int, subCode: Int, msg: String) {
        // Error code, sub code and message are handed to SettingUtil for the shared error
        // handling.
        SettingUtil.dealWithError(errorCode, subCode, this, msg)
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun setContactDetailsSuccess(code: Int, msg: String) {
    }

}
