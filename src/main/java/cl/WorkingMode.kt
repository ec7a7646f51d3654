package cl

import androidx.lifecycle.Observer
import com.drarivia.sdk.models.JobDetails

/** A saved (kind 1) or reopened (kind 0) job the server kept: the details leave editing and show it. */
class WorkingMode(private val fragment: HooplaSeekerJobDetailsFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val details = value as? JobDetails ?: return
        val viewModel = fragment.jobViewModel()
        viewModel.isEditing = false
        if (kind == 0) viewModel.isReOpen = false
        fragment.showJob(details)
        fragment.requireActivity().invalidateOptionsMenu()
    }
}
