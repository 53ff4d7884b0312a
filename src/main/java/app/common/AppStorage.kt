/*
 * Resolves named subdirectories under the app's internal files directory and creates each one the
 * first time it is requested. A single instance captures the files path once in init from
 * AppContext. Each StorageDir constant supplies the subdirectory name that getPathFile joins to
 * that path, and the string variants return that File's path.
 */
package app.common

import ext.AppContext
import java.io.File

class AppStorage {

    private var filesPath = ""

    enum class StorageDir(private val dirName: String) {
        images("appimages"),  //app图片存储目录
        gift("gift"),  //礼物存储目录
        audio("audio"),
        videos("videos"),
        files("files"),
        error("error"),
        cache("cache")  //缓存数据存储目录
        ;

        fun getDirName(): String {
            return dirName
        }
    }

    /**
     * Kotlin initialises this object on first access, so the instance, and its read of AppContext
     * in init, is only built when getInstance is first called.
     */
    private object InstanceHolder {
        val holderInstance = AppStorage()
    }

    init {
        filesPath = AppContext.getContext().filesDir.absolutePath
    }

    fun getPath2(dirEnum: StorageDir): String {
        val dirPathDir = getPathFile(dirEnum)
        return dirPathDir.path
    }

    fun getPathFile(dirEnum: StorageDir): File {
        val dirPathDir = File(filesPath, dirEnum.getDirName())
        if (!dirPathDir.exists()) {
            dirPathDir.mkdir()
        }
        return dirPathDir
    }

    companion object {
        fun getInstance(): AppStorage { //单利模式
            return InstanceHolder.holderInstance
        }
    }

    fun getPathFile2(dirEnum: StorageDir): String = getPath2(dirEnum)
}
