package app.logsync

import androidx.work.WorkManager
import com.drarivia.sdk.general.logger.db.LogRoomDatabase

/**
 * One log store of the log sink: the log database that keeps its entries, the work manager that
 * sends them in batches (none: they stay stored), the entries' type and the endpoint they are sent
 * to, and the batch delays in seconds (a batch holding a failed entry waits errorDelay; the others
 * wait initialDelay plus delayIncrement for each batch before them).
 */
class SyncConfig(@JvmField val workManager: WorkManager?, @JvmField val logComponent: LogRoomDatabase) {
    @JvmField val type: String = "SplunkCareLog"
    @JvmField val endpoint: String = "logger/logEvent"
    @JvmField val initialDelay: Long = 0L
    @JvmField val delayIncrement: Long = 10L
    @JvmField val errorDelay: Long = 60L
}
