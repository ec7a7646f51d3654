package jobdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.attribute2.AttributeMode
import com.drarivia.common.ui.attributes.AttributePageFragment
import com.drarivia.prematch.ui.hoopla.HooplaApplyValidationFailures
import com.drarivia.prematch.ui.hoopla.HooplaProviderViewJobActivity
import com.drarivia.sdk.models.JobDetails
import fk.IdRes2
import fk.LayoutRes2
import kl.HooplaSeekerJobViewModel
import observers.LiveDataObserver

/**
 * The job a caregiver looks at on the Hoopla job view: its pages to read, one at a time, with the apply button under
 * each. A first start loads the job (job/view); a page's Next goes on to the job's next page; the apply button asks the
 * screen's model to apply.
 */
class HooplaProviderJobDetailsFragment : AttributePageFragment() {
    /** The place of the page shown among the job's pages. */
    private var pageIndex = 0

    fun jobViewModel(): HooplaSeekerJobViewModel = (requireActivity() as HooplaProviderViewJobActivity).viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = jobViewModel()
        viewModel.jobDetailsData.observe(viewLifecycleOwner, LiveDataObserver { details: JobDetails -> showJob(details) })
        viewModel.jobDetailsLiveData.observe(viewLifecycleOwner, LiveDataObserver { details: JobDetails? ->
            if (details != null) showJob(details)
        })
        if (viewModel.jobDetails == null) viewModel.loadJob()
    }

    /** The job's page shown, then the apply button; a job opened to apply at once goes on to apply. */
    fun showJob(details: JobDetails) {
        showPage(details)
        presentApplyButton()
        jobViewModel().applyErrorEvent.value = HooplaApplyValidationFailures.INITIAL_STATE
        if (jobViewModel().proceedToApplyToJob) jobViewModel().apply()
    }

    /** The job's page at [pageIndex]; the last has no Next, as no page follows it. */
    private fun showPage(details: JobDetails) {
        val pages = details.mAttributePages.mAttributePages
        setViewPage(pages.getOrNull(pageIndex))
        if (pageIndex >= pages.lastIndex) footer.removeAllViews()
    }

    /** A page's Next: the job's next page, the apply button under it. */
    override fun handleAction(attributeValueAction: String, selectionScope: AttributeMode?) {
        val details = jobViewModel().jobDetails ?: return
        pageIndex++
        showPage(details)
        presentApplyButton()
    }

    /** The apply button under the job, once. */
    fun presentApplyButton() {
        if (footer.findViewById<View>(IdRes2.edit_text) != null) return
        val button = LayoutInflater.from(requireContext()).inflate(LayoutRes2.hoopla_provider_apply_button, footer, false)
        button.setOnClickListener { jobViewModel().apply() }
        footer.addView(button)
    }
}
