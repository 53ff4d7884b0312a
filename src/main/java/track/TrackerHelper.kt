package track

import android.content.Context
import android.os.Build
import org.json.JSONObject

/**
 * JSON and device helpers for TrackerPoint.
 */
object TrackerHelper {
    /** Copies every key of src into dst, replacing dst's value for a key both have. */
    @JvmStatic
    fun mergeJson(src: JSONObject, dst: JSONObject) {
        val keys = src.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            dst.put(key, src.get(key))
        }
    }

    /**
     * The device fields of a point, under the letters the payload leaves free between c and h:
     * d = model, e = OS version, f = app version name, g = package name.
     */
    @JvmStatic
    fun getDeviceInfo(context: Context): Map<String, Any>? {
        val info = HashMap<String, Any>()
        info["d"] = Build.MODEL
        info["e"] = Build.VERSION.RELEASE
        info["f"] = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        info["g"] = context.packageName
        return info
    }
}
