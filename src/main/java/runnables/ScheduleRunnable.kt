package runnables

import androidx.lifecycle.ViewModelProvider
import com.drarivia.scheduling.ui.providerAvailability.ProviderScheduleFragment
import com.drarivia.scheduling.ui.providerAvailability.ProviderScheduleViewModel

/** Run once the recurring schedule page's view is set up (kind 21): the page shows the schedule's page to change. */
class ScheduleRunnable(private val fragment: ProviderScheduleFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 21 && fragment.view != null && !fragment.hasAttributePage()) {
            val viewModel = ViewModelProvider(fragment.requireActivity())[ProviderScheduleViewModel::class.java]
            fragment.setEditPage(viewModel.attributePages?.mAttributePages?.get(0))
        }
    }
}
