/*
 * Builds and caches one Retrofit instance and one ApiServiceNew proxy for the app's HTTP calls.
 * getOkHttpClient assembles the OkHttp client with its interceptors, disk cache and timeouts.
 * getRetrofit wraps that client with the base server URL, Gson conversion and RxJava2 call
 * adapters. Every write to the two cached fields happens under the lock on the RetrofitHelper
 * class. After reset, the next call rebuilds everything against whatever CommonUtils.getBaseServer
 * returns at that time.
 */
package com.jaltavel.baselibrary.utils.http

import android.util.Log
import app.common.AppConfig
import app.common.AppGlobals
import app.common.CommonUtils
import app.common.Logger
import com.jaltavel.baselibrary.utils.http.api.ApiServiceNew
import com.jaltavel.baselibrary.utils.http.interceptor.ApiCodeInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.CacheInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.HeaderInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.RequestEncryptInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.ResponseDecryptInterceptor
import com.jaltavel.baselibrary.utils.http.interceptor.SaveCookieInterceptor
import com.jaltavel.baselibrary.utils.http.log.MyLogger
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

object RetrofitHelper {

    @Volatile
    private var apiService: ApiServiceNew? = null
    /**
     * Volatile because getRetrofit reads it outside the lock, so a reader sees either null or an
     * instance another thread has fully built.
     */
    @Volatile
    private var retrofit: Retrofit? = null

    val VERIFY_HOST_NAME_ARRAY = arrayOf<String>()

    private fun getOkHttpClient(): OkHttpClient {
        Log.e("homenamever","---111")
        val builder = OkHttpClient().newBuilder()
        Log.e("homenamever","---222")

        //Log拦截
        val loggingInterceptor = HttpLoggingInterceptor(MyLogger())
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        //缓存配置(文件大小)
        val cacheFile = File(AppGlobals.getContext2().cacheDir, "cache")
        // 1024 * 1024 * 50 gives 52,428,800 bytes of disk cache in the "cache" folder under the
        // app cache directory.
        val cache = Cache(cacheFile, (1024 * 1024 * 50).toLong())

        // Application interceptors run in the order they are added on the way out and in reverse
        // on the way back. HeaderInterceptor's headers therefore exist before
        // RequestEncryptInterceptor runs, and CacheInterceptor sees the response first.
        builder.addInterceptor(loggingInterceptor)
        return builder
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(ApiCodeInterceptor()) //服务器Code拦截
            .addInterceptor(RequestEncryptInterceptor()) //请求参数加密
            .addInterceptor(ResponseDecryptInterceptor()) //返回参数解密
            .addInterceptor(SaveCookieInterceptor()) //保存Cookie
            .addInterceptor(CacheInterceptor()) //缓存处理
            .cache(cache)
            .connectTimeout(
                60,
                TimeUnit.SECONDS
            )
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true) //失败重连
            .build()
    }

    private fun getRetrofit(): Retrofit? {
        var current = retrofit
        // Double-checked locking takes the lock only while nothing is built, and rechecks the
        // field inside it so two racing threads build one instance.
        if (current == null) {
            synchronized(RetrofitHelper::class.java) {
                if (retrofit == null) {
                    Logger.log("重置网络请求")
                    retrofit = Retrofit.Builder()
                            .baseUrl(CommonUtils.getBaseServer())
                            .client(getOkHttpClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                }
                current = retrofit
            }
        }
        return current
    }


    fun <T> createApis(apis: Class<T>): T {
        // Creates a new proxy on every call instead of reusing the one cached by service.
        return getRetrofit()!!.create(apis)
    }

    /**
     * Drops both cached objects so the next getRetrofit or service call rebuilds the client, and
     * clears AppConfig.cachedValue in the same locked step.
     */
    fun reset() {
        synchronized(RetrofitHelper::class.java) {
            apiService = null
            retrofit = null
            AppConfig.cachedValue = ""
        }
    }

    fun service(): ApiServiceNew {
        synchronized(RetrofitHelper::class.java) {
            // If either field is missing, both are discarded, so a surviving Retrofit is rebuilt
            // too. The lock inside getRetrofit is the same monitor and simply re-enters.
            if (apiService == null||retrofit==null) {
                apiService = null
                retrofit=null
                apiService = getRetrofit()!!.create(ApiServiceNew::class.java)
            }
            return apiService as ApiServiceNew
        }
    }
}
