/*
 * Runs real-name verification: the user enters a name and ID number, may upload two ID photos, and
 * the form is sent to the backend through ApiRequests.submitAliYunAuth. CacheData.authTag chooses
 * the path. Tags 1 and 3 send face-SDK meta info, get back an id and start ZIMFacade.verify; the
 * SDK result code then goes to errorCode, which swaps the form for a result panel. Tag 2 sends the
 * photos only and closes the page on success. Photos go from the picker result through compression
 * and upload, and the upload callback fills the path fields that submitEvent checks and the
 * request sends.
 */
package zyxd.ycm.live.ui.activity

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api.ApiCallback
import app.api.ApiRequests
import app.common.CommonUtils
import app.common.ImageLoader
import app.common.Logger
import app.common.PageRegistry
import app.common.ToastUtil
import com.alipay.face.api.ZIMCallback
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.leliao.liao.R
import com.jaltavel.baselibrary.bean.AliSdkRequest
import com.jaltavel.baselibrary.bean.MapLocation
import com.jaltavel.baselibrary.widget.round.RoundTextView
import ext.AppContext
import ext.StringExt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.common.PermissionHelper
import j5.AlbumResult
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DataUtil
import zyxd.ycm.live.utils.MFGT
import zyxd.ycm.live.utils.SettingUtil
import zyxd.ycm.live.utils.UploadListener
import zyxd.ycm.live.utils.UploadUtils
import zyxd.ycm.live.utils.showToast

//
// 女性实名认证页面
//
class RealNameVerifyWomanActivity : BaseActivity() {
    override fun attachLayoutRes(): Int {
        return R.layout.leliao_activity_real_name_woman_layout
    }

    /**
     * Sets up the layout from CacheData.authTag, wires the agreement checkbox and the highlighted
     * consent text, then attaches the listeners. It calls updateCheck last so the icon matches the
     * starting checkProtocol value.
     */
    override fun initView() {
        Logger.info(TAG + "初始化--认证页面类型= " + CacheData.authTag)

        val intent = intent
        // A missing extra makes toString on null return the text "null", so fromActivity is never
        // empty after this line. It then only fails to equal "VerifyCentreActivity".
        fromActivity = intent?.getStringExtra("fromActivity").toString()

        // A tag other than 1, 2 or 3 matches no branch, so the card section keeps its layout
        // default and checkProtocol stays false.
        when (CacheData.authTag) {
            1 -> {
                findViewById<LinearLayout>(R.id.cardLl).visibility = View.GONE
                AppContext.show(findViewById<LinearLayout>(R.id.protocolLayout))
            }

            // For tags 2 and 3 the agreement starts as ticked, so submit works without touching
            // the checkbox.
            2, 3 -> {
                findViewById<LinearLayout>(R.id.cardLl).visibility = View.VISIBLE
                checkProtocol = true
            }
        }

        // Each tap flips the flag and redraws the icon; submit reads the same flag.
        findViewById<ImageView>(R.id.checkIv).setOnClickListener {
            checkProtocol = !checkProtocol
            updateCheck()
        }

        findViewById<TextView?>(R.id.protocolTv)?.text = StringExt.highlight(
            "我同意以下内容：根据法律法规的要求,我们将收集您的真实姓名、身份证号、人脸信息用于实名认证，认证信息将用于直播连麦、收益提现、根据证件信息更正性别等，与账号唯一绑定，我们会使用加密方式对您的认证信息进行严格保密。",
            arrayOf("真实姓名", "身份证号", "人脸信息"),
            highlightColorRes = R.color.main_color2,
            underline = true,
        )

        initClickView()
        updateCheck()
    }

    /**
     * Keeps the checkbox image in step with checkProtocol; it must run after every change to the
     * flag.
     */
    private fun updateCheck() {
        when (checkProtocol) {
            true -> {
                findViewById<ImageView>(R.id.checkIv)
                    .setImageResource(R.mipmap.leliao_app_agree_verify_check)

            }

            else -> {
                findViewById<ImageView>(R.id.checkIv)
                    .setImageResource(R.mipmap.leliao_app_agree_login_uncheck)
            }
        }
    }

    override fun start() {

    }

    /**
     * Submit is refused with a toast while this is false.
     */
    private var checkProtocol: Boolean = false

    override fun initData() {
    }

