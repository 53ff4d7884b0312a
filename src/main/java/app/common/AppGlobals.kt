package app.common

import android.app.Application
import android.content.Context
import kotlin.properties.Delegates

abstract class AppGlobals {
    companion object {
        /**
         * Reads and writes of both properties go through Delegates.notNull(): a read before the
         * Application sets them throws.
         */
        var context: Context by Delegates.notNull()
        var application: Application by Delegates.notNull()

        @JvmField val instance = this
        @JvmField val INSTANCE = this
        @JvmField val companion = this
        fun getContextDelegate() = context
        fun getContext2() = context
        fun getApplicationDelegate() = application
        fun getApplication2() = application
    }
}
