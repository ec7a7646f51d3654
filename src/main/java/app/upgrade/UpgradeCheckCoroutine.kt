package app.upgrade

import app.forceupgrade.ForceUpgradeManager
import app.session.SessionController
import com.drarivia.core.app_upgrade.UpgradeLifecycleObserver

/**
 * Runs one forced-upgrade check for the observer, then keeps collecting repository state until the
 * calling scope is cancelled.
 */
class UpgradeCheckCoroutine(private val observer: UpgradeLifecycleObserver) {

    suspend fun checkUpgrade() {
        (observer.repository as ForceUpgradeManager).let { repository ->
            repository.checkForceUpgrade(observer.context, observer.timeStamp)
            // The state flow never completes, so this suspends for the lifetime of the scope.
            repository.upgradeActions.collect(SessionController(observer, 3))
        }
    }
}
