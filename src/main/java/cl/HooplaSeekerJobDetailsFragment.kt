package cl

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import app.res.ViewIds
import com.drarivia.common.ui.attributes.AttributePageFragment
import com.drarivia.prematch.ui.hoopla.HooplaSeekerViewJobActivity
import com.drarivia.sdk.models.JobDetails
import com.drarivia.sdk.models.JobType
import kl.HooplaSeekerJobViewModel

/**
 * The seeker's job on the Hoopla job view, its first page to read or to change; [jobType] is the job's kind as the
 * seeker has it picked. A first start loads the job. [mode] 0 is the seeker's own job.
 */
class HooplaSeekerJobDetailsFragment(private val mode: Int) : AttributePageFragment() {
    constructor() : this(0)

    var jobType: JobType = JobType.NONE

    fun jobViewModel(): HooplaSeekerJobViewModel = (requireActivity() as HooplaSeekerViewJobActivity).viewModel

    fun findScrollView(): ScrollView? = view?.findViewById(ViewIds.scroll_view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null && jobViewModel().jobDetails == null) jobViewModel().loadJob()
    }

    fun showJob(details: JobDetails) {
        setViewPage(details.mAttributePages.mAttributePages.firstOrNull())
    }

    /** A copy of the job to change, its first page shown to change. */
    fun startEditing() {
        val viewModel = jobViewModel()
        val details = viewModel.jobDetails ?: return
        viewModel.isEditing = true
        val copy = JobDetails(details.toSerializable())
        viewModel.editJobDetails = copy
        setEditPage(copy.mAttributePages.mAttributePages.firstOrNull())
    }

    /** Back while editing: the job is shown to read again, unchanged. */
    fun onEditBackPressed() {
        val viewModel = jobViewModel()
        viewModel.isEditing = false
        viewModel.jobDetails?.let { showJob(it) }
        requireActivity().invalidateOptionsMenu()
    }
}
