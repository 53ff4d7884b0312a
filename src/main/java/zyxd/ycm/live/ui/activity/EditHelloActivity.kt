/*
 * Shows the custom greeting settings page: four rows, each opening an editor through MFGT, each
 * with a status text fetched through EditHelloManager. onCreate only wires the views; the status
 * request runs in onResume, so the texts load when the page first shows and again each time the
 * user comes back from an editor.
 */
package zyxd.ycm.live.ui.activity

import android.os.Bundle
import android.text.TextUtils

import com.leliao.liao.R
import com.jaltavel.baselibrary.bean.HelloContentListV3

import app.api.ApiCallback
import app.common.Logger

import jallalix.EditHelloManager

import kotlinx.android.synthetic.main.leliao_activity_edit_hello.*

import zyxd.ycm.live.base.BasePage
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.MFGT

/**
 * 自定义打招呼列表页
 */
class EditHelloActivity : BasePage() {
    private val editHelloManager = EditHelloManager()


    fun initData() {
        //显示打招呼状态
        editHelloManager.myHelloContentListV3(this, object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, extra: Int) {
                super.onSuccess(data, msg, code, extra)
                Logger.logDebug("请求招呼列表状态成功= $data")
                // Null data leaves all four status texts as they were.
                data?.let {
                    val mHello = data as HelloContentListV3
                    // getA fills the voice row, getB the photo row, getC the text row and getD the
                    // hand row; an empty or null value clears that row's text.
                    helloVoiceStatus?.text = if (!TextUtils.isEmpty(mHello.getA())) {
                        mHello.getA()
                    } else {
                        ""
                    }
                    helloPhotoStatus?.text = if (!TextUtils.isEmpty(mHello.getB())) {
                        mHello.getB()
                    } else {
                        ""
                    }
                    helloTxtStatus?.text = if (!TextUtils.isEmpty(mHello.getC())) {
                        mHello.getC()
                    } else {
                        ""
                    }
                    handTxtStatus?.text = if (!TextUtils.isEmpty(mHello.getD())) {
                        mHello.getD()
                    } else {
                        ""
                    }
                }
            }
        })
    }

    fun initView() {
        AppUtil.initBackView(this@EditHelloActivity, "自定义打招呼", 0, false, null)
        clickView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leliao_activity_edit_hello)
        initView()
    }

    fun clickView() {
        helloVoiceLl?.setOnClickListener {//打招呼语音
            MFGT.gotoEditHelloVoiceAt(this)
        }
        helloPhotoLl.setOnClickListener {//打招呼图片
            MFGT.gotoEditHelloPhotoAt(this)
        }
        helloTxtLl.setOnClickListener {//打招呼文字
            MFGT.gotoEditHelloHiAt(this)
        }
        // The hand row opens the same editor as the text row, passing true as the extra argument.
        handTxtLl.setOnClickListener {//打招呼手势
            MFGT.gotoEditHelloHiAt(this, true)
        }
    }

    override fun onResume() {
        super.onResume()
        initData()
    }
}
