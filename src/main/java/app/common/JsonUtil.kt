package app.common

import com.google.gson.Gson

/** JSON reading and writing with Gson. */
object JsonUtil {
    private val gson = Gson()

    /** The object read from json, or null when json is null or empty. */
    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T? = if (json.isNullOrEmpty()) null else gson.fromJson(json, cls)

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    /** The object of the given (generic) type read from json, or null when json is null or empty. */
    @JvmStatic
    fun <T> fromJson(json: String?, type: java.lang.reflect.Type): T? = if (json.isNullOrEmpty()) null else gson.fromJson(json, type)
}
