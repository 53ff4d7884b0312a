package common

import android.app.Activity
import android.view.View
import app.common.createAlbumSelector
import k5.AlbumConfig

/**
 * Small page helpers: a guard against double taps and the album picker for one picture.
 */
object KotlinUtils {
    /** Disables the view for ms milliseconds, so a second tap in that time does nothing. */
    @JvmStatic
    fun preventDoubleClick(view: View, ms: Long) {
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, ms)
    }

    /** Opens the album for one picture; the page gets it back in onActivityResult under request code 188. */
    @JvmStatic
    fun openAlbum(activity: Activity, camera: Boolean) {
        createAlbumSelector(activity, AlbumConfig.imageType(), camera).forResult(188)
    }
}
