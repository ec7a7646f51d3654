package app.forceupgrade

import app.db.AppComponentHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Supplies the scope for ForceUpgradeManager; lazy calls it once.
 */
internal object ScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.Default + AppComponentHolder.jobContext)
}
