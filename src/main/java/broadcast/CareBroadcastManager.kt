/*
 * Registers a receiver with LocalBroadcastManager on the application instance, so it hears only
 * the actions passed to register. Unregister removes it from all of them.
 */
package broadcast

import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.AppComponent

/** Registers a screen's receiver for the app's local broadcasts (sent with CareApplication.sendLocalBroadcast). */
object CareBroadcastManager {
    @JvmStatic
    fun register(receiver: BroadcastReceiver, vararg actions: CareBroadcastAction) {
        val filter = IntentFilter()
        // Each action's string becomes one filter action, so passing no actions registers a filter
        // that lists none.
        actions.forEach { filter.addAction(it.action) }
        LocalBroadcastManager.getInstance(AppComponent.instance).registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unregister(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(AppComponent.instance).unregisterReceiver(receiver)
    }
}
