/*
 * Helpers for files in app storage: copying an asset into the cache directory, reading an asset as
 * text, saving Base64 data under filesDir, and deleting by File or by path. The asset copy and the
 * Base64 save run their work through TaskRunner and report through callbacks, while the other
 * helpers return at once. Path strings pass through toFile, which turns blank paths into null, so
 * deleteFile reports false for them.
 */
package app.common

import base.TaskRunner
import android.app.Activity
import android.content.Context
import android.util.Base64
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

object FileUtils2 {
    /**
     * The stamp has minute precision, so two saves in the same minute share a stamp; the
     * numbered-suffix loop in saveBase64ToFile resolves that clash.
     */
    private val timestampFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.SIMPLIFIED_CHINESE)
    @JvmStatic
    fun copyStream(inputStream: InputStream, out: OutputStream) {
        inputStream.copyTo(out)
    }

    /**
     * An empty string counts as blank, since all() over no characters is true.
     */
    private fun isBlank(text: String?): Boolean = text == null || text.all { Character.isWhitespace(it) }


    fun deleteFile(file: File?): Boolean {
        // 删除文件
        if (file != null) {
            // Returns true when the file is already absent, false for a directory, and otherwise
            // whether delete succeeded.
            return !file.exists() || file.isFile && file.delete()
        }
        return false
    }

    fun deleteFilePath(srcFilePath: String): Boolean {
        // 删除原文件
        val srcFile: File? = toFile(srcFilePath)
        return deleteFile(srcFile)
    }

    /**
     * 复制assets目录文件到指定目录
     * @param activity activity
     * @param fileName 文件名
     */
    fun copyAssetToCache(activity: Activity, fileName: String, callback: (uri: String) -> Unit) {
            TaskRunner.execute {
                val destFile = File(activity.cacheDir, fileName)
                // An existing cache copy is reused without checking its contents, and the callback
                // below runs whether the copy was done now, done earlier, or threw.
                if (!destFile.exists()) {
                    var outputStream: OutputStream? = null
                    var inputStream: InputStream? = null
                    try {
                        inputStream = activity.assets.open(fileName)
                        outputStream = FileOutputStream(destFile)
                        copyStream(inputStream, outputStream)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        inputStream?.close()
                        outputStream?.close()
                    }
                }
                callback(destFile.toURI().toString())
            }
    }

    fun toFile(filePath: String): File? {
        return if (isBlank(filePath)) {
            null
        } else {
            File(filePath)
        }
    }

    /**
     * 读取assets下txt文件中的内容
     * @param context Context引用
     * @param fileName  文件名
     */
    fun readAssetText(context: Context, fileName: String): String {
        try {
            val inputStream = context.assets.open(fileName)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            bufferedReader.close()
            return stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * base64保存到文件
     * @param base64 base64数据
     * @param suffix 文件后缀
     * @param callback 保存本地文件成功后回调
     */
    fun saveBase64ToFile(base64: String, suffix: String, callback: (File) -> Unit) {
        // Base64数据
            TaskRunner.execute {
                try {
                    val decodeBytes = Base64.decode(base64, Base64.DEFAULT)
                    // 文件目录
                    val path = AppGlobals.context?.filesDir?.absolutePath + "/zyxd/files"

                    val dirFile = File(path)
                    if (!dirFile.exists()) {
                        dirFile.mkdirs()
                    }
                    // 保存文件
                    val stamp = AppUtils.formatTime(System.currentTimeMillis(), timestampFormat)
                    var fileName = path + "/" + stamp + suffix
                    var index = 1
                    // createNewFile returns false when the name is taken, so the loop tries
                    // <stamp><suffix>, then <stamp>_1<suffix>, <stamp>_2<suffix> and so on until
                    // it reserves a free name.
                    while (!File(fileName).createNewFile()) {
                        fileName = path + "/" + stamp + "_" + index++ + suffix
                    }

                    val file = File(fileName)
                    FileOutputStream(file).use { fos ->
                        fos.write(decodeBytes)
                        fos.flush()
                        // The callback runs after flush but before use closes the stream; any
                        // error, including bad Base64 input, is printed and the callback is
                        // skipped.
                        callback(file)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }
}
