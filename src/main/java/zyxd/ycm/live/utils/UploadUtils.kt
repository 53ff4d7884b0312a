package zyxd.ycm.live.utils

import android.app.Activity
import android.util.Base64
import app.api.OssConfigLoader
import app.common.AppSettings2
import app.common.CommonUtils
import app.common.PageRegistry
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File

/**
 * Uploads a local file as dir + name, once the OSS settings are cached. The object store's SDK (OSS) is not in this build, so the
 * file goes to the app's server ("uploadFile": a user id, b object key, c base64 content); the
 * listener is told on the main thread, with the object key on success.
 */
object UploadUtils {
    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun upload(dir: String, name: String, path: String?, model: Int, listener: UploadListener?, activity: Activity?, config: Any?) {
        // the OSS settings (the source domain the listeners put before the key) are loaded first where they aren't cached
        OssConfigLoader.getInstance().fetchSourceDomain(activity, AppSettings2.mUserId) { send(dir, name, path, model, listener, config) }
    }

    private fun send(dir: String, name: String, path: String?, model: Int, listener: UploadListener?, config: Any?) {
        // the object is kept under dir + "<user id>_" + name when a user id is given; the listener gets the name
        val key = dir + (if (config is Long || config is Int) "${config}_" else "") + name
        Thread {
            val ok = try {
                val file = File(path ?: "")
                val json = JSONObject()
                    .put("a", AppSettings2.mUserId)
                    .put("b", key)
                    .put("c", Base64.encodeToString(file.readBytes(), Base64.NO_WRAP))
                    .toString()
                val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
                listener?.let { l -> PageRegistry.mainHandler.post { l.uploadProgress(file.length(), file.length()) } }
                val request = Request.Builder().url(CommonUtils.getBaseServer() + "uploadFile").header("token", AppSettings2.mToken).post(body).build()
                client.newCall(request).execute().use { response ->
                    response.isSuccessful && JSONObject(response.body()?.string() ?: "{}").optInt("code", 1) == 0
                }
            } catch (e: Exception) {
                false
            }
            PageRegistry.mainHandler.post {
                if (ok) listener?.uploadSuccess(name, model) else listener?.uploadFail(name)
            }
        }.start()
    }
}
