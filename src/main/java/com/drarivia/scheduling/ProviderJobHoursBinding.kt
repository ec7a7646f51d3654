package com.drarivia.scheduling

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.CustomTextView
import com.drarivia.scheduling.ui.providerAvailability.JobHoursView

/**
 * View binding of the job hours page (activity_prov_job_hours): the one-time and recurring hours rows and the save
 * button. ProviderJobHoursFragment looks the views up and passes them in.
 */
class ProviderJobHoursBinding(
    private val root: LinearLayout,
    @JvmField val oneTimeHourView: JobHoursView,
    @JvmField val recurringHourView: JobHoursView,
    @JvmField val saveButton: CustomTextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}
