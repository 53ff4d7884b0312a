package base

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs work off the main thread.
 */
object TaskRunner {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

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
