package zyxd.ycm.live.utils

import android.app.Activity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Uploads a local file to the app's object storage (the OSS bucket of the cached OSS config):
 * an HTTP PUT of the file to <endpoint>/<dir><userId>_<name>, on a worker thread. The listener
 * hears uploadSuccess(name, type) or uploadFail(message) on that thread.
 */
object UploadUtils {
    fun upload(dir: String, name: String, localPath: String, type: Int, listener: UploadListener?,
               activity: Activity, userId: Long) {
        val endPoint = DataUtil.getOssEndPoint(activity)
        Thread {
            val file = File(localPath)
            if (endPoint.isEmpty() || !file.isFile) {
                listener?.uploadFail(if (endPoint.isEmpty()) "no upload config" else "no file $localPath")
                return@Thread
            }
            try {
                val url = URL(endPoint.trimEnd('/') + "/" + dir + userId + "_" + name)
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "PUT"
                connection.doOutput = true
                connection.setFixedLengthStreamingMode(file.length())
                connection.outputStream.use { out ->
                    file.inputStream().use { input ->
                        val buffer = ByteArray(8192)
                        var sent = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            sent += n
                            listener?.uploadProgress(file.length(), sent)
                        }
                    }
                }
                val code = connection.responseCode
                connection.disconnect()
                if (code in 200..299) listener?.uploadSuccess(name, type) else listener?.uploadFail("upload failed: $code")
            } catch (e: Exception) {
                listener?.uploadFail(e.message ?: "upload failed")
            }
        }.start()
    }
}
