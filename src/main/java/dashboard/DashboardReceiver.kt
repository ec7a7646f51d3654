package dashboard

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.DashboardFragment
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.presenter.DashboardModuleViewAdapter
import com.drarivia.patternlib.ProgressBar
import events.NotificationCenter
import events.NotificationType
import java.util.ArrayList

/**
 * The dashboard's listener: the modules its view model loads take the place of the dashboard's list (and the progress bar
 * goes once there are any), and a notice the dashboard registered for that brings a module (a discussion card, a
 * caregiver) is kept in modules and the cards are loaded again with it; any other notice reloads them.
 */
class DashboardReceiver(
    private val fragment: DashboardFragment,
    owner: LifecycleOwner,
    private val modules: ArrayList<DashboardModule>
) : NotificationCenter.Receiver {

    init {
        fragment.dashboardViewModel.modules.observe(owner) { loaded ->
            val list = fragment.view?.findViewById<RecyclerView>(com.drarivia.android.careview.R.id.item_listv) ?: return@observe
            val adapter = list.adapter as? DashboardModuleViewAdapter ?: return@observe
            // Each load is the member's whole dashboard: it takes the place of the cards shown.
            adapter.mValues.clear()
            loaded.forEach { adapter.addModule(it) }
            adapter.notifyDataSetChanged()
            if (loaded.isNotEmpty()) {
                fragment.view?.findViewById<ProgressBar>(com.drarivia.android.careview.R.id.progress_bar)?.visibility = View.GONE
            }
        }
    }

    override fun onNotification(type: NotificationType, data: Any?) {
        if (data is DashboardModule) {
            modules.add(data)
        }
        fragment.dashboardViewModel.loadDashboardModules(modules)
        modules.clear()
    }
}
