package app.forceupgrade

import app.db.AppComponentHolder
import app.db.DialogHelper
import om.CoroutineScope
import om.m0_2

/**
 * Supplies the scope for AppUpgradeManager; lazy calls it once.
 */
internal object ScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = DialogHelper.create(m0_2.a + AppComponentHolder.jobContext)
}
