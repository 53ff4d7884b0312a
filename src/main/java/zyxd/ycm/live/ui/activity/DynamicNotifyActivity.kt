/*
 * Shows the interaction-notification screen, a ViewPager2 with three notification fragments bound
 * to a TabLayout whose tabs reuse custom views from the layout. Three paths lead to the same
 * per-tab refresh methods: a tab click, the page scroll callback, and the user-package request
 * started in initData. Each refresh highlights the selected title, hides that tab's red dot and
 * shows the other dots from counts read off the UserMoney held by DynamicNotifyManager. mTagPos
 * keeps the last page seen by the scroll callback so the request callback can redraw the dots for
 * the page on screen.
 */
package zyxd.ycm.live.ui.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.leliao.liao.R

import app.common.Logger
import app.api.ApiCallback
import app.api.ApiRequests
import com.jaltavel.baselibrary.bean.UserMoney

import jallalix.DynamicNotifyManager

import adapter.FragmentListAdapter

import kotlinx.android.synthetic.main.leliao_activity_dynamic_notify.*

import zyxd.ycm.live.base.BasePage
import zyxd.ycm.live.ui.fragment.NotifyAitFragment
import zyxd.ycm.live.ui.fragment.NotifyCommentFragment
import zyxd.ycm.live.ui.fragment.NotifyLikesFragment
import zyxd.ycm.live.utils.AppUtil

/**
 * 互动通知列表
 * */
class DynamicNotifyActivity : BasePage() {

    private val TAG = "互动通知管理页_"
    private var mAdapter: FragmentListAdapter? = null
    private var mFragments: MutableList<Fragment> = ArrayList()
    /**
     * Page index: 0 is the like page, 1 the comment page, any other value the NotifyAitFragment
     * page; written only by the scroll callback, read when the user package arrives.
     */
    private var mTagPos = 0  //默认是0

    fun initData() {
        // The notification counts were never set, so no red dot ever showed: they come from the
        // user package, then the dots of the current tab are set again.
        ApiRequests.requestUserPackage(null, object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, extra: Int) {
                super.onSuccess(data, msg, code, extra)
                // The safe cast stores null when data is not a UserMoney; the update methods then
                // read every count as 0 and switch on no other dots.
                DynamicNotifyManager.getInstance()?.setUserMoney(data as? UserMoney)
                // Only the current tab is redrawn, because each update method hides the dot of the
                // tab it selects.
                when (mTagPos) {
                    0 -> updateLike()
                    1 -> updateComment()
                    else -> updateAit()
                }
            }
        })
    }

    fun initView() {
        Logger.logWithTag(TAG,"初始化消息")
        AppUtil.initBackView(this@DynamicNotifyActivity, "互动通知", 0, false, null)
        initViewPage()
        initTabLayout()
        initClick()
    }

    /**
     * 初始化Fragment
     */
    private fun initViewPage() {
        // Emptying first means a repeated call still ends with exactly three fragments, not six.
        if (mFragments.size != 0) {
            mFragments.clear()
        }
        if (mFragments.size <= 0)  {
            // The add order fixes the page index (likes 0, comments 1, NotifyAitFragment 2), which
            // the tab views, click handlers and update methods all assume.
            mFragments.add(NotifyLikesFragment.instance(0))
            mFragments.add(NotifyCommentFragment.instance(1))
            mFragments.add(NotifyAitFragment.instance(2))
        }
        mAdapter = FragmentListAdapter(this, mFragments)
        dynamicNotifyVP.apply {
            adapter = mAdapter
            isUserInputEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leliao_activity_dynamic_notify)
        initData()
        initView()
    }

    private fun initTabLayout() {
        //Vp2选中页面的监听回调
        dynamicNotifyVP.let {
            // ViewPager2 calls onPageScrolled many times during a drag, with position being the
            // page at the left edge, so colours, dots and mTagPos follow the drag and not only the
            // settled page.
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    Logger.logWithTag(TAG,"vp2--registerOnPageChangeCallback--$position")
                    when(position) {
                        0 -> { updateLike() }
                        1 -> { updateComment() }
                        else -> { updateAit() }
                    }
                    // Stored after the update so a late user-package callback redraws the same
                    // tab.
                    mTagPos = position
                }
            })
        }


        //配置Tablayout与ViewPage2的关联绑定
        TabLayoutMediator(dynamicNotifyTab, dynamicNotifyVP
        ) { tab, position ->
            Logger.log(TAG + "联动位置= " + position)
            // Each tab takes a view already in the activity layout; a position above 2 would get a
            // plain tab.
            when (position) {
                0 -> tab.setCustomView(notifyLikeTab)
                1 -> tab.setCustomView(notifyCommentTab)
                2 -> tab.setCustomView(notifyAitTab)
            }
        }.attach()
    }

    private fun initClick() {
        notifyLikeTab.setOnClickListener {
            // Changing currentItem scrolls the pager and so also reaches the scroll callback; the
            // direct update changes the colours at once.
            dynamicNotifyVP.currentItem = 0
            updateLike()
        }
        notifyCommentTab.setOnClickListener {
            dynamicNotifyVP.currentItem = 1
            updateComment()
        }
        notifyAitTab.setOnClickListener {
            dynamicNotifyVP.currentItem = 2
            updateAit()
        }
    }

    /**
     * Selects the like tab: its title gets main_color2, the other two color_666666.
     */
    private fun updateLike() {
        notifyTitleLike?.setTextColor(getColor(R.color.main_color2))
        notifyTitleComment?.setTextColor(getColor(R.color.color_666666))
        notifyTitleAit?.setTextColor(getColor(R.color.color_666666))

        //手动刷新红点
        val mManager = DynamicNotifyManager.getInstance()
        val notify = mManager?.getUserMoney()

        //红点
        notifyRedLike?.visibility = View.GONE
        if ((notify?.getN() ?: 0L) > 0) {
            notifyRedComment?.visibility = View.VISIBLE
        }
        if ((notify?.getO() ?: 0L) > 0) {
            notifyRedAit?.visibility = View.VISIBLE
        }
    }

    /**
     * Selects the comment tab, with the same colour scheme as updateLike.
     */
    private fun updateComment() {
        notifyTitleLike?.setTextColor(getColor(R.color.color_666666))
        notifyTitleComment?.setTextColor(getColor(R.color.main_color2))
        notifyTitleAit?.setTextColor(getColor(R.color.color_666666))

        //手动刷新红点、
        val mManager = DynamicNotifyManager.getInstance()
        val notify = mManager?.getUserMoney()

        //红点
        if ((notify?.getM() ?: 0L) > 0) {
            notifyRedLike?.visibility = View.VISIBLE
        }
        notifyRedComment?.visibility = View.GONE
        if ((notify?.getO() ?: 0L) > 0) {
            notifyRedAit?.visibility = View.VISIBLE
        }
    }

    /**
     * Selects the Ait tab, with the same colour scheme as updateLike.
     */
    private fun updateAit() {
        notifyTitleLike?.setTextColor(getColor(R.color.color_666666))
        notifyTitleComment?.setTextColor(getColor(R.color.color_666666))
        notifyTitleAit?.setTextColor(getColor(R.color.main_color2))

        //手动刷新红点、
        val mManager = DynamicNotifyManager.getInstance()
        val notify = mManager?.getUserMoney()

        //红点
        if ((notify?.getM() ?: 0L) > 0) {
            notifyRedLike?.visibility = View.VISIBLE
        }
        if ((notify?.getN() ?: 0L) > 0) {
            notifyRedComment?.visibility = View.VISIBLE
        }
        notifyRedAit?.visibility = View.GONE
    }
}
