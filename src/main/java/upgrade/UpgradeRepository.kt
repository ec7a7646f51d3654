package upgrade

import android.content.Context

/**
 * The force-upgrade check as the upgrade observer sees it (app.forceupgrade.ForceUpgradeManager is
 * the one kind): checks the installed version against the required one, and logs its failures.
 */
interface UpgradeRepository {
    suspend fun checkForceUpgrade(context: Context, timeStamp: Long)

    fun logError(error: Throwable)
}
