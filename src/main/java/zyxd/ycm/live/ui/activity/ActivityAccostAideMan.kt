/*
 * Fetches a list of recommended users and shows them in an auto-playing banner, and opens a video
 * call, a voice call or a profile page for the user on the current page. The indicator's page
 * callback writes mPosition, and all three jump methods read the user at that index, so the list
 * and mPosition must agree. The request result replaces the list's contents in place, so the
 * adapter, which holds the same list, sees new data after notifyDataSetChanged. The activity also
 * listens on event channel 4 and shows a refusal dialog for one event type and action pair.
 */
package zyxd.ycm.live.ui.activity

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.leliao.liao.R
import com.to.aboomy.pager2banner.Banner
import com.youth.banner.itemdecoration.MarginDecoration
import com.jaltavel.baselibrary.bean.QuickAccostUserManBean
import com.jaltavel.baselibrary.bean.QuickAccostUserManResult
import com.jaltavel.baselibrary.bean.Test
import com.jaltavel.baselibrary.event.task.EventMsg
import com.jaltavel.baselibrary.event.task.EventReceiver
import com.jaltavel.baselibrary.event.task.EventTask
import ie.AccostAideAdapter
import app.common.AppConfig
import app.common.Logger
import app.common.PageRegistry
import jallalix.VideoCallDialer
import app.api.ApiCallback
import app.api.ApiRequests
import zyxd.ycm.live.R.id
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.view.MyIndicatorView
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.MFGT

/*男号页推荐的女嘉宾列表页*/
class ActivityAccostAideMan : BaseActivity(), EventReceiver {
    private val TAG = "搭讪助手男号："
    /**
     * The adapter is built lazily from this same instance, so the list is only ever cleared and
     * refilled and never reassigned.
     */
    private var mRecommendLists = mutableListOf<QuickAccostUserManBean>()
    private val mAdapter by lazy { AccostAideAdapter(mRecommendLists) }
    /**
     * Index of the page the indicator last reported; it starts at 0 and is read as an index into
     * mRecommendLists.
     */
    private var mPosition = 0

    //男号页推荐的用户
    private fun getRecommendLists() {
        ApiRequests.getQuickAccostUsers(this, Test(CacheData.mUserId), object : ApiCallback() {
            override fun onFail(msg: String, code: Int, subCode: Int) {
                Logger.debug(TAG, "结果_失败_$msg$code$subCode")
                AppUtil.showToast(msg)
            }

            override fun onSuccess(response: Any, msg: String, code: Int, subCode: Int) {
                Logger.debug(TAG, "结果_成功_${msg}${code}${subCode}_object_${response}")
                val data = response as QuickAccostUserManResult
                // On an empty result the banner and the data tip are hidden and the no-data tip is
                // shown; the old list contents are left as they were.
                if (data.c.size <= 0) {
                    Logger.debug(TAG, "没有女嘉宾页面")
                    findViewById<Banner>(id.accostAideManBanner).visibility = View.GONE
                    findViewById<TextView>(id.accostHaveDataTip).visibility = View.GONE
                    findViewById<TextView>(id.accostNoDataTip).visibility = View.VISIBLE
                } else {
                    findViewById<Banner>(id.accostAideManBanner).visibility = View.VISIBLE
                    findViewById<TextView>(id.accostHaveDataTip).visibility = View.VISIBLE
                    findViewById<TextView>(id.accostNoDataTip).visibility = View.GONE
                    // The list is cleared before adding so a repeat request replaces the entries
                    // instead of appending duplicates.
                    mRecommendLists.clear()
                    mRecommendLists.addAll(data.c)
                    mAdapter.notifyDataSetChanged()
                    Logger.debug(TAG, "推荐数据列表size= ${mRecommendLists.size}")
                }
            }
        })
    }

