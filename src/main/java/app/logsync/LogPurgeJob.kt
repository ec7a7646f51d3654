package app.logsync

import app.logging2.LogEventMapper
import app.storage.LogPurgeOpenHelper
import androidx.room.CoroutinesRoom

class LogPurgeJob(private val params: SyncConfig, private val repository: LogRepository) {
    suspend fun purge() {
        // The DAO's own database runs, in one transaction, with a helper built on that same DAO and this
        // config's type.
        params.logComponent.logDao().let {
            CoroutinesRoom.execute(
                it.database, true,
                LogPurgeOpenHelper(it, 5, LogEventMapper.fromLogEvent(repository, params.type))
            )
        }
    }
}
