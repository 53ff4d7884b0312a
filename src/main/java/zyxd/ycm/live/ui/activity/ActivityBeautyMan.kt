/*
 * Lets the user tune three beauty filters (level, whiteness, ruddiness) on a local camera preview
 * from the shared TRTC instance. Three tab rows choose which filter beautyType points at. The
 * single seek bar then sends its progress through beautySetting, which stores the value in
 * CacheData and pushes it to the beauty manager. All three cached values are applied on entry and
 * on reset. The preview starts in initView and onResume and stops in onPause and in recycleBeauty,
 * and EventBus events can restart it or restore defaults.
 */
package zyxd.ycm.live.ui.activity

import android.widget.SeekBar
import com.leliao.liao.R
import com.tencent.trtc.TRTCCloud
import app.common.Logger
import app.common.PageRegistry
import event.BeautyResetEvent
import ext.ViewExt
import kotlinx.android.synthetic.main.leliao_activity_beauty_man.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DialogHelper

class ActivityBeautyMan : BaseActivity() {
    /**
     * Selects the filter the seek bar edits: 1 is level, 2 is whiteness and 3 is ruddiness. Any
     * other value makes beautySetting do nothing.
     */
    var beautyType = 1 //默认美颜
    private val trtCloud by lazy { TRTCCloud.sharedInstance(applicationContext) }
    private val dialogHelper by lazy { DialogHelper() }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun BeautyPreview(value: String) {
        when (value) {
            "postBeautyOpenPreview" -> {
                Logger.debug("美颜设置页--自己挂断后加载视频幕布--TRTCCloudStop")
                //延迟一秒加载
                PageRegistry.mainHandler.postDelayed({
                    trtCloud?.startLocalPreview(true, pusher_tx_cloud_view)
                }, 1000)
            }
        }
    }

