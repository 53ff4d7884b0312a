/*
 * Opens the private SharedPreferences file behind every PrefDelegate and serves as the lazy
 * initializer for their shared handle.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences

internal object PrefsHolder : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = AppGlobals.context
        .getSharedPreferences("ZyLittleFishIntimacyToast", Context.MODE_PRIVATE)
}
