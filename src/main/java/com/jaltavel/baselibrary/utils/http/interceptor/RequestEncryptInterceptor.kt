/*
 * Encrypts outgoing requests aimed at the base server. For GET and DELETE, the encoded query is
 * encrypted and sent as a single data parameter. For other methods, the text body is encrypted,
 * wrapped in a NetRequest and serialized to JSON with Gson. Requests to other hosts, two reporting
 * endpoints, multipart or blank bodies, and any request whose encryption throws go out unchanged.
 */
package com.jaltavel.baselibrary.utils.http.interceptor

import android.text.TextUtils
import app.common.CommonUtils
import common.CryptoUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.jaltavel.baselibrary.bean.NetRequest
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset

class RequestEncryptInterceptor : Interceptor {
    // 请求 Header 的缓存的存储
    private val headerBuilder: StringBuilder = StringBuilder()


    /**
     * 解析输出请求 Header
     *
     * @param request 请求实例
     */
    private fun logHeader(request: Request) {
        // Any failure while reading or logging headers is printed and swallowed, and intercept
        // carries on.
        try {
            val httpHeaders = request.headers()
            val headCount = httpHeaders.size()
            headerBuilder.clear()

            for (i in 0 until headCount) {
                val name = httpHeaders.name(i)
                // token 与 Cookie 不输出明文
                val value = if (name.equals("token", true) || name.equals("Cookie", true)) "***" else httpHeaders.value(i)
                headerBuilder.append("[" + name + ":" + value + "]")
            }
            val header = headerBuilder.toString()
            if (header.isNotEmpty()) {
                LogUtils.i("请求体header--$header")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        var charset = Charset.forName("UTF-8")
        val pathMode = request.method().lowercase().trim()
        val url = request.url()
        // The URL without its query, port included, so a base server with a port also matches.
        val domain = url.toString().substringBefore('?').trim()
        val domainUp = (url.scheme() + "://" + url.host() + "/").trim()
        val baseApi = CommonUtils.getBaseServer()
        // If the base server string is not a prefix of the URL without its query, the request
        // passes through untouched.
        if (!domain.startsWith(baseApi)) return chain.proceed(request)

        // 这些接口不做加密
        if (domain.contains("statistic/reportUserBehavior")
            || domain.contains("data-track/api/track/event")
        ) {
            return chain.proceed(request)
        }

        // Example: base/list?page=1&size=20 becomes base/list?data= followed by the ciphertext of
        // page=1&size=20. A URL with no query is sent as it is.
        if (pathMode == "get" || pathMode == "delete") {
            val strQuery = url.encodedQuery()
            if (strQuery != null) {
                try {
                    val queryData = request.url().encodedQuery()?.toByteArray()
                    val encryptData = CryptoUtils.encrypt(queryData, "YOUR_ENCRYPTION_KEY")
                    val encryptSign: String? = encryptData?.let { String(it) }
                    var finalEncryptSign = encryptSign
                    finalEncryptSign = domain + "?" + "data=" + finalEncryptSign
                    request = request.newBuilder().url(finalEncryptSign).build()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On failure, the original unencrypted request is sent.
                    return chain.proceed(request)
                }
            }
        } else {
            val oldbody = request.body()
            if (oldbody != null) {
                val mediaType = oldbody.contentType()
                if (mediaType != null) {
                    // 解析 UTF-8 字符集
                    charset = mediaType.charset(charset)

                    // Multipart bodies, such as file uploads, skip encryption.
                    if (mediaType.type().lowercase() == "multipart") {
                        return chain.proceed(request)
                    }
                }
                try {
                    val buffer = Buffer()
                    oldbody.writeTo(buffer)
                    LogUtils.i("请求前数据1$buffer")

                    val base64Data = buffer.readString(charset).trim()

                    // A body that is blank after trimming has nothing to encrypt and goes out
                    // unchanged.
                    if (TextUtils.isEmpty(base64Data)) return chain.proceed(request)
                    LogUtils.d("Response", "请求体字符串数据--$base64Data")
                    val base64DataBytes = base64Data.toByteArray()
                    var encryptBytes: ByteArray? = null

                    encryptBytes = CryptoUtils.encrypt(base64DataBytes, "YOUR_ENCRYPTION_KEY");

                    val gson = Gson()
                    // A null result from encrypt throws here and lands in the catch below, which
                    // sends the original request.
                    val encryptText = String(encryptBytes!!)
                    val requentData = NetRequest(encryptText)
                    val newRequestData = gson.toJson(requentData)
                    LogUtils.i("请求加密的 json 数据$newRequestData")
                    // The new body keeps the original media type, holding JSON that wraps the
                    // ciphertext.
                    val newRequestBody = RequestBody.create(mediaType, newRequestData)
                    val newRequestBuilder = request.newBuilder()
                    // Only POST and PUT get the new body. For any other method, the rebuilt
                    // request keeps its original body.
                    if (pathMode == "post") {
                        newRequestBuilder.post(newRequestBody)
                    } else if (pathMode == "put") {
                        newRequestBuilder.put(newRequestBody)
                    }
                    request = newRequestBuilder.build()
                    // Logged after rebuilding, so the output includes headers added earlier in the
                    // chain, such as by HeaderInterceptor, with token and Cookie masked.
                    logHeader(request)
                } catch (e: Exception) {
                    LogUtils.i("请求异常--加密异常====》$e")
                    return chain.proceed(request)
                }

            }
        }
        return chain.proceed(request)
    }

}
