package com.jaltavel.baselibrary.utils.http.interceptor

import app.common.Logger
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Marks the domain failed (AppInit.domainFail) when the current domain can't be reached, so the
 * domain switcher moves to another.
 * Reads the server code of each JSON reply. Codes 2 (login timed out) and 7 (account banned) are
 * the ones RequestBack keeps from its callers: they are logged here, where every reply passes, and
 * shown to the user by ForbidDialogManager.
 */
class ApiCodeInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            // a call the app cancelled, or one still bound for a domain already left, says nothing about the current domain
            if (!chain.call().isCanceled && chain.request().url().toString().startsWith(app.common.CommonUtils.getBaseServer())) {
                zyxd.ycm.live.utils.AppInit.domainFail = true
            }
            throw e
        }
        try {
            val text = response.peekBody(1024 * 1024).string()
            val json = JsonParser.parseString(text)
            if (json.isJsonObject && json.asJsonObject.has("code")) {
                val code = json.asJsonObject.get("code").asInt
                if (code == 2 || code == 7) {
                    val msg = json.asJsonObject.get("msg")
                    Logger.warn("服务器Code:" + code + " msg:" + (if (msg == null || msg.isJsonNull) "" else msg.asString) + " " + chain.request().url())
                    // The ban (7) / login-timeout (2) dialog, with the server's message.
                    jallalix.ForbidDialogManager.getInstance().showWarningDialog(if (msg == null || msg.isJsonNull) "" else msg.asString, code)
                }
            }
        } catch (e: Exception) {
            // not a JSON reply
        }
        return response
    }
}
