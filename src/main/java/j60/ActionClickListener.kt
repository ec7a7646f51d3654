package j60

import com.drarivia.scheduling.ui.providerAvailability.JobHoursView

/** Told when a job hours row's action is tapped, with the row's live Config. */
interface ActionClickListener {
    fun msActionClick(config: JobHoursView.Config)
}
