package com.jaltavel.baselibrary.utils.http.interceptor

import app.common.PreferenceDelegate
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Stores the Set-Cookie values of a reply under the bare host name, the preference key that
 * HeaderInterceptor reads the Cookie header from.
 */
class SaveCookieInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val cookies = response.headers("Set-Cookie")
        val domain = request.url().host()
        if (domain.isNotEmpty() && cookies.isNotEmpty()) {
            var spDomain by PreferenceDelegate(domain, "")
            spDomain = cookies.joinToString(";") { it.substringBefore(';') }
        }
        return response
    }
}
