/*
 * Handles the custom-greeting editing screen: it fetches the greeting config and list, adds, edits
 * and deletes greetings through ApiRequests, and uploads an image or a recorded voice clip before
 * adding it as a greeting. Voice mode follows a fixed order. initMediaManager creates the recorder
 * and player, and startRecord writes to a file whose path is kept in filePath. stopRecord finishes
 * that file and prepares the player on it, and uploadVoice later uploads from the same path.
 * releasePlayer cancels the pending config request and frees both media objects. Results reach
 * callers through UpdateListener.onUpdate(1) or a forwarded ApiCallback, and the loading indicator
 * is hidden on both the success and failure paths.
 */
package jallalix

import android.app.Activity
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api.ApiCallback
import app.api.ApiRequests
import app.call.BitmapDecoder
import app.common.AppSettings2
import app.common.CommonUtils
import app.common.EventTracker
import app.common.Logger
import app.common.NetworkUtil
import app.common.PageRegistry
import app.common.ToastUtil
import com.leliao.liao.R
import com.jaltavel.baselibrary.bean.AddHelloContentRequest
import com.jaltavel.baselibrary.bean.BindInvite
import com.jaltavel.baselibrary.bean.DelHelloContentRequest
import com.jaltavel.baselibrary.bean.EditHelloContentRequest
import com.jaltavel.baselibrary.bean.MyHelloContentCfg
import com.jaltavel.baselibrary.bean.UserHelloContentVoV3
import com.jaltavel.baselibrary.bean.UserId
import java.io.File
import callback.UpdateListener
import io.reactivex.disposables.Disposable
import loading.LoadingManager
import zyxd.ycm.live.R as LiveR
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.activity.EditHelloAtImpl
import zyxd.ycm.live.utils.UploadListener
import zyxd.ycm.live.utils.UploadUtils

/**
 * 说明：编辑Hello
 */
class EditHelloManager : EditHelloAtImpl {

    /**
     * Shared by three steps: startRecord sets it, stopRecord hands it to the player, and
     * uploadVoice uploads from it. The filePath parameter of uploadPhoto shadows it and does not
     * change it.
     */
    private var filePath: String = ""

    // 录音对象
    private var recorder: MediaRecorder? = null

    // 播放器对象
    var player: MediaPlayer? = null
        /**
         * Replaced only by initMediaManager and cleared only by releasePlayer, so outside code can
         * read it but not swap it.
         */
        private set

    //自定义招呼配置
    var contentCfg:MyHelloContentCfg? = null

    /**
     * Holds the in-flight config request so that a newer myHelloContentCfg call or releasePlayer
     * can cancel it.
     */
    private var requestDisposable: Disposable? = null
    //录制状态
    var isRecording = false
        /**
         * Becomes true only after both prepare() and start() succeed; stopRecord calls stop() only
         * while this is true.
         */
        private set

