/*
 * Runs doWork and completes the worker's future with its result, or with whatever it throws.
 */
package worker

import androidx.work.CoroutineWorker

internal suspend fun CoroutineWorker.WorkerCoroutine() {
    try {
        val result = doWork()
        future.set(result)
    } catch (th: Throwable) {
        future.setException(th)
    }
}
