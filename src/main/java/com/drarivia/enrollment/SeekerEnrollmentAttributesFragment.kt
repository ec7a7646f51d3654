/*
 * Gives the seeker's enrollment page a scroll view and an action that goes to the activity's
 * SeekerEnrollmentAttributesViewModel.
 */
package com.drarivia.enrollment

import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import app.res.ViewIds
import com.drarivia.enrollment.viewmodel.ProviderExperienceViewModelFactory
import com.drarivia.enrollment.viewmodel.SeekerEnrollmentAttributesViewModel

/** The seeker's enrollment page; its action goes on through the screen's view model. */
class SeekerEnrollmentAttributesFragment : EnrollmentAttributesFragment() {
    /**
     * The view is looked up again on each read; requireView throws if the fragment has no view yet
     * or its view is gone.
     */
    val scrollView: ScrollView get() = requireView().findViewById(ViewIds.scroll_view)

    override fun onPageAction() {
        // The view model is scoped to the activity, so repeated actions reach the same instance.
        ViewModelProvider(requireActivity(), ProviderExperienceViewModelFactory())
            .get(SeekerEnrollmentAttributesViewModel::class.java).onAction(requestGroup())
    }
}