    //选图类型 0 人像页 1 国徽页
    var currentSelectionPicType = 0
    /**
     * Prefix for this page's log lines. currentSelectionPicType above is set only once storage
     * permission is granted, and is read when the compressed upload starts.
     */
    val TAG = "实名认证_阿里认证_"

    /**
     * The pic fields hold the file names returned by the upload and are sent in the request. The
     * local fields hold the full image URLs, and submitEvent only checks that they are non-empty.
     */
    var picPersonPath = ""
    var picGuoHuiPath = ""
    var localPersonPath = ""
    var localGuoHuiPath = ""

    /**
     * Request code for the picture selector; onActivityResult handles only results with this code.
     */
    private val CHOOSE_PICTURE = 10001

    //阿里云认证code
    /**
     * code: -3000  上报后端接口失败
     * code: 1000 刷脸成功
     * code: 1001 系统错误
     * code: 1003 验证中断
     * code: 2002 网络错误
     * code: 2003 客户端设备时间错误
     */

    //发送请求 type 1 人脸 2 人像面+国徽面
    private fun aliYunCSSubmitAuth(metaInfo: String, type: Int) {
        //认证姓名
        val name = CommonUtils.getText(findViewById<EditText>(R.id.realNameInput))
        //证件号码
        val cardNumber = CommonUtils.getText(findViewById<EditText>(R.id.cardNumberInput))
        // Type 1 sends face meta info, and type 2 sends an empty string. Both send the current
        // name, number and both photo file names, which stay empty if no photo was uploaded.
        val mUserId = CacheData.mUserId

        ApiRequests.submitAliYunAuth(
            AliSdkRequest(
                mUserId,
                metaInfo,
                type,
                name,
                cardNumber,
                picPersonPath,
                picGuoHuiPath
            ), object : ApiCallback() {
                override fun onSuccess(result: Any, msg: String, code: Int, extra: Int) {
                    super.onSuccess(result, msg, code, extra)
                    // A type 2 success means the documents were accepted, so nothing further runs.
                    if (type == 2) {
                        //响应成功就成功了，直接关闭页面
                        finish()
                        return
                    }

                    //上报服务器拿到参数，唤起阿里云去认证
                    if (result is MapLocation && !TextUtils.isEmpty(result.a)) {
                        // Only a MapLocation result whose field a is non-empty starts face
                        // verification; any other successful result does nothing.
                        todoAuth(result.a!!)
                    }
                }

                // The backend message goes to both the inline error line and a toast; an empty
                // message shows no feedback.
                override fun onFail(msg: String, code: Int, extra: Int) {
                    super.onFail(msg, code, extra)
                    //失败
                    Logger.info("阿里云实名认证--提交信息失败= $code$msg")
                    if (!TextUtils.isEmpty(msg)) {
                        findViewById<TextView>(R.id.cardError).text = msg
                        ToastUtil.show(msg)
                    }
                }
            })
    }

    /**
     * The title bar's back action goes through backLastActivity.
     */
    private fun initBackView() {
        AppUtil.initBackView(this, "实名认证", 0, false) {
            backLastActivity()
        }
    }

    /**
     * 返回上一个页面
     */
    private fun backLastActivity() {
        // Both branches close the page.
        Logger.info(TAG + "实名认证点击返回按钮：" + fromActivity)
        if ("VerifyCentreActivity" == fromActivity) {
            //关闭当前页面即可
            finish()
        } else {
            finish()
        }
    }

