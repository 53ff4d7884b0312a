/*
 * Adds the common headers to every outgoing request. For selected endpoint paths it also adds a
 * stored Cookie value looked up by the request's host.
 */
package com.jaltavel.baselibrary.utils.http.interceptor

import android.os.Build
import app.common.AppConfig2
import app.common.CommonUtils
import app.common.Logger
import app.common.PreferenceDelegate
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class HeaderInterceptor : Interceptor {
    /**
     * Read through PreferenceDelegate under the name user_token, with an empty default, and sent
     * as the token header.
     */
    private var token: String by PreferenceDelegate<String>("user_token", "")


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //添加公共参数，添加请求头等
        val request = chain.request()
        val builder = request.newBuilder()
        // header replaces any existing Content-type, but addHeader appends, so a request that
        // already carries one of those names ends up with two values.
        builder.header("Content-type", "application/json; charset=utf-8")
            .addHeader("token", token)
            .addHeader("version", CommonUtils.getVersionName())
            .addHeader("channel", AppConfig2.getChannelName())
            .addHeader("osVersion", Build.VERSION.RELEASE)
            .addHeader("deviceType", Build.MODEL)
            .method(request.method(), request.body())

        val domain = request.url().host()
        val urlString = request.url().toString()
        Logger.log("网络请求token$urlString")
        if (domain.isNotEmpty() && (urlString.contains("lg/collect") || urlString.contains("lg/uncollect") || urlString.contains(
                "article"
            ) || urlString.contains("lg/todo"))
        ) {
            // 移动app接口 Cookie处理
            var cookie = ""
            val spDomain by PreferenceDelegate(domain, "")
            if (spDomain.isNotEmpty()) {
                cookie = spDomain
            }

            if (cookie.isNotEmpty()) {
                // Uses header rather than addHeader, so this replaces any Cookie already on the
                // request.
                builder.header("Cookie", cookie)
            }
        }

        return chain.proceed(builder.build())
    }
}
