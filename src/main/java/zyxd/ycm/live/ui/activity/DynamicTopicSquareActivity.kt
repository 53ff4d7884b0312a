/*
 * Lists topics in a vertical RecyclerView filled from mTopicList, which
 * ApiRequests.requestTopicList loads. Loading starts in onCreate when the device is online, on
 * pull-to-refresh, and in onNetChange when connectivity returns; going offline leads to
 * showErrorView(0). Every successful load ends in showErrorView(1), which shows an empty-state tip
 * only while the list is empty, so items already shown stay visible through later empty or offline
 * results. Tapping a row opens the detail page for that list item.
 */
package zyxd.ycm.live.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.leliao.liao.R
import com.jaltavel.baselibrary.bean.TopicSquareData
import com.jaltavel.baselibrary.bean.TopicSquareList

import app.common.CommonUtils
import app.common.Logger
import app.common.NetworkUtil
import app.common.ToastUtil

import app.api.ApiCallback
import app.api.ApiRequests

import adapter.TopicSquareAdapter

import kotlinx.android.synthetic.main.leliao_activity_topic_square.*

import zyxd.ycm.live.base.BasePage
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.MFGT

class DynamicTopicSquareActivity : BasePage() {
    private val TAG = "话题广场列表页_"
    private var mTopicList: MutableList<TopicSquareData> = ArrayList()
    /**
     * Built lazily around mTopicList; requestData changes that list in place and then calls
     * notifyDataSetChanged.
     */
    private val mAdapter: TopicSquareAdapter by lazy { TopicSquareAdapter(mTopicList) }

    fun initData() {
        // Offline at start: the request is skipped and, with the list still empty, the retry
        // placeholder appears.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showErrorView(0)
        } else {
            requestData()
        }
    }

    fun initView() {
        AppUtil.initBackView(this, "话题广场", 0, false, null)
        initTopicSquareRl()
        initRefreshLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leliao_activity_topic_square)
        initData()
        initView()
    }


    //刷新组件初始化
    private fun initRefreshLayout() {
        BusinessHelper.getSmartRefreshLayout(topicSquareRefresh, this)
        topicSquareRefresh.setOnRefreshListener({ refreshLayout ->
            if (CommonUtils.isIntervalPassed(5000)) {
                Logger.logInfo(TAG + "onRefresh")
                requestData()
            } else {
                Logger.log(TAG + "刷新太频繁")
            }
            //设置延时，恢复图标状态，否则一直是在刷新的状态
            refreshLayout.finishRefresh(500)
        })
    }

    private fun initTopicSquareRl() {
        topicSquareRl.apply {
            isNestedScrollingEnabled = true
            adapter = mAdapter
            layoutManager = LinearLayoutManager(
                this@DynamicTopicSquareActivity,
                RecyclerView.VERTICAL,
                false
            )
            setHasFixedSize(true)
        }
        //列表点击事件
        mAdapter.setOnItemClickListener { adapter, view, position ->
            MFGT.gotoTopicDetailsAt(this, mTopicList[position])
        }
    }


    /**
     * 获取话题列表数据
     */
    private fun requestData() {
        ApiRequests.requestTopicList(0,
            object : ApiCallback() {
                override fun onSuccess(data: Any?, msg: String?, code: Int, extra: Int) {
                    super.onSuccess(data, msg, code, extra)
                    Logger.log(TAG + "数据请求成功= " + data)
                    data as TopicSquareList
                    val listTmp = data.getA()
                    //列表
                    if (listTmp != null && listTmp.isNotEmpty()) {
                        mTopicList.clear()
                        mTopicList.addAll(listTmp)
                    }
                    // Called with 1 whether or not items arrived; the empty tip shows only if the
                    // list is still empty after this load.
                    showErrorView(1)
                    mAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * state 1 means online, and any other value is handled as offline. Both branches hide the
     * placeholder once the list has items, e.g. offline with 12 topics loaded shows the list, not
     * the error.
     */
    private fun showErrorView(state: Int) {
        if (state == 1) { //网络有网
            if (mTopicList.size <= 0) {
                nullLl?.visibility = View.VISIBLE
                nullTip?.text = CommonUtils.getResString(R.string.topic_square_null)
                nullIcon?.setImageResource(R.mipmap.leliao_lib_icon_null_common)
                nullBtn?.visibility = View.GONE
            } else {
                nullLl?.visibility = View.GONE
            }
        } else { //网络无网
            if (mTopicList.size <= 0) {
                Logger.log(TAG + "网络情况--无网--列表没数据= " + mTopicList.size)
                nullLl?.visibility = View.VISIBLE
                nullTip?.text = getString(R.string.error_null)
                nullIcon?.setImageResource(R.mipmap.leliao_lib_icon_null_chat_friend)
                nullBtn?.text = getString(R.string.error_btn)
                nullBtn?.visibility = View.VISIBLE
                // The retry button only re-checks the network and shows a toast when still
                // offline; it starts no request, so reloading comes from onNetChange or
                // pull-to-refresh.
                nullBtn?.setOnClickListener {
                    Logger.log(TAG + "点击重试")
                    val mNetOk = NetworkUtil.isNetworkAvailable(this)
                    if (!mNetOk) {
                        ToastUtil.showToast(
                            getString(R.string.no_network_toast)
                        )
                    }
                }
            } else {
                nullLl?.visibility = View.GONE
            }
        }
    }

    /**
     * true reloads with no interval check; false shows the offline state, which stays hidden if
     * topics are already listed.
     */
    override fun onNetChange(netWorkState: Boolean) {
        Logger.log(TAG + "网络情况= " + netWorkState)
        if (netWorkState) { //有网
            Logger.log(TAG + "网络情况--有网= " + netWorkState)
            requestData()
        } else { //无网
            Logger.log(TAG + "网络情况--无网= " + netWorkState)
            showErrorView(0)
        }
    }
}
