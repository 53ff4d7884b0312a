/*
 * Serves responses from OkHttp's cache when the device is offline. It also rewrites the
 * Cache-Control header on every returned response, based on connectivity checked again after the
 * call completes.
 */
package com.jaltavel.baselibrary.utils.http.interceptor

import app.common.AppGlobals
import app.common.NetworkUtil
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

//没有网络沃恩自动读取缓存
class CacheInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!NetworkUtil.isNetworkConnected(AppGlobals.getContext2())) {
            // Offline: answer from the cache (FORCE_CACHE), however stale, instead of the network.
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        var response = chain.proceed(request)
        if (NetworkUtil.isNetworkConnected(AppGlobals.getContext2())) {
            // While online, responses are marked max-age=0, so they count as stale immediately.
            val maxAge = 0 //有网络时超时时间为0
            response = response.newBuilder()
                .header("Cache-Control", "public, max-age=$maxAge")
                .removeHeader("Retrofit")
                .build()
        } else {
            //无网络时设置实现超时时长
            val maxStale = 60 * 60 * 24 * 28
            // maxStale is 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days.
            response = response.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .removeHeader("nyn")
                .build()
        }
        return response
    }
}