    /**
     * 自定义Hello标签配置
     */
    override fun myHelloContentCfg(listener: UpdateListener?) {
        // Cleared first so callers never read the previous config while the new request is
        // pending. Only a success with non-null data sets it again and notifies the listener.
        contentCfg = null
        // Cancels any earlier request so only the latest response can write contentCfg.
        requestDisposable?.dispose()
        requestDisposable = ApiRequests.requestHelloContentCfg(-1,0,object :
            ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, subCode: Int) {
                super.onSuccess(data, msg, code, subCode)
                data?.let {
                   // The cast is unchecked, so data of any other type throws ClassCastException
                   // inside the callback and the listener is not called.
                   contentCfg = it as MyHelloContentCfg
                    listener?.onUpdate(1)
                }
            }
        })

    }

    /**
     * 自定义Hello语音模式：初始化录音与播放器
     */
    override fun initMediaManager(activity: Activity?) {
        try {
            // Source, then output format, then encoder is the order MediaRecorder requires; the
            // output file and prepare() follow later in startRecord.
            recorder =
                MediaRecorder().apply {
                    setAudioSource(MediaRecorder.AudioSource.MIC);
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                }
            player = MediaPlayer()
        } catch (e: Exception) {
            // If construction fails part-way, recorder or player can stay null, and later calls
            // made through ?. then do nothing.
            e.printStackTrace()
        }
    }

    override fun releasePlayer() {
        try {
            // The config request is cancelled here as well, so its callback cannot run after the
            // screen has released its media.
            requestDisposable?.dispose()
            player?.apply {
                // stop() throws when nothing was prepared, and release() must still run.
                try {
                    stop()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                release()
                // Nulling the field makes a second releasePlayer call a no-op; playback needs
                // initMediaManager again afterwards.
                player = null
            }
            recorder?.apply {
                // stop() throws when nothing is being recorded, and release() must still run.
                try {
                    stop()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                release()
                // Once the recorder is null, startRecord and stopRecord do nothing until
                // initMediaManager runs again.
                recorder = null
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 自定义Hello语音模式：startRecord
     */
    override fun startRecord(activity: Activity?) {
        if(activity == null) return
        val externalFilesDir =
            activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        // The file name is fixed, so each new recording overwrites the previous clip in the app's
        // external movies directory.
        filePath = externalFilesDir!!.absolutePath + File.separator + "yidui_sound.m4a"
        Logger.info("EditHelloManager_file path:" + filePath)
        if (isRecording) {
            // A second call while already recording only recomputes the same path and returns,
            // leaving the running recording untouched.
            return
        }
        // The output file must be set before prepare(), which is why it is applied on every start.
        recorder?.setOutputFile(filePath)
        try {
            // 准备、开始
            recorder?.prepare()
            // If prepare() or start() throws, isRecording stays false, so a later stopRecord will
            // not call stop() on a recorder that never started.
            recorder?.start()
            // 开始录音
            isRecording = true
            Logger.info("EditHelloManager_startRecord record succ...")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Logger.info("EditHelloManager_startRecord record fail:$e")
        }
    }

    /**
     * 自定义Hello语音模式：停止录音并准备播放
     */
    override fun stopRecord(activity: Activity?, listener: UpdateListener?) {
        if(activity == null) return
        try {
            // 停止录音
            recorder?.let {
                // When no recording is running, nothing is stopped and the player is not touched.
                if (isRecording) {
                    // stop() then reset() returns the recorder to its initial state, so the
                    // source, format and encoder are set again for the next recording.
                    isRecording = false
                    try {
                        // If stop() throws, the finally block still resets and reconfigures the
                        // recorder. The exception then reaches the outer catch and skips the
                        // player setup below.
                        it.stop()
                    } finally {
                        it.reset()
                        it.setAudioSource(MediaRecorder.AudioSource.MIC)
                        it.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                        it.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    }
                    // 停止录音，可进行其他操作，例如上传录音文件等
                    player?.let {
                        // 设置数据源
                        it.reset()
                        // The player is reset before setDataSource so the same instance can be
                        // reused across recordings. prepare() runs synchronously, and playback
                        // itself is not started here.
                        it.setDataSource(filePath)
                        // 准备
                        it.prepare()
                        // 监听播放完毕事件
                        it.setOnCompletionListener {
                            //播放完毕
                            listener?.onUpdate(1)
                        }
                    }
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转设置页
     */
    override fun jumpToSettingPage(activity: Activity?) {
        if(activity == null) return
        PageRegistry.setValidActivity(activity)
        // The target is named by a class-name string, so renaming that activity is not caught by
        // the compiler.
        CommonUtils.jumpActivity(
            activity,
            "zyxd.ycm.live.ui.activity.SettingActivity", false
        )
    }

    /**
     * 展示接口错误展示
     */
    override fun showError(activity: Activity?, code: Int, msg: String?) {
        if(activity == null) return
        // Only the loading indicator is hidden; the code and message passed in are not displayed.
        LoadingManager.getInstance().dismiss()
    }

    /**
     * 校验选中的Hello
     */
    override fun getChoseId(list: List<*>?): String {
        Logger.info("EditHelloManager_需要遍历的招呼列表数据= " + list)
        // The result is the id of the first selected item, or "" when the list is null, empty or
        // has no selected item. For example, [a unselected, b selected, c selected] returns b.id.
        // The cast is unchecked, so elements of another type fail when they are read.
        if (list?.isNotEmpty() == true) {
            for (e in (list as List<UserHelloContentVoV3>))
                if (e.selected)
                    return e.id
        }
        return ""
    }

    /**
     * 自定义Hello文本/语音模式：showErrorView
     */
    override fun showErrorView(
        activity: Activity?,
        mode: Int,
        voiceType: Int,
        list: List<*>,
        listener: UpdateListener?
    ) {
        if(activity == null) return
        // The text-mode icon is the default and is replaced by the voice icon when voiceType is
        // not 0.
        var icon = R.mipmap.leliao_lib_icon_null_hello_hi
        // Mode 1 is the normal empty state; every other mode value shows the network-error state
        // with a retry button.
        when (mode) {
            1 -> { //正常展示
                // A non-empty list hides the empty-state container whatever the mode.
                if (list.isNotEmpty()) {
                    activity.requireViewById<LinearLayout>(LiveR.id.nullLl).visibility = View.GONE
                } else {
                    activity.requireViewById<LinearLayout>(LiveR.id.nullLl).visibility = View.VISIBLE
                    // The retry button is hidden in the normal state because there is nothing to
                    // retry.
                    activity.requireViewById<TextView>(LiveR.id.nullBtn).visibility = View.GONE
                    // 0:文本，其他:语音
                    if (voiceType != 0) {
                        icon = R.mipmap.leliao_lib_icon_null_hello_voice
                    }
                    activity.requireViewById<ImageView>(LiveR.id.nullIcon).setImageResource(icon)
                    val errorTip:String = if(voiceType == 0){
                        activity.getString(R.string.edit_txt_null)
                    } else {
                        activity.getString(R.string.edit_voice_null)
                    }
                    activity.requireViewById<TextView>(LiveR.id.nullTip).text = errorTip
                }
            }
            else -> { //网络异常
                if (list.isNotEmpty()) {
                    activity.requireViewById<LinearLayout>(LiveR.id.nullLl).visibility = View.GONE
                } else {
                    activity.requireViewById<LinearLayout>(LiveR.id.nullLl).visibility = View.VISIBLE
                    val noNetIv = activity.requireViewById<TextView>(LiveR.id.nullBtn)
                    noNetIv.visibility = View.VISIBLE
                    // 0:文本，其他:语音
                    if (voiceType != 0) {
                        icon = R.mipmap.leliao_lib_icon_null_hello_voice
                    }
                    activity.requireViewById<ImageView>(LiveR.id.nullIcon).setImageResource(icon)
                    activity.requireViewById<TextView>(LiveR.id.nullTip)
                        .text = activity.getString(R.string.error_null)
                    noNetIv.text = activity.getString(R.string.error_btn)
                    // A new click listener is set each time this state is shown, replacing the old
                    // one. Without a network the click only shows a toast and does not call
                    // onUpdate.
                    noNetIv.setOnClickListener {
                        if (!NetworkUtil.isNetworkAvailable(activity)) {
                            ToastUtil.show(activity.getString(R.string.no_network_toast))
                            return@setOnClickListener
                        }
                        listener?.onUpdate(1)
                    }
                }
            }
        }
    }

    /**
     * 自定义Hello图片模式：showErrorViewPhoto
     */
    override fun showErrorViewPhoto(
        activity: Activity?,
        mode: Int,
        list: List<*>,
        listener: UpdateListener?
    ) {
        if(activity == null) return
        // Works like showErrorView but never sets nullIcon, so that view keeps whatever image it
        // already has.
        when (mode) {
            1 -> { //正常展示
                if (list.isNotEmpty()) {
                    activity.requireViewById<LinearLayout>(LiveR.id.nullLl).visibility = View.GONE
                } else {
                    activity.requireViewById<LinearLayout>(LiveR.id.nullLl).visibility = View.VISIBLE
                    activity.requireViewById<TextView>(LiveR.id.nullBtn).visibility = View.GONE
                    activity.requireViewById<TextView>(LiveR.id.nullTip)
                        .text = activity.getString(R.string.edit_photo_null)
                }
            }
            else -> { //网络异常
                if (list.isNotEmpty()) {
                    activity.requireViewById<LinearLayout>(LiveR.id.nullLl).visibility = View.GONE
                } else {
                    activity.requireViewById<LinearLayout>(LiveR.id.nullLl).visibility = View.VISIBLE
                    val noNetIv = activity.requireViewById<TextView>(LiveR.id.nullBtn)
                    noNetIv.visibility = View.VISIBLE
                    activity.requireViewById<TextView>(LiveR.id.nullTip)
                        .text = activity.getString(R.string.error_null)
                    noNetIv.text = activity.getString(R.string.error_btn)
                    noNetIv.setOnClickListener {
                        if (!NetworkUtil.isNetworkAvailable(activity)) {
                            ToastUtil.show(activity.getString(R.string.no_network_toast))
                            return@setOnClickListener
                        }
                        listener?.onUpdate(1)
                    }
                }
            }
        }
    }

    /**
     * 自定义Hello邀请码：bindInvite
     */
    fun bindInvite(activity: Activity?,id: String, requestBack: ApiCallback) {
        // Sends the current user id together with the given id. On failure only showError runs;
        // requestBack is told only about success.
        ApiRequests.requestInviteUpdate(
            BindInvite(AppSettings2.getMUserId2(), id),
            object : ApiCallback() {
                override fun onSuccess(data: Any?, msg: String?, code: Int, subCode: Int) {
                    super.onSuccess(data, msg, code, subCode)
                    Logger.debug("EditHelloManager_自定义招呼列表请求成功= " + code + "--data= " + data)
                    requestBack.onSuccess(data, msg, code, subCode)
                }

                override fun onFail(msg: String?, code: Int, subCode: Int) {
                    super.onFail(msg, code, subCode)
                    showError(activity, code, msg)
                }
            })
    }

    /**
     * 自定义Hello标签：addHelloSuccess
     */
    override fun addHelloSuccess(activity: Activity?,msg: String?) {
        if(activity == null) return
        // The server message is shown only when it is non-empty, while the loading indicator is
        // dismissed in either case.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg)
        }
        LoadingManager.getInstance().dismiss()
    }

    /**
     * 修改自定义Hello
     */
    override fun editHelloContent(
        activity: Activity?,
        request: EditHelloContentRequest,
        listener: UpdateListener?
    ) {
        if(activity == null) return
        // On success the message is shown, loading is hidden and the listener gets 1. On failure
        // only loading is hidden and the listener is not called.
        ApiRequests.requestEditHelloContent(request, object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, subCode: Int) {
                super.onSuccess(data, msg, code, subCode)
                Logger.info("EditHelloManager_编辑自定义招呼成功_" + msg)
                addHelloSuccess(activity,msg)
                if (listener != null) {
                    listener.onUpdate(1)
                }
            }

            override fun onFail(msg: String?, code: Int, subCode: Int) {
                super.onFail(msg, code, subCode)
                showError(activity,code, msg)
            }
        })
    }

    /**
     * 删除自定义Hello
     */
    override fun delHelloContent(
        activity: Activity?,
        request: DelHelloContentRequest,
        listener: UpdateListener?
    ) {
        if(activity == null) return
        // Follows the same pattern as the edit and add requests: addHelloSuccess and onUpdate(1)
        // on success, and only showError on failure.
        ApiRequests.deleteHelloContent(request, object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, subCode: Int) {
                super.onSuccess(data, msg, code, subCode)
                Logger.info("EditHelloManager_删除自定义招呼成功_" + msg)
                addHelloSuccess(activity,msg)
                if (listener != null) {
                    listener.onUpdate(1)
                }
            }

            override fun onFail(msg: String?, code: Int, subCode: Int) {
                super.onFail(msg, code, subCode)
                showError(activity,code, msg)
            }
        })
    }

    /**
     * 获取自定义Hello列表
     */
    override fun myHelloContentListV3(activity: Activity?,requestBack: ApiCallback) {
        // When the user id is not positive, no request is made and requestBack receives no
        // callback at all.
        if (AppSettings2.getMUserId2() <= 0) return
        ApiRequests.requestHelloContentList(
            UserId(AppSettings2.getMUserId2()),
            object : ApiCallback() {
                override fun onSuccess(data: Any?, msg: String?, code: Int, subCode: Int) {
                    super.onSuccess(data, msg, code, subCode)
                    Logger.debug("EditHelloManager_自定义招呼列表请求成功= " + code + "--data= " + data)
                    // Success and failure are both forwarded to requestBack. On failure the
                    // loading indicator is also hidden.
                    requestBack.onSuccess(data, msg, code, subCode)
                }

                override fun onFail(msg: String?, code: Int, subCode: Int) {
                    super.onFail(msg, code, subCode)
                    showError(activity, code, msg)
                    requestBack.onFail(msg, code, subCode)
                }
            })
    }

    /**
     * 添加自定义Hello
     */
    override fun addHelloContent(
        activity: Activity?, request: AddHelloContentRequest, listener: UpdateListener?
    ) {
        if(activity == null) return
        // Both upload paths end here, so this callback is what hides the loading indicator that
        // uploadPhoto and uploadVoice showed.
        ApiRequests.addHelloContent(request, object : ApiCallback() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, subCode: Int) {
                super.onSuccess(data, msg, code, subCode)
                Logger.info("EditHelloManager_添加自定义招呼成功_" + msg)
                addHelloSuccess(activity,msg)
                if (listener != null) {
                    listener.onUpdate(1)
                }
            }

            override fun onFail(msg: String?, code: Int, subCode: Int) {
                super.onFail(msg, code, subCode)
                showError(activity,code, msg)
            }
        })
    }

    /**
     * 自定义Hello图片模式：上传图片并添加招呼
     */
    override fun uploadPhoto(activity: Activity?,filePath: String, listener: UpdateListener?) {
        if(activity == null) return
        // Hidden again by uploadFail, or after the upload by the success or failure path of
        // addHelloContent.
        LoadingManager.getInstance().show(activity)
        // The name comes from the current time in milliseconds, for example 123456789.png, so
        // uploads made in different milliseconds get different names.
        val fileName = "${System.currentTimeMillis()}.png"
        UploadUtils.upload("client/hello/img/", fileName, filePath, 1, object :
            UploadListener {
            override fun uploadFail(errMsg: String) {
                ToastUtil.show("上传失败，请稍后重试")
                LoadingManager.getInstance().dismiss()
            }

            override fun uploadProgress(p1: Long, p2: Long) {
            }

            override fun uploadSuccess(fileName: String, code: Int) {
                Logger.info("EditHelloManager_图片上传成功:$fileName")
                // Built from the fixed prefix, the user id, "_" and the name returned by the
                // callback; for example, user 42 and 123.png give client/hello/img/42_123.png.
                val imagePath = "client/hello/img/${AppSettings2.getMUserId2()}_${fileName}"
                //获取图片的宽高
                val options: BitmapFactory.Options? =
                    BitmapDecoder.getRemoteImageOptions(CacheData.mOssPath + imagePath)
                // Passes 3 in the second argument and 0 in the fourth, where the voice request
                // passes 1 and the mode.
                val request = AddHelloContentRequest(
                    AppSettings2.getMUserId2(),
                    3,
                    imagePath,
                    0,
                    options?.outWidth ?: 0,
                    options?.outHeight ?: 0
                )
                Logger.verbose("图片招呼上传参数= $request")
                addHelloContent(activity,request, listener)
            }

        }, activity, AppSettings2.getMUserId2())
    }

    /**
     * 自定义Hello语音模式：上传语音并添加招呼
     */
    override fun uploadVoice(activity: Activity?,mode: Int, listener: UpdateListener?) {
        if(activity == null) return
        LoadingManager.getInstance().show(activity)
        val fileName = "${System.currentTimeMillis()}.mp3"
        // Uploads from the filePath field written by startRecord, so stopRecord should have
        // finished the file first.
        UploadUtils.upload(
            "client/hello/img/", fileName, filePath, 2,
            object : UploadListener {
                override fun uploadFail(errMsg: String) {
                    ToastUtil.show("上传失败，请稍后重试")
                    LoadingManager.getInstance().dismiss()
                }

                override fun uploadProgress(p1: Long, p2: Long) {
                }

                override fun uploadSuccess(fileName: String, code: Int) {
                    Logger.info("EditHelloManager_上传语音招呼成功= $fileName")
                    // The event is recorded only after the upload succeeds, not when saving
                    // begins.
                    EventTracker.trackEvent(
                        activity,
                        "click_Save_InVoiceSalutationBox"
                    )
                    val voicePath =
                        "client/hello/img/${AppSettings2.getMUserId2()}_$fileName"
                    // Voice greetings carry the caller's mode and send 0 for both width and
                    // height.
                    val request = AddHelloContentRequest(
                        AppSettings2.getMUserId2(),
                        1,
                        voicePath,
                        mode,
                        0,
                        0
                    )
                    addHelloContent(activity,request, listener)
                }
            },
            activity, AppSettings2.getMUserId2()
        )
    }

    companion object
}