    /**
     * Wires the inputs, submit, photo pickers, customer service link and the result panel's
     * button.
     */
    private fun initClickView() {
        initBackView()

        // Watcher type 0 checks the name and reads the number field to decide the button alpha.
        findViewById<EditText>(R.id.realNameInput).addTextChangedListener(
            getTextChangeListener(
                0
            )
        )
        // Gaining focus clears any earlier error, then shows the name error if the field is still
        // empty.
        findViewById<EditText>(R.id.realNameInput).onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    findViewById<TextView>(R.id.cardError).text = ""
                    if (TextUtils.isEmpty(CommonUtils.getText(findViewById<EditText>(R.id.realNameInput)))) {
                        findViewById<TextView>(R.id.cardError).text = getString(R.string.real_name_error)
                    }
                }
            }

        findViewById<EditText>(R.id.cardNumberInput).addTextChangedListener(
            getTextChangeListener(
                1
            )
        )
        findViewById<EditText>(R.id.cardNumberInput).onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    findViewById<TextView>(R.id.cardError).text = ""
                    // Empty shows the null message, and 1 to 14 characters shows the format error.
                    // For example, 14 characters gives real_card_error and 15 clears it.
                    val cardNO = CommonUtils.getText(findViewById<EditText>(R.id.cardNumberInput))
                    if (TextUtils.isEmpty(cardNO)) {
                        //为空，提示为空
                        findViewById<TextView>(R.id.cardError).text = getString(R.string.real_card_null)
                    } else if (!TextUtils.isEmpty(cardNO) && cardNO.length < 15) {
                        //格式错误提示
                        findViewById<TextView>(R.id.cardError).text = getString(R.string.real_card_error)
                    }
                }
            }

        // The agreement check comes first, so an unticked box always shows the toast, even when
        // CommonUtils.checkClickInterval(3000) would refuse the click.
        findViewById<RoundTextView>(R.id.realNameSubmit).setOnClickListener {
            if (!checkProtocol) {
                showToast(this, "请同意并勾选“认证协议”后再进行认证")
                return@setOnClickListener
            }

            if (CommonUtils.checkClickInterval(3000)) {
                submitEvent()
            }
        }

        AppContext.setRadius(findViewById<ImageView>(R.id.realNameUploadCardPerson), 18f)
        AppContext.setRadius(findViewById<ImageView>(R.id.realNameUploadCardNationEmb), 18f)
        // The preview is cleared before picking, so a failed upload leaves this side blank.
        findViewById<ImageView>(R.id.realNameUploadCardPerson).setOnClickListener {
            CommonUtils.clearImage(this, findViewById<ImageView>(R.id.realNameUploadCardPerson))
            picEvent(
                0
            )
        }
        findViewById<ImageView>(R.id.realNameUploadCardNationEmb).setOnClickListener {
            CommonUtils.clearImage(this, findViewById<ImageView>(R.id.realNameUploadCardNationEmb))
            picEvent(
                1
            )
        }
        findViewById<TextView>(R.id.realCustomer).setOnClickListener { AppUtil.startCustomerWeb(this) }
        // This button is on the result panel that errorCode shows. When opened from
        // VerifyCentreActivity it just closes; otherwise it goes to the home page.
        findViewById<RoundTextView>(R.id.realNameIKnow).setOnClickListener {
            Logger.info(TAG + "实名认证点击我知道了返回= " + fromActivity)
            if ("VerifyCentreActivity" == fromActivity) {
                //关闭当前页面即可
                finish()
            } else {
                //添加跳转首页代码
                MFGT.gotoHomeActivity(this)
            }
        }
    }

    /**
     * @param inputType 输入框类型 0 姓名 1身份证
     * 判断逻辑，都不为空的时候，按钮才展示亮色
     */
    private fun getTextChangeListener(inputType: Int): TextWatcher {
        // Only afterTextChanged changes the UI; the other two callbacks just log.
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger.warn(TAG + "输入框监听--输入前= " + count)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger.warn(TAG + "输入框监听= " + count)
            }

            override fun afterTextChanged(s: Editable) {
                Logger.warn(TAG + "输入框监听--内容改变= " + s)
                // Each branch judges its own field from s and reads the other field from its view,
                // so typing in either field re-evaluates the whole form.
                when (inputType) {
                    0 -> {
                        val number = CommonUtils.getText(findViewById<EditText>(R.id.cardNumberInput))
                        if (TextUtils.isEmpty(s)) {
                            findViewById<TextView>(R.id.cardError).text = getString(R.string.real_name_error)
                        } else {
                            findViewById<TextView>(R.id.cardError).text = ""
                        }

                        // The button is bright only when the name is non-empty and the number has
                        // at least 15 characters, as submit accepts.
                        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(number) && number.length >= 15) {
                            //亮色
                            findViewById<RoundTextView>(R.id.realNameSubmit)?.alpha = 1.0f
                            // Clears the error again when both fields are valid, because the line
                            // above may have been set by the other field's rule.
                            findViewById<TextView>(R.id.cardError).text = ""
                        } else {
                            //置灰
                            findViewById<RoundTextView>(R.id.realNameSubmit)?.alpha = 0.4f
                        }
                    }

                    // Watcher type 1 checks the ID number; the name only has to be non-empty.
                    1 -> {
                        val name = CommonUtils.getText(findViewById<EditText>(R.id.realNameInput))
                        // As in the focus listener, fewer than 15 characters shows the format
                        // error.
                        if (TextUtils.isEmpty(s) || s.length < 15) {
                            findViewById<TextView>(R.id.cardError).text = getString(R.string.real_card_error)
                        } else {
                            findViewById<TextView>(R.id.cardError).text = ""
                        }

                        if (!TextUtils.isEmpty(s) && s.length >= 15 && !TextUtils.isEmpty(name)) {
                            //亮色
                            findViewById<RoundTextView>(R.id.realNameSubmit)?.alpha = 1.0f
                            findViewById<TextView>(R.id.cardError).text = ""
                        } else {
                            //置灰
                            findViewById<RoundTextView>(R.id.realNameSubmit)?.alpha = 0.4f
                        }
                    }
                }
            }
        }
    }

    /***
     *   从哪个页面过来的
     * */
    private var fromActivity: String = ""

    /**
     * 加载图片，集中模糊和正常图片判断
     *
     * @param view 显示视图
     * @param url  图片
     */
    fun loadImg(view: ImageView, url: String) {
        Logger.info(TAG + "加载头像链接= " + url)
        // An image mode of 0 loads the picture normally, and any other mode loads it blurred.
        if (CommonUtils.getImageMode() == 0) {
            ImageLoader.loadImage(view, url)
        } else {
            ImageLoader.loadBlur(view, url)
        }
    }

    /**
     * 接入流程
     */
    private fun openAliYunAuth() {
        Logger.info(TAG + "开始提交---loading")
        // Clears the inline error before the request, so only a new failure message shows.
        findViewById<TextView>(R.id.cardError).text = ""
        when (CacheData.authTag) {
            //需要动作认证
            1, 3 -> {
                val metaInfo = ZIMFacade.getMetaInfos(PageRegistry.getApplication())
                Logger.info("阿里云实名认证--拿参数= $metaInfo")
                // When the SDK returns empty meta info, nothing is sent and the user sees no
                // message.
                if (!TextUtils.isEmpty(metaInfo)) {
                    //可以发送请求给客户端
                    Logger.info("阿里云实名认证--请求客户端")
                    aliYunCSSubmitAuth(metaInfo, 1)
                }
            }

            //需要提交证件资料
            2 -> {
                // Document-only verification needs no face meta info.
                aliYunCSSubmitAuth("", 2)
            }
        }
    }

    /**
     * 选图
     *
     * @param pictureType 0 人像面 1 国徽面
     */
    private fun picEvent(pictureType: Int) {
        // Selection starts only after storage permission is granted, and the side is recorded only
        // at that point. An exception while asking for permission shows a toast instead.
        try {
            PermissionHelper
                .request(
                    this,
                    Runnable {
                        currentSelectionPicType = pictureType
                        CommonUtils.pictureSelector(this)
                            .selectionMode(1)
                            .forResult(CHOOSE_PICTURE)
                    },
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.show("打开相机异常")
        }
    }

    /**
     * 判断接入流程
     */
    private fun submitEvent() {

        // Checks run in this order: photos (tags 2 and 3 only), then name, then number. The first
        // failure returns with a toast, and for name or number also an inline message.
        if (CacheData.authTag == 2 || CacheData.authTag == 3) {
            //证件照片判断
            if (TextUtils.isEmpty(localPersonPath)) {
                showToast(this, "请上传证件人像面")
                return
            }

            if (TextUtils.isEmpty(localGuoHuiPath)) {
                showToast(this, "请上传证件国徽面")
                return
            }
        }

        //名字判空
        val name = CommonUtils.getText(findViewById<EditText>(R.id.realNameInput))
        // The name only has to be non-empty; its content is not checked.
        if (TextUtils.isEmpty(name)) {
            showToast(this, getString(R.string.real_name_error))
            findViewById<TextView>(R.id.cardError).text = getString(R.string.real_name_error)
            return
        }

        //证件号码判空
        val number = CommonUtils.getText(findViewById<EditText>(R.id.cardNumberInput))
        when {
            TextUtils.isEmpty(number) -> {
                showToast(this, getString(R.string.real_card_null))
                //为空，提示为空
                findViewById<TextView>(R.id.cardError).text = getString(R.string.real_card_null)
                return
            }

            // A number of exactly 15 characters passes here.
            number.length < 15 -> {
                showToast(this, getString(R.string.real_card_error))
                //格式错误提示
                findViewById<TextView>(R.id.cardError).text = getString(R.string.real_card_error)
                return
            }
        }

        // Reached only when every check passes, so the backend gets a non-empty name and a number
        // of at least 15 characters.
        openAliYunAuth()
    }

    /**
     * 压缩上传图片
     *
     * @param filePath 图片地址
     */
    private fun compressorAdnUploadImage(filePath: String) {
        // Compresses and uploads off the main thread, and posts every UI change back through
        // PageRegistry.mainHandler.
        Logger.info("filePath=  $filePath")
        val activity = this
        val picType = currentSelectionPicType
        GlobalScope.launch {
            try {
                // The lambda forces file non-null with !!, so a null result throws inside the
                // callback rather than here.
                AppUtil.compressImage(activity, filePath) { file ->
                    Logger.info("${TAG}压缩成功it：file.absolutePath= ${file!!.absolutePath}")
                    val listener = object : UploadListener {
                        override fun uploadFail(msg: String) {
                            Logger.info("${TAG}上传正反面报错= $msg")
                            PageRegistry.mainHandler.post { ToastUtil.show(msg) }
                        }

                        override fun uploadSuccess(fileName: String, code: Int) {
                            Logger.info("${TAG}上传成功fileName= $fileName")
                            // An empty name is ignored, so the path fields and preview keep their
                            // earlier values.
                            if (TextUtils.isEmpty(fileName)) {
                                Logger.info("${TAG}上传的文件名为空，return")
                                return
                            }

                            //获取上传成功的链接
                            val imageUrl = DataUtil.getSourceDomain(activity) +
                                    "client/video-auth/img/" +
                                    CacheData.mUserId + "_" + fileName
                            // The URL is the source domain plus "client/video-auth/img/" plus the
                            // user id, "_" and the file name. For example, user 42 and file
                            // "a.png" give the domain followed by
                            // "client/video-auth/img/42_a.png".
                            Logger.info("${TAG}上传成功imageUrl= $imageUrl")
                            // The side is taken when the upload starts, so picking the other side
                            // before this upload completes does not change where this result goes.
                            if (picType == 0) {
                                PageRegistry.mainHandler.post {
                                    loadImg(findViewById<ImageView>(R.id.realNameUploadCardPerson), imageUrl)
                                }

                                //上传成功的图片链接
                                localPersonPath = imageUrl
                                //上传返回的文件名
                                picPersonPath = fileName
                            } else {
                                PageRegistry.mainHandler.post {
                                    loadImg(
                                        findViewById<ImageView>(R.id.realNameUploadCardNationEmb),
                                        imageUrl
                                    )
                                }
                                localGuoHuiPath = imageUrl
                                picGuoHuiPath = fileName
                            }
                        }

                        override fun uploadProgress(progress: Long, total: Long) {

                        }
                    }

                    // Each upload is named from the current time in milliseconds plus ".png",
                    // under the same folder the URL above is built from.
                    UploadUtils.upload(
                        "client/video-auth/img/",
                        System.currentTimeMillis().toString() + ".png",
                        file.absolutePath,
                        1,
                        listener,
                        activity,
                        CacheData.mUserId
                    )
                }
            } catch (e: Exception) {
                // Only exceptions thrown while this block runs are caught here; upload failures
                // come through uploadFail instead.
                Logger.error("${TAG}实名认证上传图片异常", "msg= ${e.message}--e= $e")
                e.printStackTrace()
                PageRegistry.mainHandler.post {
                    showToast(activity, "证件资料上传异常，请重新上传")
                }
            }
        }
    }

    /***
     *
     *
     * 用于请求阿里云获取结果
     *
     *
     */
    private fun todoAuth(zimId: String) {
        // Builds the face SDK and passes it the id from the backend along with style settings. SDK
        // setup errors are caught here and shown as a toast.
        try {
            //SDK初始化时间差
            val start = System.currentTimeMillis()
            val zim = ZIMFacadeBuilder.create(this)
            val startSDKTime = System.currentTimeMillis()
            Logger.info("${TAG}阿里云实名认证开始调用SDK初始化时间差= ${System.currentTimeMillis() - start}")
            val config = HashMap<String, String>()
            //配置进度条的颜色
            config["ext_params_key_face_progress_color"] = "#FF005A"
            config["ext_params_key_ocr_bottom_button_color"] = "#FF005A"

            zim?.verify(zimId, true, config, ZIMCallback { response ->
                try {
                    // Every result code is passed on with an empty message, so the -3000 case in
                    // errorCode falls back to its fixed failure text.
                    errorCode(response.code,"")
                    Logger.warn("阿里云实名认证--结果--code= ${response.code}" + "调用SDK时间差= ${System.currentTimeMillis() - startSDKTime}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.warn("阿里云实名认证--抛出异常= ${e.message}")
            ToastUtil.show("认证失败，请退出重新开始")
        }
    }

    /**
     * The form, submit button and warning are always swapped for the result panel first. Then the
     * code chooses the toast, icon and text; only 1000 counts as success.
     */
    private fun errorCode(code: Int, msg: String?) {
        AppContext.hide(findViewById<LinearLayout>(R.id.realNameInfoLl))
        AppContext.show(findViewById<LinearLayout>(R.id.realNameResultLl))
        AppContext.hide(findViewById<RoundTextView>(R.id.realNameSubmit))
        AppContext.hide(findViewById<TextView>(R.id.txt_verify_warning))

        when (code) {
            1000 -> {
                ToastUtil.show("刷脸成功")
                findViewById<ImageView>(R.id.realNameApproveIcon)
                    .setImageResource(R.mipmap.leliao_lib_icon_approve_success)
                findViewById<TextView>(R.id.realNameApprove).text = "认证成功"
            }

            1001 -> {
                ToastUtil.show("系统错误")
                findViewById<ImageView>(R.id.realNameApproveIcon)
                    .setImageResource(R.mipmap.leliao_lib_icon_approve_fail)
                findViewById<TextView>(R.id.realNameApprove).text = "认证失败"
            }

            1003 -> {
                ToastUtil.show("验证中断")
                findViewById<ImageView>(R.id.realNameApproveIcon)
                    .setImageResource(R.mipmap.leliao_lib_icon_approve_fail)
                findViewById<TextView>(R.id.realNameApprove).text = "认证失败"
            }

            2002 -> {
                ToastUtil.show("网络错误")
                findViewById<ImageView>(R.id.realNameApproveIcon)
                    .setImageResource(R.mipmap.leliao_lib_icon_approve_fail)
                findViewById<TextView>(R.id.realNameApprove).text = "认证失败"
            }

            2003 -> {
                ToastUtil.show("客户端设备时间错误")
                findViewById<ImageView>(R.id.realNameApproveIcon)
                    .setImageResource(R.mipmap.leliao_lib_icon_approve_fail)
                findViewById<TextView>(R.id.realNameApprove).text = "认证失败"
            }

            -3000 -> {
                // This is the only branch where msg can replace the fixed failure text.
                Logger.warn("${TAG}上报后端接口失败= $msg")
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg.toString())
                    findViewById<TextView>(R.id.realNameApprove).text = msg
                } else {
                    findViewById<TextView>(R.id.realNameApprove).text = "认证失败"
                }

                findViewById<ImageView>(R.id.realNameApproveIcon)
                    .setImageResource(R.mipmap.leliao_lib_icon_approve_fail)
            }

            else -> {
                // Any code not listed above is shown as a face verification failure.
                ToastUtil.show("刷脸失败")
                findViewById<ImageView>(R.id.realNameApproveIcon)
                    .setImageResource(R.mipmap.leliao_lib_icon_approve_fail)
                findViewById<TextView>(R.id.realNameApprove).text = "认证失败"
            }
        }
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果
     * @param data        数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful picker result with CHOOSE_PICTURE is handled. Only the first path is
        // uploaded, and an empty selection does nothing.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PICTURE) {
            Logger.info("${TAG}相册数据回调")
            val selectList = AlbumResult.obtainSelected(data)
            val paths = SettingUtil.getPicPath(selectList)
            if (paths.isEmpty()) return

            //传递给后台 和检测
            compressorAdnUploadImage(paths[0])
        }
    }
}