    override fun initView() {
        AppUtil.initBackView(this, "美颜设置", 0, true) {
            recycleBeauty()
        }
        // Applies all three cached values, so the filters that are not selected still show their
        // saved settings in the preview.
        setBeautyManager() //原参数
        //默认第一个美颜
        beautyType = 1
        // Runs before the listener is attached, so moving the slider here cannot re-enter through
        // onProgressChanged.
        beautySetting(beautyType, CacheData.beautyLevelMan)

        beauty_tencet_process.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Fires for user drags and also for setProgress calls that change the value. Both
            // paths write into whichever filter beautyType currently selects.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                Logger.info("腾讯美颜进度条参数：$progress")
                beautySetting(beautyType, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        //重置
        beauty_reset_man.setOnClickListener { dialogHelper.showBeauty_CZ(this) }
        //美颜选择
        lin_my.setOnClickListener {
            // beautyType must change before setProgress. If the cached value differs from the
            // current progress, the listener fires and stores it under beautyType, so reversing
            // the two lines would overwrite the previous filter's cache.
            beautyType = 1
            beauty_tencet_process.setProgress(CacheData.beautyLevelMan)
            // The selected tab gets the image ending in 2 and the accent text colour, and the
            // others turn plain. The next two handlers follow the same pattern.
            ViewExt.setImageRes(beauty_bg1, R.mipmap.leliao_lib_beauty_ic_mp2)
            ViewExt.setImageRes(beauty_bg2, R.mipmap.leliao_lib_beauty_ic_mb)
            ViewExt.setImageRes(beauty_bg3, R.mipmap.leliao_lib_beauty_ic_mp)
            ViewExt.setTextColorInt(beauty_text1, resources.getColor(R.color.color_6e3af9_app))
            ViewExt.setTextColorInt(beauty_text2, resources.getColor(R.color.color_ffffff_app))
            ViewExt.setTextColorInt(beauty_text3, resources.getColor(R.color.color_ffffff_app))
        }
        lin_mb.setOnClickListener {
            beautyType = 2
            beauty_tencet_process.setProgress(CacheData.beautyWhiteMan)
            ViewExt.setImageRes(beauty_bg1, R.mipmap.leliao_lib_beauty_ic_mp)
            ViewExt.setImageRes(beauty_bg2, R.mipmap.leliao_lib_beauty_ic_mb2)
            ViewExt.setImageRes(beauty_bg3, R.mipmap.leliao_lib_beauty_ic_mp)
            ViewExt.setTextColorInt(beauty_text1, resources.getColor(R.color.color_ffffff_app))
            ViewExt.setTextColorInt(beauty_text2, resources.getColor(R.color.color_6e3af9_app))
            ViewExt.setTextColorInt(beauty_text3, resources.getColor(R.color.color_ffffff_app))
        }
        lin_hr.setOnClickListener {
            beautyType = 3
            beauty_tencet_process.setProgress(CacheData.beautyRuddyMan)
            ViewExt.setImageRes(beauty_bg1, R.mipmap.leliao_lib_beauty_ic_mp)
            ViewExt.setImageRes(beauty_bg2, R.mipmap.leliao_lib_beauty_ic_mb)
            ViewExt.setImageRes(beauty_bg3, R.mipmap.leliao_lib_beauty_ic_mp2)
            ViewExt.setTextColorInt(beauty_text1, resources.getColor(R.color.color_ffffff_app))
            ViewExt.setTextColorInt(beauty_text2, resources.getColor(R.color.color_ffffff_app))
            ViewExt.setTextColorInt(beauty_text3, resources.getColor(R.color.color_6e3af9_app))
        }
        trtCloud?.startLocalPreview(true, pusher_tx_cloud_view)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        recycleBeauty()
    }

    //重置默认美颜参数
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBeautyCZ(event: BeautyResetEvent) {
        Logger.info("腾讯美颜：重置美颜")
        beautyRest()
    }

    override fun start() {
    }

    /**
     * Sets all three caches to 50 and reapplies them, then routes 50 through beautySetting so the
     * slider matches the selected filter.
     */
    private fun beautyRest() {
        CacheData.beautyLevelMan = 50
        CacheData.beautyWhiteMan = 50
        CacheData.beautyRuddyMan = 50
        setBeautyManager() //重置
        beautySetting(beautyType, 50)
    }

    /**
     * Each branch stores the value, moves the slider and applies the filter. setProgress with the
     * value the bar already holds does not notify the listener, so a call from onProgressChanged
     * does not loop. Example: dragging to 70 with type 2 stores beautyWhiteMan = 70 and sets
     * whiteness from getBeautyFloat(70).
     */
    private fun beautySetting(type: Int, process: Int) {
        when (type) {
            1 -> {
                CacheData.beautyLevelMan = process
                beauty_tencet_process.setProgress(process)
                trtCloud?.beautyManager?.setBeautyLevel(AppUtil.getBeautyFloat(process).toFloat())
                Logger.info("腾讯美颜参数：$process")
            }
            2 -> {
                CacheData.beautyWhiteMan = process
                beauty_tencet_process.setProgress(process)
                trtCloud?.beautyManager?.setWhitenessLevel(AppUtil.getBeautyFloat(process).toFloat())
                Logger.info("腾讯美白参数：$process")
            }
            3 -> {
                CacheData.beautyRuddyMan = process
                beauty_tencet_process.setProgress(process)
                trtCloud?.beautyManager?.setRuddyLevel(AppUtil.getBeautyFloat(process).toFloat())
                Logger.info("腾讯红润参数：$process")
            }
        }
    }

    /**
     * Stops the preview before finishing so the camera does not keep running after this page
     * closes.
     */
    private fun recycleBeauty() {
        Logger.warn("腾讯美颜设置销毁")
        trtCloud?.stopLocalPreview()
        finish()
    }

    /**
     * 初始化美颜缓存参数
     * */
    private fun setBeautyManager() {
        val beautyManMy = CacheData.beautyLevelMan
        val beautyManMb = CacheData.beautyWhiteMan
        val beautyManHr = CacheData.beautyRuddyMan
        //设置美颜级别
        trtCloud?.beautyManager?.setBeautyLevel(AppUtil.getBeautyFloat(beautyManMy).toFloat())
        //设置美白级别
        trtCloud?.beautyManager?.setWhitenessLevel(AppUtil.getBeautyFloat(beautyManMb).toFloat())
        //设置红润级别
        trtCloud?.beautyManager?.setRuddyLevel(AppUtil.getBeautyFloat(beautyManHr).toFloat())
    }

    override fun attachLayoutRes(): Int {
        return R.layout.leliao_activity_beauty_man
    }

    override fun initData() {
    }

    /**
     * Pairs with onResume so the preview runs only while the page is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        trtCloud?.stopLocalPreview()
    }

    override fun onResume() {
        super.onResume()
        trtCloud?.startLocalPreview(true, pusher_tx_cloud_view)
    }
}
