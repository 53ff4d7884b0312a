package app.common

import android.app.Application
import android.content.Context
import ib.a_2

abstract class AppGlobals {
    companion object {
        /**
         * Reads and writes of both properties go through the delegate returned by a_2.a().
         */
        var context: Context by a_2.a()
        var application: Application by a_2.a()
    }
}
