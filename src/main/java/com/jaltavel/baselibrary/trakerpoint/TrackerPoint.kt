/*
 * Turns named events into JSON payloads and uploads them at once through RequestManagerNew. init
 * must run first: it stores the config and collects device info into the companion. Each track
 * call goes through trackEvent, which adds user fields and any caller data to a copy of that
 * device info. addEvent sends the payload only when the config's upload type is REAL_TIME.
 * commitRealTimeEvent parses it back into a PointUpload. For limited events it also checks a
 * per-day counter in SpStore, which UploadCallback increments after each successful upload.
 */
package com.jaltavel.baselibrary.trakerpoint

import androidx.annotation.Keep
import com.google.gson.Gson
import com.jaltavel.baselibrary.bean.PointUpload
import com.jaltavel.baselibrary.utils.http.RequestBack
import com.jaltavel.baselibrary.utils.http.RequestManagerNew
import app.common.AppSettings2
import app.common.AppUtils
import app.common.Logger
import extensions.appContext
import org.json.JSONObject
import app.common.SpStore
import track.TrackerConfig
import track.TrackerHelper
import track.UploadType

@Keep
class TrackerPoint private constructor() {


    private var config: TrackerConfig? = null

    private fun addEvent(eventName:String?, userData: String,limited:Boolean) {
        // If init was never called, config!! throws here; the exception is caught in trackEvent
        // and only printed.
        if (config!!.uploadType == UploadType.REAL_TIME.value) {
            commitRealTimeEvent(eventName,userData ,limited)
            Logger.log("实时上传点位 - REAL_TIME - 用户数据 UserData:\n${userData}\n点位名："+eventName )
        }
    }
    private fun commitRealTimeEvent(eventName:String?,property: String?,limited:Boolean) {
        Logger.log("实时上传点位：${property}" )
        val point = Gson().fromJson<PointUpload>(property,PointUpload::class.java)
        val currentDate = AppUtils.formatTime(System.currentTimeMillis(),"yyyy-MM-dd")
        // The key combines user id, event name and today's date, so each day starts a new count.
        val localSaveKey = "${point.a}_${point.b}_$currentDate"
        if(limited){
            // 同一事件当天已上传的次数超过上限时不再上传
            val times = SpStore.getInt(localSaveKey,0)
            Logger.log("实时上传参数打印：当前日期：${currentDate}---当前事件拼接key：${localSaveKey}---上次存储的事件次数：${times}---")
            // Counts 0 through 10 still upload, so at most 11 successful uploads per event per day
            // get through. Failed uploads are not counted.
            if(times > 10) return
        }

        RequestManagerNew.uploadPoint(point,0,UploadCallback(limited,localSaveKey))
    }



    private fun setTrackerConfig(config: TrackerConfig?) {
        // A null config is ignored and the previous one is kept.
        config?.also {
            this.config = it
        }
    }



    private fun trackEvent(eventName: String?, data: JSONObject?, limited: Boolean) {
        // With no valid (negative) user id, nothing is built or sent.
        if(AppSettings2.getMUserId2() < 0) return
        // A fresh JSONObject is built from the device map, so the per-event fields below never
        // change the shared map.
        val  sendProperties = JSONObject(mDeviceInfo);
        try {
            sendProperties.put("a", AppSettings2.getMUserId2());// 用户id
            sendProperties.put("b", eventName);// 事件名
            sendProperties.put("c",AppSettings2.getMSex2());// 用户性别
            sendProperties.put("h", AppSettings2.getRgTime2());// 注册时间
            data?.run {
                TrackerHelper.mergeJson(this,sendProperties)
            }
            Logger.log("发送的数据-sendProperties: ${sendProperties}")

            addEvent(eventName, sendProperties.toString(),limited)
        } catch (ex:Exception) {
            ex.printStackTrace()
        }
    }
    private fun uploadStrategy(){
        config!!.run {
            when (this.uploadType) {
                UploadType.REAL_TIME.value -> {

                }
                UploadType.NEXT_KNOWN_MINUTER.value ->{

                }
            }
        }
    }
    @Keep
    fun init(config: TrackerConfig?) {
        if (config == null) {
            throw IllegalArgumentException("config can't be null".toString())
        }
        this.setTrackerConfig(config)

        // Device info is collected once here and reused for every later event.
        mDeviceInfo = TrackerHelper.getDeviceInfo(appContext())
        Logger.log("初始化本地打点类---设备信息：$mDeviceInfo")
        uploadStrategy()
    }

    fun track(eventName: String?, data: JSONObject?) {
        Logger.log("自定义打点事件："+eventName+"\n$data")
        try {
            trackEvent(eventName,data,false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * extra is only written to the log; the event is sent without it.
     */
    fun track(eventName: String?,extra:String?) {
        Logger.log("自定义打点事件："+eventName+" $extra")
        try {
            trackEvent(eventName,null,false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * This is the only overload that can turn the daily limit on.
     */
    fun track(eventName: String?,extra:String?,limited:Boolean) {
        Logger.log("自定义打点事件："+eventName+" $extra")
        try {
            trackEvent(eventName,null,limited)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    fun track(eventName: String?) {
        Logger.log("自定义打点事件："+eventName)
        try {
            trackEvent(eventName,null,false)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


     /**
      * The single instance is created when the holder is first used, through the companion's
      * getInstance.
      */
     object  SingletonHolder{
         private val instance = TrackerPoint()

         fun getInstance(): TrackerPoint {
            return instance
         }
    }

    companion object Companion{
        private var mDeviceInfo:Map<String, Any>? = null

        fun getInstance(): TrackerPoint {
            return SingletonHolder.getInstance()
        }
    }

    /**
     * Carries the limited flag and the daily key from commitRealTimeEvent, so the counter changes
     * only after the server reports success.
     */
    class  UploadCallback(private val limited:Boolean,private val key:String) :RequestBack(){

        override fun onFail(message: String?, code: Int, status: Int) {
            super.onFail(message, code, status)
            Logger.log("上传点位失败: $message --- $code---")
        }

        override fun onSuccess(o: Any?, message: String?, code: Int, status: Int) {
            super.onSuccess(o, message, code, status)
            Logger.log("上传成功，存储数据: $message --- $code ---")

            if(limited) {
                // Reads, increments and stores the count under the same daily key checked before
                // upload.
                var times = SpStore.getInt(key, 0)
                times += 1
                SpStore.putInt(key, times)
                Logger.log("上传成功，存储数据: 次数："+times+"---key:"+key)
            }

        }
    }

}
