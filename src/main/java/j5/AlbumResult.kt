package j5

import android.content.Intent
import android.net.Uri
import app.common.AppGlobals
import media.LocalMedia
import java.io.File

/**
 * Reads what the album picker gave back: each picked item as a local file (content the picker
 * shares is copied into the app's cache, so it can be compressed and uploaded).
 */
object AlbumResult {
    @JvmStatic
    fun obtainSelected(data: Intent?): List<LocalMedia> {
        if (data == null) return emptyList()
        val uris = ArrayList<Uri>()
        val clip = data.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
        } else {
            data.data?.let { uris.add(it) }
        }
        return uris.mapNotNull { toLocalFile(it)?.let { path -> LocalMedia(path) } }
    }

    private fun toLocalFile(uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        val context = AppGlobals.context
        val target = File(context.cacheDir, "album_${System.currentTimeMillis()}_${uri.lastPathSegment?.hashCode() ?: 0}")
        return try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
            } ?: return null
            target.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
