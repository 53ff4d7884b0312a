/*
 * Sends analytics events two ways: counts to Umeng through MobclickAgent and, for TrackEvent
 * values, a full record of device, app, user and environment fields posted through
 * RequestManagerNew. The simple track methods differ only in the parameter map they attach.
 * trackEm and track both lead into trackEmWithProps, which records the Umeng count first and then
 * builds and sends the server payload. User id and sex are read from AppSettings2 at call time, so
 * signInProfile needs the id to be stored before it is called.
 */
package app.common

import base.CustomEnvironment
import base.EmptyFrame
import base.EnvironmentType
import base.orDefault
import login.LoginChecker
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent
import com.jaltavel.baselibrary.track.TrackAgent
import com.jaltavel.baselibrary.utils.http.RequestManagerNew
import track.TrackEvent
import android.content.Context

object EventTracker {
    /**
     * 统计事件基础参数
     */
    @JvmStatic
    fun buildBaseParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["sex"] = AppSettings2.mSex
        return map
    }
    /**
     * 登录成功后设置用户唯一标识
     */
    @JvmStatic
    fun signInProfile() {
        val userId = AppSettings2.mUserId
        // A user id of 0 is treated as no signed-in user, so no profile is bound to Umeng.
        if (userId != 0L) {
            MobclickAgent.onProfileSignIn(userId.toString())
        }
    }

    /**
     * 清空用户标识
     */
    @JvmStatic
    fun signOutProfile() {
        MobclickAgent.onProfileSignOff()
    }

    /**
     * 简单统计
     * @param eventName 字符串事件名
     */
    @JvmStatic
    fun trackEvent(context: Context?, eventName: String) {
        if (context == null) return
        Logger.log("统计事件：${eventName}")
        val map = HashMap<String, Any>()
        // Every plain event carries the fixed parameter num = "1"; the null check above means an
        // event with no context is dropped silently.
        map["num"] = "1"
        MobclickAgent.onEventObject(context, eventName, map)
    }

    /**
     * 添加基础统计
     * @param eventName 字符串事件名
     */
    @JvmStatic
    fun trackEventWithBase(eventName: String) {
        val params = buildBaseParams()
        Logger.log("统计事件：${eventName}$params")
        MobclickAgent.onEventObject(AppGlobals.context, eventName, params)
    }

    /**
     * 简单统计
     * @param eventName 字符串事件名
     * @param	map 带参数HashMap</br>
     */
    @JvmStatic
    fun trackEventWithMap(eventName: String, map: Map<String, Any>) {
        Logger.log("统计事件：${eventName}$map")
        MobclickAgent.onEventObject(AppGlobals.context, eventName, map)
    }


    /** 记录个人版事件 */
    @JvmStatic
    fun trackEm(eventEm: TrackEvent) {
        trackEmWithProps(eventEm, null)
    }
    /** 记录个人版事件 */
    @JvmStatic
    fun trackEmWithProps(eventEm: TrackEvent, props: HashMap<String, Any>?) {
        // If Utils.getApp() returns null, only the Umeng count is skipped; the server report below still
        // runs.
        trackEvent(Utils.getApp(), eventEm.eventKey)
        // runCatching swallows any exception thrown while collecting fields or sending them, so a
        // tracking failure never reaches the caller.
        runCatching {
            val eventData = HashMap<String, Any>()
            eventData["platform"] = "Android" // 设备平台（如 iOS/Android/小程序）
            eventData["deviceType"] = "mobile" // 设备类型（如 mobile/tablet/desktop/TV）
            eventData["userId"] = AppSettings2.mUserId // 用户ID
            eventData["eventType"] = eventEm.eventType // 事件类型
            eventData["eventName"] = eventEm.eventName // 事件名称
            eventData["deviceId"] = TrackAgent.getId() //  设备唯一ID
            eventData["deviceModel"] = DeviceUtils.getModel() // 设备型号
            eventData["channelId"] = AppConfig2.getChannelName() // 渠道ID
            eventData["eventTime"] = System.currentTimeMillis() //事件发生时间（时间戳，单位：毫秒）
            eventData["appVersion"] = AppUtils.getAppVersionName() //  应用版本号
            eventData["packageName"] = AppUtils.getAppPackageName() //  包名
            eventData["osVersion"] = DeviceUtils.getSDKVersionName() // 操作系统版本
            eventData["networkType"] = NetworkUtils.getNetworkType().name //  网络类型（如4G/5G/WIFA/BLE）
            // 推荐参数(可选)
            val properties = HashMap<String, Any>()
            // Caller props go in first, so the installFirst and isLogin keys set next overwrite
            // any entries with the same names; for example, props {isLogin=false} is replaced by
            // the live LoginChecker result.
            if (props != null) {
                properties.putAll(props)
            }
            properties["installFirst"] = AppSettings2.installFirst // true 表示新安装，false 表示老用户
            properties["isLogin"] = LoginChecker.check() // 用户是否已登录
            eventData["properties"] = properties
            // 其他环境可扩展
            val enviroment: EnvironmentType = if (AppConfig2.getLaunchCount() == 1 || !AppConfig2.getCachedFlag())
                CustomEnvironment("production")
            else
                EmptyFrame
            eventData["environment"] = when(enviroment){
                is CustomEnvironment -> enviroment.value
                EmptyFrame -> "test"
            }
            // When there is no top activity, the class name is null and orDefault supplies the
            // fallback value.
            eventData["pageName"] = ActivityUtils.getTopActivity()?.javaClass?.simpleName.orDefault()
            RequestManagerNew.trackEventAndToServer(eventData)
        }
    }
    /* * 获取统计的登录方式
     * @param loginType 登录类型
     */
    fun getLoginTypeName(loginType: Int) = when(loginType){
        // Maps login type codes to display names; any code not listed here, such as 3, falls back
        // to 继续登录.
        1 -> "手机登录"
        2 -> "微信登录"
        4 -> "一键登录"
        else -> "继续登录"
    }


    /**
     * Same as trackEm: it delegates with no extra properties.
     */
    @JvmStatic
    fun track(eventEm: TrackEvent) = trackEm(eventEm)
}
