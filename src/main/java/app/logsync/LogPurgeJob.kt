package app.logsync

import app.logging2.LogEventMapper
import app.storage.LogPurgeOpenHelper
import n3.e_2

class LogPurgeJob(private val params: SyncConfig, private val repository: LogRepository) {
    suspend fun purge() {
        // The DAO's own database goes to e_2.b along with a helper built on that same DAO and this
        // config's type.
        params.logComponent.logEventDao().let {
            e_2.b(
                it.database,
                LogPurgeOpenHelper(it, 5, LogEventMapper.fromLogEvent(repository, params.type))
            )
        }
    }
}
