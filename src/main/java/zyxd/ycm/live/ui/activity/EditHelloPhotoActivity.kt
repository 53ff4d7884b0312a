/*
 * Shows the user's photo greetings in a three-column grid, lets the user add one by picking and
 * uploading an image, and lets the user delete one through an item's delete child view. Adding and
 * deleting both end in getHelloList. getHelloList reloads the shared mHelloContentList, the count
 * numPhoto and the limit fields from the server, then refreshes the adapter that wraps that same
 * list. When there is no network, at start or on a network change, an error view is shown and its
 * retry calls getHelloList.
 */
package zyxd.ycm.live.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.api.ApiCallback
import app.common.CommonUtils
import app.common.Logger
import app.common.NetworkUtil
import app.common.ToastUtil
import app.common.UploadIconManager

import jallalix.EditHelloManager

import com.leliao.liao.R
import com.jaltavel.baselibrary.bean.DelHelloContentRequest
import com.jaltavel.baselibrary.bean.HelloContentListV3
import com.jaltavel.baselibrary.bean.UserHelloContentVoV3

import ie.HelloPhotoAdapter

import zyxd.ycm.live.R as LiveR
import zyxd.ycm.live.base.BasePage
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil

/**
 * 自定义招呼-相册招呼
 */
class EditHelloPhotoActivity : BasePage() {
    private val TAG = "自定义招呼--文字招呼页面"
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll,
     * never reassigned.
     */
    private val mHelloContentList: MutableList<UserHelloContentVoV3> = ArrayList()
    /**
     * Both counters start at 0, so until the list loads, numPhoto >= maxNumPhoto holds and the add
     * button only shows the limit toast.
     */
    private var maxNumPhoto = 0//最大值
    private var numPhoto = 0//招呼数量值
    private var maxNumTip = ""//最大值提示
    private val editHelloManager = EditHelloManager()
    private val mAdapter by lazy { HelloPhotoAdapter(mHelloContentList) }

    private fun clickView() {
        findViewById<TextView>(LiveR.id.addHelloPhotoBtn).setOnClickListener {
            Logger.log("$TAG" + "相册招呼最大值= " + maxNumPhoto + "_招呼数量= " + numPhoto)
            // Example: with maxNumPhoto 6 and six loaded photos, a click shows maxNumTip, or the
            // built-in text if the tip is empty, and no picker opens.
            if (numPhoto >= maxNumPhoto) {
                ToastUtil.show( if(!TextUtils.isEmpty(maxNumTip)) maxNumTip else "最多只能上传${maxNumPhoto}张哦~")
                return@setOnClickListener
            }
            UploadIconManager().pickIcon(this, { filePath ->
                if (!TextUtils.isEmpty(filePath)) {
                    editHelloManager.uploadPhoto(this, filePath) {
                        // Only a result of 1 reloads the list; any other value leaves the grid
                        // unchanged.
                        if (it == 1) {//上传图片到后端成功
                            Logger.log("$TAG" + "上传图片到后端成功" + "--刷新列表")
                            getHelloList()
                        }
                    }
                } else {
                    ToastUtil.show("请选择心仪的图片上传")
                }
            }, false)
        }
    }

    /**
     * Written by the item child click listener just before delPhoto runs, which reads it as the
     * index of the item to delete.
     */
    private var position = 0
    private fun delPhoto() {
        val bean = mHelloContentList[position]
        // An item whose b is 0 is skipped and no delete request is sent.
        if (bean.b == 0) {
            return
        }
        if (mHelloContentList.size > 0) {
            val request = DelHelloContentRequest(CacheData.mUserId, mHelloContentList[position].a, 0)
            editHelloManager.delHelloContent(this, request) {
                Logger.log("$TAG" + "删除图片招呼成功")
                getHelloList()
            }
        }
    }

    private fun getHelloList() {
        editHelloManager.myHelloContentListV3(this, object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, count: Int) {
                super.onSuccess(data, msg, code, count)
                Logger.log("$TAG" + "招呼列表请求成功= " + data)
                // Reset first, so a null data leaves numPhoto at 0 while the list keeps its
                // previous entries.
                numPhoto = 0
                data?.apply {
                    data as HelloContentListV3
                    maxNumPhoto = data.b2//最大招呼数量
                    maxNumTip = data.b3//最大招呼提示
                    // An empty b1 clears the list, so the grid empties and numPhoto stays 0.
                    if (data.b1.size > 0) {
                        data.b1.let {
                            mHelloContentList.clear()
                            mHelloContentList.addAll(it)
                        }
                        numPhoto = mHelloContentList.size
                    } else {
                        mHelloContentList.clear()
                    }
                }
                // After a successful load this passes 1 and no retry action, unlike the no-network
                // calls, which pass 0 and a retry.
                editHelloManager.showErrorViewPhoto(this@EditHelloPhotoActivity, 1, mHelloContentList, null)
                // Needed because the list was mutated in place rather than handed to the adapter
                // anew.
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    //无网络处理
    private fun initData() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            editHelloManager.showErrorViewPhoto(this, 0, mHelloContentList) {
                Logger.log("$TAG" + "自定义图片招呼--无网络重试")
                getHelloList()
            }
        } else {
            getHelloList()
        }
    }

    private fun initRl() {
        val rl = findViewById<RecyclerView>(LiveR.id.helloPhotoRl)
        rl.apply {
            adapter = mAdapter
            layoutManager = GridLayoutManager(this@EditHelloPhotoActivity, 3, LinearLayoutManager.VERTICAL, false)
            setNestedScrollingEnabled(true)
            setHasFixedSize(true)
        }
        mAdapter.setOnItemChildClickListener { _, child, itemPosition ->
            Logger.log("$TAG" + "删除图片招呼= " + itemPosition)
            position = itemPosition
            when (child.id) {
                R.id.helloPhotoDel -> {
                    // delPhoto runs only when isFastClick(1000) returns true.
                    if (CommonUtils.isFastClick(1000)) {
                        delPhoto() //删除列表
                    }
                }
            }
        }
    }

    private fun initView() {
        AppUtil.initBackView(this, "相册招呼", 0, false, null)
        initRl()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leliao_activity_edit_photo)
        initData()
        initView()
        clickView()
    }

    /**
     * Only a false state shows the error view; a null or true state does nothing here, so the list
     * is not reloaded automatically when the network returns.
     */
    override fun onNetChange(netState: Boolean?) {
        super.onNetChange(netState)
        netState?.apply {
            if (!this) {//无网络
                editHelloManager.showErrorViewPhoto(this@EditHelloPhotoActivity, 0, mHelloContentList) {
                    getHelloList()
                }
            }
        }
    }
}
