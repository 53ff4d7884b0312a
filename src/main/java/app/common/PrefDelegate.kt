/*
 * Property delegate that stores one value under a fixed key in the preferences file supplied by
 * PrefsHolder. Long, String, Int, Boolean and Float values use the matching SharedPreferences
 * calls; any other type is Java-serialized into a URL-encoded string. A read picks its call from
 * the default value's type and a write from the new value's type, so both must have the same type
 * for a given key.
 */
package app.common

import android.content.SharedPreferences
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.reflect.KProperty

class PrefDelegate<T>(private val name: String, private val defaultValue: T) {

    private fun loadPrefs(): SharedPreferences = prefsLazy.value

    companion object {
        /**
         * One lazily opened SharedPreferences handle is shared by every delegate instance and is
         * created by PrefsHolder on first access.
         */
        private val prefsLazy = lazy(PrefsHolder)
    }

    private fun readValue(key: String, defaultValue: Any?): Any = loadPrefs().run {
        val result: Any? = when (defaultValue) {
            is Long -> getLong(key, defaultValue)
            is String -> getString(key, defaultValue)
            is Int -> getInt(key, defaultValue)
            is Boolean -> getBoolean(key, defaultValue)
            is Float -> getFloat(key, defaultValue)
            else -> deserialize(getString(key, serialize(defaultValue)).toString())
        }
        result!!
    }

    /**
     * apply() commits to disk asynchronously, while later reads through the same SharedPreferences
     * already see the new value.
     */
    private fun writeValue(key: String, value: Any?) = loadPrefs().edit().run {
        when (value) {
            is Long -> putLong(key, value)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            else -> putString(key, serialize(value))
        }.apply()
    }

    @Throws(Exception::class)
    private fun serialize(any: Any?): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val byteArrayInputStream = ObjectOutputStream(byteArrayOutputStream)
        byteArrayInputStream.writeObject(any)
        val ISO8859 = "ISO-8859-1"
        // ISO-8859-1 maps each byte to exactly one char, so the bytes survive the trip through a
        // string; for example, byte 0xAC becomes U+00AC, is URL-encoded as %C2%AC, and deserialize
        // turns it back into 0xAC.
        var sm = byteArrayOutputStream.toString(ISO8859)
        sm = URLEncoder.encode(sm, "UTF-8")
        byteArrayInputStream.close()
        byteArrayOutputStream.close()
        return sm
    }

    @Throws(Exception::class)
    private fun deserialize(string: String): Any? {
        val s = URLDecoder.decode(string, "UTF-8").toByteArray(charset("ISO-8859-1"))
        val byteArrayInputStream = ByteArrayInputStream(s)
        val objectInputStream = ObjectInputStream(byteArrayInputStream)
        val obj = objectInputStream.readObject()
        objectInputStream.close()
        byteArrayInputStream.close()
        return obj
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = readValue(name, defaultValue) as T

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        writeValue(name, value)
    }
}

/** The stores name the same delegate PreferenceDelegate, and PreferenceStringDelegate for String values. */
typealias PreferenceDelegate<T> = PrefDelegate<T>
typealias PreferenceStringDelegate = PrefDelegate<String>
