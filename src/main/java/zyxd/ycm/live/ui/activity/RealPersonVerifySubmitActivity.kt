/*
 * Runs the screen where a user confirms two photos for real-person verification, the current
 * avatar and a verification photo, and submits both for comparison. Each photo is compressed in a
 * coroutine and then uploaded through UploadUtils, whether it was passed in at start, picked from
 * the album or taken with CustomCameraActivity; compressPicType decides which upload a compressed
 * file goes to. Upload callbacks fill the avatar and verification path fields and redraw the
 * previews on the main handler. submitVerify needs both paths before it calls
 * DailyRewardPresenter. The presenter answers through uploadUserAuthDataSuccess, which navigates
 * according to the fromActivity extra, or through showError, which shows a warning and caches the
 * submitted paths in CacheData.
 */
package zyxd.ycm.live.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.leliao.liao.R
import com.jaltavel.baselibrary.bean.RefreshHello2
import com.jaltavel.baselibrary.bean.TaskInfoResponds
import com.jaltavel.baselibrary.bean.UploadUserAuthData
import com.jaltavel.baselibrary.widget.round.RoundTextView
import app.common.PageRegistry as HandlerUtil
import app.common.ImageLoader
import app.common.ImageStyle
import common.KotlinUtils
import app.common.Logger
import contract.MvpView
import ext.AppContext
import ext.StringExt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.common.PermissionHelper
import j5.AlbumResult
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.DailyRewardPresenter
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DataUtil
import zyxd.ycm.live.utils.MFGT
import zyxd.ycm.live.utils.SettingUtil
import zyxd.ycm.live.utils.UploadListener
import zyxd.ycm.live.utils.UploadUtils
import zyxd.ycm.live.utils.showToast
import zyxd.ycm.live.R as LiveR

/**
 * 真人认证-确认照片页
 */

class RealPersonVerifySubmitActivity : BaseActivity(), MvpView {
    private val TAG = "真人认证-确认无误页"
    private var verifyPhotoPathLocal = "" // 真人认证照片-本地路径
    /**
     * Built as source domain plus the submit path; it is used for the preview image and the log
     * lines.
     */
    private var verifyPhotoPath = "" // 真人认证照片-完整地址
    /**
     * Set by a successful verification upload, e.g. user 42 and callback file name a.png give
     * client/head/img/42_a.png; submitVerify refuses to submit while it is empty.
     */
    private var verifyPhotoPathSubmit =
        "" // 真人认证照片-提交路径-从云端OOS拿到真人认证照片路径-拼到原始地址前面的一段路径（传递到服务器 )
    /**
     * Starts as the cached avatar under review and is replaced by the full uploaded URL after a
     * successful avatar upload.
     */
    private var nowPhotoPath = "" // 当前头像照片-提交路径
    /**
     * Read when compression starts, so each compressed file goes to the upload chosen for it.
     */
    private var compressPicType = 0 // 当前压缩类型 0-当前头像照片压缩 1-真人认证照片压缩
    /**
     * Read from the fromActivity intent extra; any value that backLastActivity does not match,
     * including empty, leads to the home page.
     */
    private var fromActivity = "" // 从哪个页面返回（认证过渡页-DailyRewardActivity;认证页-VerifyCentreActivity; 我的页面-MyInComeActivity）
    override fun attachLayoutRes(): Int {
        return R.layout.leliao_activity_real_person_verify_submit
    }

    override fun initView() {
        initBackView()
        initPhotoView()
    }

    override fun initData() {
        // Attaches this page as the presenter's view so its results can reach the MvpView
        // callbacks below.
        mPresenter.attachView(this)
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }


    /**
     * Created lazily; initData attaches this page to it and submitVerify sends the verification
     * request through it.
     */
    private val mPresenter: DailyRewardPresenter by lazy {
        DailyRewardPresenter()
    }

    /**
     * Left empty: this page acts only on the verification result and on errors.
     */
    override fun sendTaskRewardSuccess(taskInfoResponds: TaskInfoResponds) {

    }

    override fun setContactDetailsSuccess(code: Int, msg: String) {

    }

    /**
     * Success path of uploadUserAuthData. Both branches end in backLastActivity; the reward case
     * (a > 0 with a non-empty b) differs only in its extra log line.
     */
    override fun uploadUserAuthDataSuccess(code: Int, msg: String, dataRes: RefreshHello2) {
        CacheData.showVerifyGirlDialog = true;// 置为需要显示 显示申请认证女神的弹窗
        showToast(this, "认证成功")
        Logger.log("$TAG" + "认证成功--")
        if (dataRes.a > 0 && !TextUtils.isEmpty(dataRes.b)) {
            // 有奖励
            Logger.log("$TAG" + "认证成功--有奖励")
            // 判断跳到哪里-对应页面
            backLastActivity()
        } else {
            // 判断跳到哪里-原来页面-或首页
            backLastActivity()
        }
    }

