package com.jaltavel.baselibrary.utils.http.interceptor

import app.common.CommonUtils
import common.CryptoUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

/**
 * The reverse of RequestEncryptInterceptor: a base-server reply whose body is cipher text rather
 * than JSON is decrypted with the same key. A JSON body, or any failure, passes unchanged.
 */
class ResponseDecryptInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!request.url().toString().startsWith(CommonUtils.getBaseServer())) return response
        val body = response.body() ?: return response
        val text = response.peekBody(Long.MAX_VALUE).string().trim()
        if (text.isEmpty() || text.startsWith("{") || text.startsWith("[")) return response
        val plain = CryptoUtils.decrypt(text.toByteArray(), "YOUR_ENCRYPTION_KEY") ?: return response
        return response.newBuilder()
            .body(ResponseBody.create(body.contentType(), String(plain)))
            .build()
    }
}
