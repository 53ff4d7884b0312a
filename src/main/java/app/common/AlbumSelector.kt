package app.common

import android.app.Activity
import android.content.Intent
import k5.AlbumConfig

/**
 * Opens the system picker for one item of the configured type; the page gets it back in
 * onActivityResult under the request code given to forResult (read it with j5.AlbumResult).
 */
class AlbumSelector(private val activity: Activity, private val config: AlbumConfig) {
    fun forResult(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType(config.mimeType)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        activity.startActivityForResult(intent, requestCode)
    }

    private var multiple = false

    /** 1 = a single item, anything else lets the picker return several. */
    fun selectionMode(mode: Int): AlbumSelector {
        multiple = mode != 1
        return this
    }
}

/** The album picker for this page; the system picker has no camera entry, so [camera] is not offered. */
fun createAlbumSelector(activity: Activity, config: AlbumConfig, camera: Boolean): AlbumSelector =
    AlbumSelector(activity, config)

/** dp in pixels on this screen. */
fun dpToPx(dp: Float): Int = CommonUtils.dpToPx(dp)