    private fun backLastActivity() {
        Logger.log("-回到原来：$fromActivity")
        // Maps the caller name to a return route: e.g. "VerifyCentreActivity" clears back to that
        // page, "MyInComeActivity" just finishes the open verify pages, and "THomeActivity" or any
        // unknown name goes to the home page.
        when (fromActivity) {
            "DailyRewardActivity" -> {

                jumpDailyRewardAt()// 返回每日任务页面
            }
            "VerifyCentreActivity" -> {

                jumpToVerifyCentrePage() // 返回验证中心页
            }
            "MyInComeActivity" -> {

                jumpToMinePage()// 返回我的页面
            }
            "THomeActivity" -> {

                jumpToHomePage()// 返回首页
            }
            else -> {

                jumpToHomePage()// 返回首页
            }
        }
    }

    // 压缩图片后上传
    private fun compressorImage(photoPathSelect: String?) {
        // If the user picks an avatar (type 0) and then takes a verification photo (type 1) before
        // that compression ends, the first file still goes to the avatar upload.
        val picType = compressPicType
        // Compression is started from a GlobalScope coroutine rather than on the caller's thread.
        GlobalScope.launch {
            AppUtil.compressImage(this@RealPersonVerifySubmitActivity, photoPathSelect) { file ->
                Logger.logTag(
                    TAG,
                    "-压缩前图片：$photoPathSelect-压缩后图片：$file-压缩状态：$picType"
                )
                // A null result uploads nothing and shows no message; a picType other than 0 or 1
                // also uploads nothing.
                if (file != null) {
                    when (picType) {
                        0 -> {
                            uploadNowPhotoToOos(file.absolutePath)
                        }
                        1 -> {
                            uploadVerifyPhotoToOos(file.absolutePath)
                        }
                    }
                }
            }
        }
    }

    private fun initBackView() {
        val intent = this.intent
        if (intent != null) {
            // 真人认证-确认照片-上个页面
            val fromActivity1 = intent.getStringExtra("fromActivity")!!
            fromActivity = fromActivity1
        }
        // The title bar back action only finishes this page, without the routing done after a
        // successful submit.
        AppUtil.initBackView(this, "确认照片", 0, false) { finish() }
    }

    // 初始化照片
    private fun initPhotoView() {
        val intent = this.intent
        if (intent != null) {
            // 真人认证-确认照片-上个页面认证照片参数
            val verifyPhotoPathLocal1 = intent.getStringExtra("verifyPhotoPathLocal")!!
            verifyPhotoPathLocal = verifyPhotoPathLocal1
            Logger.log("真人认证-确认照片-上个页面认证照片参数：$verifyPhotoPathLocal")
            // A verification photo handed over by the previous page is compressed and uploaded
            // right away, so its submit path can be set before the user taps submit.
            if (!TextUtils.isEmpty(verifyPhotoPathLocal)) {
                compressPicType = 1
                compressorImage(verifyPhotoPathLocal)
            }
        }

        nowPhotoPath = CacheData.mAvatarReview

        Logger.log("真人认证-确认照片-当前头像远程地址：$nowPhotoPath")

        // With no cached avatar no preview is loaded, and submit stays blocked until an avatar
        // upload sets nowPhotoPath.
        if (!TextUtils.isEmpty(nowPhotoPath)) {

            ImageLoader.loadTransformedSized(
                findViewById<ImageView>(LiveR.id.img_now),
                nowPhotoPath,
                ImageStyle.ALL,
                10,
                R.mipmap.leliao_lib_default_girl_icon
            )
        }

        // Tapping the avatar frame opens the album (type 0); tapping the verification frame opens
        // the camera (type 1).
        findViewById<FrameLayout>(LiveR.id.fl_now_header).setOnClickListener {
            this.openPhotoEvent(0)
        }

        findViewById<FrameLayout>(LiveR.id.fl_verify_header).setOnClickListener {
            this.openPhotoEvent(1)
        }


        findViewById<RoundTextView>(LiveR.id.sure_verify_button).setOnClickListener(
            View.OnClickListener { v: View ->
                KotlinUtils.preventDoubleClick(findViewById<RoundTextView>(LiveR.id.sure_verify_button), 1000)
                submitVerify(v)
            })
    }