    //初始化轮播控件
    private fun initAideManView() {
        // Each page change reports its index here, and the click handlers later use that stored
        // index; both indicator colors are set to 0.
        val indicatorView = MyIndicatorView(this) { position: Int ->
            Logger.debug(TAG, "轮播的pos = $position")
            mPosition = position
        }
            .setIndicatorColor(0)
            .setIndicatorSelectorColor(0)
        val banner = findViewById<Banner>(id.accostAideManBanner)
        banner.setAdapter(mAdapter)
        // Pages turn every 8000 ms while auto play is on.
        banner.setAutoTurningTime(8000) //设置轮播自动播放间隔时间
        banner.setIndicator(indicatorView)
        banner.setAutoPlay(true) //设置是否自动播放
        banner.setPageMargin(40, 16)
        banner.addItemDecoration(MarginDecoration(16))
        // The clicked item's position argument is not used; the target user is always
        // mRecommendLists[mPosition].
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            Logger.debug(
                TAG,
                "mRecommendLists.size= ${mRecommendLists.size}--选中的用户= ${
                    mRecommendLists[mPosition].toString()
                }"
            )
            // Child views with any other id do nothing.
            when (view.id) {
                R.id.accostAideManToVideo -> {
                    jumpToVideoPage()
                }
                R.id.accostAideManToVoice ->
                    jumpToVoicePage()
                R.id.accostAideManItem ->
                    jumpToPersonPage()
            }
        }
    }

    //跳转个人主页
    private fun jumpToPersonPage() {
        Logger.debug(TAG, "跳转个人主页id= ${mRecommendLists[mPosition].a}")
        MFGT.gotoUserInfoActivity(this, mRecommendLists[mPosition].a)
    }

    //跳转视频
    private fun jumpToVideoPage() {
        AppUtil.trackEvent(this, "click_VideoCallBT_OnlineNotification_Male")
        Logger.debug(TAG, "开始打视频")
        // The global call type is set to 4 before dialing, so it is already in place when
        // VideoCallDialer runs.
        AppConfig.videoCallType = 4
        VideoCallDialer().dialVideo(this, mRecommendLists[mPosition].a)
    }

    //语音通话：价格校验通过（0）后打开拨打页
    private fun jumpToVoicePage() {
        val user = mRecommendLists[mPosition]
        val userId = user.a
        // The price check is run with 0, and the call page opens only when the callback returns
        // code 0; any other code does nothing here. The user id goes in twice, with user.c, user.b
        // and a type of 1.
        com.tencent.imsdk.conversation.CallCheckPrice.callVoice(this, userId, 0) { code ->
            if (code == 0) MFGT.gotoCallActivity(this, user.c, userId, userId, 1, 0, user.b, "", 0)
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.leliao_activity_accost_aide_man
    }

    override fun initData() {
        getRecommendLists()
    }

    override fun initView() {
        // Registers this activity as the receiver for channel 4; both exit paths, the back view
        // and onBackPressed, unregister it.
        EventTask.getInstance().register(this, 4, this)
        // The custom back control unregisters before finish so the receiver is not left registered
        // after the page closes.
        AppUtil.initBackView(this, "上线通知", 0, true) {
            EventTask.getInstance().unregister(this)
            finish()
        }
        initAideManView()
    }

    override fun onReceiver(eventMsg: EventMsg?) {
        // A null event is ignored.
        if (eventMsg == null) return
        val eventType = eventMsg.msgType
        val eventAction = eventMsg.action

        //通话请求多次被拒
        if (eventType == 0 && eventAction == 4) {
            // Posting to the main handler shows the dialog on that handler's thread, whatever
            // thread delivers the event.
            PageRegistry.mainHandler.post {
                AppUtil.showRefuseDialog(
                    this,
                    "对方已多次拒绝你的通话请\n求，请先发消息，对方回复\n你后再拨打哦"
                )
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Unregisters after the default back handling has run.
        EventTask.getInstance().unregister(this)
    }

    override fun start() {}
}
