package extensions

import android.content.Context
import app.common.AppGlobals

/** The application context the App set at start-up. */
fun appContext(): Context = AppGlobals.context