    /**
     * 最终提交，去验证审核
     */
    private fun submitVerify(view: View) {
        Logger.log("-提交认证：请求比对接口")
        // Both checks run before the button is made unclickable, so a failed check leaves it
        // tappable; the button view is also handed to the presenter with the request.
        if (TextUtils.isEmpty(verifyPhotoPathSubmit)) {
            showToast(this, "请上传认证照片")
            return
        }
        if (TextUtils.isEmpty(nowPhotoPath)) {
            showToast(this, "请上传当前头像")
            return
        }
        // 没点击过，发起接口请求
        view.isClickable = false // 点击后不让再点
        // 去发起验证对比
        mPresenter.uploadUserAuthData(
            this,
            UploadUserAuthData(
                CacheData.mUserId,
                verifyPhotoPathSubmit,
                nowPhotoPathServer.ifEmpty { nowPhotoPath }
            ),
            view,
            nowPhotoPath
        )
    }

    /**
     * Set only by a successful avatar upload. It is the avatar path sent in UploadUserAuthData;
     * without an upload the cached avatar under review is sent.
     */
    private var nowPhotoPathServer = "" // 当前 server路径

    // 当前头像上传到OOS
    private fun uploadNowPhotoToOos(photoPath: String) {
        // Avatar uploads use the same key prefix as verification photos; the local name is the
        // current time in milliseconds plus .png.
        val key = "client/head/img/"
        val ossFileName = System.currentTimeMillis().toString() + ".png"
        UploadUtils.upload(key, ossFileName, photoPath, 1, object : UploadListener {
            override fun uploadProgress(currentSize: Long, totalSize: Long) {}

            // Builds the avatar URL as source domain + client/head/img/ + user id + _ + file name
            // and stores it in both fields, so the server path is what gets sent and the preview
            // shows the same image.
            override fun uploadSuccess(fileName: String, index: Int) {
                Logger.log("-头像上传OOS成功:$fileName")
                // 图片链接
                nowPhotoPathServer =
                    DataUtil.getSourceDomain(this@RealPersonVerifySubmitActivity) + "client/head/img/" + CacheData.mUserId + "_" + fileName
                nowPhotoPath = nowPhotoPathServer
                // View work is posted to the main handler so the preview is updated on the main
                // thread, whatever thread delivers this callback.
                HandlerUtil.mainHandler.post {
                    ImageLoader.loadTransformedSized(
                        findViewById<ImageView>(LiveR.id.img_now),
                        nowPhotoPath,
                        ImageStyle.ALL,
                        10,
                        R.mipmap.leliao_lib_iv_bg_rect_girl
                    )
                }
            }

            // On failure the earlier avatar path stays in place, so a later submit sends the
            // previous avatar.
            override fun uploadFail(errMsg: String) {
                showToast(this@RealPersonVerifySubmitActivity, "头像上传失败")
            }
        }, this, CacheData.mUserId)
    }

    // 真人认证照片上传到OOS
    private fun uploadVerifyPhotoToOos(photoPath: String) {
        // The start time is kept only to log how long the upload took.
        val startTime = System.currentTimeMillis()
        Logger.printTag(TAG, "开始上传时间：$startTime")
        val key = "client/head/img/"
        val ossFileName = System.currentTimeMillis().toString() + ".png"
        UploadUtils.upload(key, ossFileName, photoPath, 1, object : UploadListener {
            override fun uploadProgress(currentSize: Long, totalSize: Long) {}

            override fun uploadSuccess(fileName: String, index: Int) {
                Logger.logTag(
                    TAG,
                    "-认证照片上传OOS成功:" + fileName + " -上传成功耗时 " + (System.currentTimeMillis() - startTime)
                )
                // 图片链接
                verifyPhotoPath =
                    DataUtil.getSourceDomain(this@RealPersonVerifySubmitActivity) + "client/head/img/" + CacheData.mUserId + "_" + fileName
                // Unlike verifyPhotoPath, the submit path carries no domain: the request gets only
                // the key path under the storage domain.
                verifyPhotoPathSubmit =
                    "client/head/img/" + CacheData.mUserId + "_" + fileName // 提交路径

                Logger.logTag(
                    TAG,
                    "-认证照片拼接OOS成功:" + verifyPhotoPath + " -提交的地址：" + verifyPhotoPathSubmit
                )

                HandlerUtil.mainHandler.post {
                    ImageLoader.loadTransformedSized(
                        findViewById<ImageView>(LiveR.id.img_verify),
                        verifyPhotoPath,
                        ImageStyle.ALL,
                        10,
                        R.mipmap.leliao_lib_iv_bg_rect_girl
                    )
                }

                showToast(this@RealPersonVerifySubmitActivity, "图片上传成功")
            }

            // Failure leaves verifyPhotoPathSubmit unchanged; if no earlier upload succeeded,
            // submitVerify keeps asking for a verification photo.
            override fun uploadFail(errMsg: String) {
                showToast(this@RealPersonVerifySubmitActivity, "图片上传失败")
            }
        }, this, CacheData.mUserId)
    }

