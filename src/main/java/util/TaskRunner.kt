package util

import java.util.concurrent.Executors

/** Runs small jobs off the main thread, one after another. */
object TaskRunner {
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "TaskRunner").apply { isDaemon = true } }

    @JvmStatic
    fun execute(task: () -> Unit) {
        executor.execute(task)
    }

    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /** Runs task on the main thread. */
    @JvmStatic
    fun postMain(task: () -> Unit) {
        mainHandler.post(task)
    }
}
