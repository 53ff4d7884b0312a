/*
 * Shows the user's stored phone number and WeChat ID from CacheData, with "未设置" when either is
 * null or empty, and tapping either one opens the page that edits it. The tips below change with
 * CacheData.mSex and AppConfig.isSimpleMode. onResume calls initView again each time, so coming
 * back from an edit page re-reads the cache. That is how a number saved by SetPhoneNumberActivity
 * shows up here. The phone row is hidden only when the channel check and CacheData.isCheckServer
 * are both true.
 */
package zyxd.ycm.live.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.leliao.liao.R

import jallalix.AppConfig

import app.common.CommonUtils
import app.common.Logger

import com.blankj.utilcode.util.StringUtils

import zyxd.ycm.live.R.id
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil

class SetContactInformationActivity : BaseActivity() {
    /**
     * Prefix for every Logger line from this page.
     */
    private val TAG = "设置联系方式页"

    override fun attachLayoutRes(): Int {
        return R.layout.leliao_activity_set_contact_information
    }

    /**
     * Every step here only sets visibility, text or click listeners, so running it again from
     * onResume just overwrites them. A new setOnClickListener replaces the old one, so listeners
     * never stack.
     */
    override fun initView() {
        initPhone()
        initBackView()
        initSetContactInformationView()
    }


    private fun initPhone() {
        // Both conditions must hold. Nothing here ever sets the row back to VISIBLE, so once
        // hidden it stays hidden for the life of this activity.
        if (AppConfig.isHuaweiChannel() && CacheData.isCheckServer) {
            findViewById<FrameLayout>(id.connectPhoneParent).visibility = View.GONE
        }
    }

    override fun initData() {

    }

    override fun start() {

    }


    override fun onResume() {
        super.onResume()
        // Refreshes the page with cache values that the edit pages may have changed while this
        // page was paused.
        initView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * 初始化返回键和title
     */
    private fun initBackView() {
        val title = "设置联系方式"
        AppUtil.initBackView(this, title, 0, true, null)
    }

    /**
     * 初始化设置联系方式页面
     */
    private fun initSetContactInformationView() {
        setContactInformationTopView()//设置联系方式页面顶部数据
        setContactInformationBottomView()//设置联系方式页面底部数据
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 设置联系方式页面顶部数据
     */
    private fun setContactInformationTopView() {
        val setPhoneNumber = CacheData.setPhoneNumber
        val setWeChatID = CacheData.setWeChatId
        Logger.log(TAG, "初始化设置联系方式：手机号-${setPhoneNumber}-微信号-${setWeChatID}")
        // The null check lets Kotlin treat the value as non-null for the assignment. An empty
        // string such as "" falls to the else branch and shows "未设置".
        if (setPhoneNumber != null && !StringUtils.isEmpty(setPhoneNumber)) {
            findViewById<TextView>(id.tv_set_phone_number).text = setPhoneNumber
        } else {
            findViewById<TextView>(id.tv_set_phone_number).text = "未设置"
        }
        if (setWeChatID != null && !StringUtils.isEmpty(setWeChatID)) {
            findViewById<TextView>(id.tv_set_wechat_id).text = setWeChatID
        } else {
            findViewById<TextView>(id.tv_set_wechat_id).text = "未设置"
        }
        // The listener is attached whether or not a value is set, so the same tap both sets and
        // changes the number.
        findViewById<TextView>(id.tv_set_phone_number).setOnClickListener {
            jumpToSetPhoneNumberPage()
        }
        findViewById<TextView>(id.tv_set_wechat_id).setOnClickListener {
            jumpToSetWeChatIDPage()
        }
    }


    /**
     * 设置联系方式页底部
     */
    private fun setContactInformationBottomView() {
        //区分男女显示不同的内容
        val mySex: Int = CacheData.mSex
        // Only mSex == 0 takes the three-tip branch. SetPhoneNumberActivity pairs this same check
        // with its "_Female" events. Any other value, including an unset default, takes the else
        // branch.
        if (mySex == 0) {
            // In simple mode tip1 and tip2 are hidden and tip3 gets woman_tip3. Otherwise all
            // three show and tip3 gets woman_tip2.
            if (AppConfig.isSimpleMode()) {
                findViewById<TextView>(id.set_contact_tip1).visibility = View.GONE
                findViewById<TextView>(id.set_contact_tip2).visibility = View.GONE
                findViewById<TextView>(id.set_contact_tip3).text =
                    getString(R.string.set_contact_woman_tip3)
            } else {
                findViewById<TextView>(id.set_contact_tip1).visibility = View.VISIBLE
                findViewById<TextView>(id.set_contact_tip2).visibility = View.VISIBLE
                findViewById<TextView>(id.set_contact_tip3).text =
                    getString(R.string.set_contact_woman_tip2)
            }
            // tip3 is made visible again here because the else branch hides it.
            findViewById<TextView>(id.set_contact_tip3).visibility = View.VISIBLE
            // tip1 text is set even when simple mode has hidden it.
            findViewById<TextView>(id.set_contact_tip1).text =
                getString(R.string.set_contact_woman_tip1)
            findViewById<TextView>(id.set_contact_tip2).setOnClickListener {
                jumpToHighQualityPrivilegeWomanPage()//跳转优质女嘉宾特权页面
            }
        } else {
            // Only tip1 stays, and its text is chosen by simple mode. tip1 visibility is not set
            // here, so it keeps whatever the layout gives it.
            findViewById<TextView>(id.set_contact_tip2).visibility = View.GONE
            findViewById<TextView>(id.set_contact_tip3).visibility = View.GONE
            if (AppConfig.isSimpleMode()) {
                findViewById<TextView>(id.set_contact_tip1).text =
                    getString(R.string.set_contact_man_tip_2)
            } else {
                findViewById<TextView>(id.set_contact_tip1).text =
                    getString(R.string.set_contact_man_tip)
            }

        }
    }

    /**
     * 跳转优质女嘉宾特权页面
     */
    private fun jumpToHighQualityPrivilegeWomanPage() {
        Logger.log(TAG, "跳转优质女嘉宾特权页面")
        // Opens the web page through AppUtil. This activity is not finished here.
        AppUtil.jumpToMyWebViewNoScreenshots(this)
    }

    /**
     * 跳转设置手机号页面
     */
    private fun jumpToSetPhoneNumberPage() {
        Logger.log(TAG, "跳转设置手机号页面")
        // When the user comes back, onResume shows the CacheData.setPhoneNumber value that
        // SetPhoneNumberActivity writes on success.
        CommonUtils.openActivity(this, SetPhoneNumberActivity::class.java, false)
    }

    /**
     * 跳转设置微信号页面
     */
    private fun jumpToSetWeChatIDPage() {
        Logger.log(TAG, "跳转设置微信号页面")
        CommonUtils.openActivity(this, SetWeChatIDActivity::class.java, false)
    }
}