    // 跳转回-每日任务
    private fun jumpDailyRewardAt() {
        Logger.print(TAG + "真人认证成功回到指定页--奖励页")
        val intent = Intent(this, DailyRewardActivity::class.java)
        // With CLEAR_TOP, if that page is already in the task, the pages above it are removed and
        // it comes to the front; this page then finishes.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    // 跳转回-认证页
    private fun jumpToVerifyCentrePage() {
        Logger.print(TAG + "真人认证成功回到指定页--认证页")
        val intent = Intent(this, VerifyCentreActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    // 跳转回-我的页面
    private fun jumpToMinePage() {
        // No new page is started: finishing the open RealPersonVerifyActivity, if any, and this
        // page reveals whatever lies beneath them.
        RealPersonVerifyActivity.mActivity?.finish() // 真人认证页面（打开着的那一个）

        Logger.log("开始跳转我的页面")
        finish()
    }

    // 跳转回-首页
    private fun jumpToHomePage() {
        Logger.log("跳转首页 " + CacheData.showVerifyGirlDialog)
        // 返回指定页面
        val mHandler = HandlerUtil.mainHandler
        // Home navigation waits 1000 ms on the main handler, and this page is not finished here.
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                MFGT.gotoHomeActivity(this@RealPersonVerifySubmitActivity)
            }
        }, 1000)

    }

    // 打开相册或相机
    private fun openPhotoEvent(type: Int) {
        Logger.log("-打开相册-类型：$type")
        // Any type other than 0 or 1 does nothing.
        when (type) {
            0 -> {
                // Opening the album is wrapped in PermissionHelper.request with the storage
                // permissions, and an exception while opening it becomes a toast.
                PermissionHelper.request(this, Runnable {
                    try {
                        KotlinUtils.openAlbum(this, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToast(this, "打开相册异常")
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

            }
            1 -> {
                PermissionHelper.request(this, Runnable {
                    // Request code 909 links the camera result to the branch in onActivityResult
                    // that reads the path extra.
                    startActivityForResult(Intent(this, CustomCameraActivity::class.java), 909)
                }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun start() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored, leaving the current photos as they are.
        if (resultCode == Activity.RESULT_OK) {
            Logger.log("-选择照片回调结果")
            when (requestCode) {
                // Code 188 is handled as an album pick; only the first selected path is used, and
                // only as the avatar (type 0).
                188 -> {
                    // 图片选择结果回调
                    val selectList = AlbumResult.obtainSelected(data)
                    val picPath = SettingUtil.getPicPath(selectList)
                    Logger.logTag(TAG, "-选择照片回调结果 localMedia: $selectList picPath: $picPath")
                    if (picPath.size != 0) { // 有头像
                        val photoPathSelect = picPath[0]
                        if (!TextUtils.isEmpty(photoPathSelect)) {
                            // 压缩后上传到OOS
                            compressPicType = 0
                            compressorImage(photoPathSelect)
                        }
                    }
                }

                909 -> {
                    // 拍照结果回调
                    val path = data?.getStringExtra("path") as String

                    Logger.logTag(TAG, "-拍照回调结果 path: $path")
                    // A camera photo replaces the local verification path and goes to the
                    // verification upload (type 1), in the same way as the photo passed in at
                    // start.
                    this.verifyPhotoPathLocal = path
                    if (!TextUtils.isEmpty(this.verifyPhotoPathLocal)) {
                        compressPicType = 1
                        compressorImage(verifyPhotoPathLocal)
                    }
                }
            }
        }
    }


    /**
     * Puts the server message on the warning line, or a default no-face warning when msg is not
     * valid.
     */
    override fun showError(errorCode: Int, subCode: Int, msg: String) {
        if (StringExt.isValid(msg)) {
            AppContext.setText(
                findViewById<TextView>(LiveR.id.txt_verify_warning),
                msg
            )
        } else {
            AppContext.setText(
                findViewById<TextView>(LiveR.id.txt_verify_warning),
                "当前头像未检测到人脸，请更换头像"
            )
        }
        val mDrawable = resources.getDrawable(R.mipmap.leliao_app_ic_real_person_verify_warn)
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; without them the icon would not be drawn.
        mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
        findViewById<TextView>(LiveR.id.txt_verify_warning).setCompoundDrawables(
            mDrawable,
            null, null, null
        )

        // Keeps the paths used in this attempt in CacheData after the error.
        CacheData.verifyPhotoPathUrl = verifyPhotoPathSubmit
        CacheData.nowPhotoPathUrl = nowPhotoPath
    }


}
