/*
 * Runs an upgrade check on every resume of the observed lifecycle and cancels any check still
 * running on stop. Checks run on the main dispatcher, and each receives this observer, so they can
 * read its context, timestamp and repository.
 */
package com.drarivia.core.app_upgrade

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.forceupgrade.ForceUpgradeManager
import app.upgrade.UpgradeCheckCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import upgrade.UpgradeRepository

class UpgradeLifecycleObserver(val context: Context,
                                        val timeStamp: Long): LifecycleObserver{
    /**
     * SupervisorJob keeps one failed check from cancelling the scope, so later resumes can still
     * launch.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * The repository is always the ForceUpgradeManager object.
     */
    val repository: UpgradeRepository = ForceUpgradeManager
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkForceUpgrade(){
        scope.launch {
            UpgradeCheckCoroutine(this@UpgradeLifecycleObserver).checkUpgrade()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun cleanForceUpgradeListener(){
        // Only the children are cancelled; the scope itself stays active for the next ON_RESUME.
        scope.coroutineContext.cancelChildren()
    }
}
