/*
 * Keeps intimacy entries as one JSON map string under a single SpStore key. Every read parses the
 * whole string, and every save rewrites it.
 */
package app.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltavel.baselibrary.bean.IntimacyLevelInfo

/** The intimacy entries fetched so far, kept in SpStore as JSON (by user id) across launches. */
object IntimacyCache {
    private const val KEY = "key_intimacy_cache_map"

    @JvmStatic
    fun load(): HashMap<String, IntimacyLevelInfo> {
        val json = SpStore.getString(KEY)
        if (json.isEmpty()) return HashMap()
        return Gson().fromJson(json, object : TypeToken<HashMap<String, IntimacyLevelInfo>>() {}.type) ?: HashMap()
    }

    @JvmStatic
    fun save(map: HashMap<String, IntimacyLevelInfo>) {
        SpStore.putString(KEY, Gson().toJson(HashMap(map)))
    }

    @JvmStatic
    fun getIntimacyList(): List<IntimacyLevelInfo> = ArrayList(load().values)

    @JvmStatic
    fun saveIntimacyList(list: List<IntimacyLevelInfo>) {
        val map = HashMap<String, IntimacyLevelInfo>()
        // Keys are info.a as text. When two entries share a key, the later one in the list wins,
        // and the stored map is replaced as a whole.
        for (info in list) map[info.a.toString()] = info
        save(map)
    }
}
