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
}
