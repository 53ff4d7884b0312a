package task

import android.os.Handler
import android.os.Looper
import core.UnitResult

/** Runs small blocks on the main thread, now or after a delay. */
object DelayTaskRunner {
    private val handler = Handler(Looper.getMainLooper())

    fun post(block: () -> UnitResult?) {
        handler.post { block() }
    }

    fun postDelayed(delayMillis: Long, block: () -> UnitResult?) {
        handler.postDelayed({ block() }, delayMillis)
    }
}
