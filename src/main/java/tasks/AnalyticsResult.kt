package tasks

import java.util.concurrent.Future
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Waits for the flag client to take the values sent; whether it did. */
suspend fun Future<*>.awaitAnalyticsResult(): Boolean = withContext(Dispatchers.IO) { runCatching { get() }.isSuccess }
