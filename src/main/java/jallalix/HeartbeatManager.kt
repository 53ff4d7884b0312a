/*
 * Keeps the app's heartbeat with the server on a tick count. onHeartbeatTick decides when to sync,
 * and syncHeartbeat sends the request. The reply sets the interval that later ticks are measured
 * against.
 */
package jallalix

import com.jaltavel.baselibrary.bean.HeartTime
import md.IMLoginStatus
import app.api.ApiCallback
import app.api.ApiRequests
import app.common.CommonUtils
import app.common.Constants
import app.common.Logger
import app.common.PageRegistry
import zyxd.ycm.live.data.CacheData

/**
 * 心跳同步管理：按心跳间隔向服务器同步心跳
 */
class HeartbeatManager {

    /**
     * Sync period in ticks; it starts at 5 and is replaced by each response.
     */
    private var heartbeatInterval: Int = 5

    /**
     * 同步一次心跳（带轻量防抖）
     */
    private fun syncHeartbeat() {
        // Calls refused by isTimeToRun(1000) return without sending a request.
        if (!CommonUtils.isTimeToRun(1000)) {
            return
        }

        Logger.logInfo("IMInitLogin_", "当前IM登录状态==>${IMLoginStatus.getState()}")

        //同步心跳
        ApiRequests.requestUserHeart(CacheData.mUserId, null, object : ApiCallback() {
            override fun onSuccess(obj: Any, msg: String, code: Int, callType: Int) {
                super.onSuccess(obj, msg, code, callType)
                // Success clears the shared heartbeatSyncing flag; a failure resets the interval
                // to 5.
                Constants.heartbeatSyncing = false
                val heartTime = obj as? HeartTime
                // An interval of 0 (or less) falls back to 5: the tick takes timeCount % interval.
                heartbeatInterval = heartTime?.interval?.takeIf { it > 0 } ?: 5
                Logger.logInfo("IMInitLogin_", "APP 心跳同步成功" + heartTime + "  " + msg)
            }

            override fun onFail(error: String, code: Int, callType: Int) {
                super.onFail(error, code, callType)
                heartbeatInterval = 5
                Logger.logInfo("IMInitLogin_", "APP 心跳同步失败")
            }
        })
    }



    /**
     * 按计时计数触发心跳同步
     */
    fun onHeartbeatTick(timeCount: Int) {
        val myUserId = CacheData.mUserId
        // No heartbeat is sent until a user id is cached.
        if (myUserId == 0L) {
            return
        }

        // 启动阶段为1时切换到2，并延迟1秒同步心跳
        if (AppStartupInit.getInstance().getStartupStage() == 1) {
            AppStartupInit.getInstance().setStartupStage(2)
            PageRegistry.mainHandler.postDelayed({ syncHeartbeat() }, 1000L)
            return
        }

        // 按 heartbeatInterval 触发心跳同步（带轻量防抖）
        if (timeCount != 0 && timeCount % heartbeatInterval == 0 && CommonUtils.isIntervalPassed(5000)) {
            syncHeartbeat()
        }
    }
}
